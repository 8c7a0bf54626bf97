// Replacement for com.cocosw:bottomsheet's BottomSheet: a dialog pinned to the bottom of the screen
// at full width, showing either a custom view or the items of a menu resource (as a list or grid)
// that report the clicked item's id to a DialogInterface.OnClickListener.
package com.cocosw.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    BottomSheet(Context context, int theme) {
        super(context, theme);
    }

    void place(View content, boolean transparent) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            if (transparent) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private final Context context;
        private int theme;
        private boolean transparent;
        private View customView;
        private int menuRes;
        private boolean grid;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this(context, R.style.BottomSheet_Dialog);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            this.transparent = theme == R.style.BottomSheet_Dialog_Transparent;
        }

        /** Uses the transparent sheet theme: only the custom view itself is drawn. */
        public Builder transTheme() {
            theme = R.style.BottomSheet_Dialog_Transparent;
            transparent = true;
            return this;
        }

        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        /** Shows the items of this menu resource. */
        public Builder sheet(int menuRes) {
            this.menuRes = menuRes;
            return this;
        }

        public Builder grid() {
            grid = true;
            return this;
        }

        /** Gets the clicked menu item's id as "which". */
        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet create() {
            final BottomSheet sheet = new BottomSheet(context, theme);
            View content = customView;
            if (content == null) {
                content = menuView(sheet);
            }
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            sheet.place(content, transparent);
            return sheet;
        }

        private View menuView(final BottomSheet sheet) {
            Menu menu = new PopupMenu(context, new View(context)).getMenu();
            if (menuRes != 0) {
                new MenuInflater(context).inflate(menuRes, menu);
            }
            final List<MenuItem> items = new ArrayList<MenuItem>();
            List<CharSequence> titles = new ArrayList<CharSequence>();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.add(menu.getItem(i));
                    titles.add(menu.getItem(i).getTitle());
                }
            }
            // Only the item titles are shown, so menu item icons are dropped, unlike the library,
            // which draws them in both list and grid.
            ArrayAdapter<CharSequence> adapter =
                    new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, titles);
            AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onClick(sheet, items.get(position).getItemId());
                    }
                    sheet.dismiss();
                }
            };
            if (grid) {
                GridView gridView = new GridView(context);
                gridView.setNumColumns(3);
                gridView.setBackgroundColor(Color.WHITE);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(click);
                return gridView;
            }
            ListView listView = new ListView(context);
            listView.setBackgroundColor(Color.WHITE);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(click);
            return listView;
        }
    }
}
