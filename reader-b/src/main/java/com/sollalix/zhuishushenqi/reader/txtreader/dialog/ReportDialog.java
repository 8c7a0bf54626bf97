/*
 * Builds a bottom-sheet dialog that offers a list of report reasons with one row marked as
 * selected. createDialog inflates the layout, fills ReportItemAdapter with the item strings, and
 * wires row clicks and the cancel button to listeners that dismiss the sheet; a row click also
 * passes its position to OnItemSelectListener. Inside the reader activity the sheet is coloured
 * for night or day mode, and the adapter colours each row the same way.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

public final class ReportDialog
{
    private String[] items;
    /**
     * Row highlighted by bindView; a value that matches no row position highlights nothing.
     */
    private int selectedIndex;
    private Context context;
    private String title;
    private TextView titleView;
    private TextView cancelView;
    private ListView itemList;
    private View container;
    private ReportItemAdapter reportAdapter;
    private View titleLine;
    private View dividerView;

    /**
     * Package-private so ReportItemClickListener can call it; when it is null a row click only
     * dismisses the sheet.
     */
    OnItemSelectListener listener;

    /**
     * Public entry point; the dialog is built without a title.
     */
    public ReportDialog(Context context, String[] items, int selectedIndex, OnItemSelectListener listener)
    {
        this(context, items, null, selectedIndex, listener);
    }

    private ReportDialog(Context context, String[] items, String title, int selectedIndex, OnItemSelectListener listener)
    {
        this.context = context;
        this.items = items;
        this.title = null;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Each call inflates a new view tree and overwrites the view fields, so the fields always
     * refer to the sheet from the latest call. The returned BottomSheet is itself the Dialog.
     */
    public final Dialog createDialog()
    {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_report_items, null, false);
        this.container = contentView.findViewById(R.id.container);
        this.titleView = ((TextView)contentView.findViewById(R.id.title));
        this.itemList = ((ListView)contentView.findViewById(R.id.item_list));
        this.cancelView = ((TextView)contentView.findViewById(R.id.cancel));
        this.reportAdapter = new ReportItemAdapter(this.context, R.layout.report_error_item);
        this.titleLine = contentView.findViewById(R.id.title_line);
        this.dividerView = contentView.findViewById(R.id.view6);
        this.itemList.setAdapter(this.reportAdapter);
        this.reportAdapter.setItems(this.items);
        // Transparent bottom-sheet style with the inflated layout as its whole content; both
        // listeners below are given this sheet so they can dismiss it.
        BottomSheet sheet = new com.cocosw.bottomsheet.BottomSheet.Builder(this.context, com.cocosw.bottomsheet.R.style.BottomSheet_Dialog_Transparent)
                .setCustomView(contentView).create();
        this.itemList.setOnItemClickListener(new ReportItemClickListener(this, sheet));
        this.cancelView.setOnClickListener(new ReportCancelListener(this, sheet));
        // With an empty title both the title view and the line under it are hidden (8 is GONE, 0
        // is VISIBLE).
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(8);
            contentView.findViewById(R.id.title_line).setVisibility(8);
        } else {
            this.titleView.setVisibility(0);
            contentView.findViewById(R.id.title_line).setVisibility(0);
            this.titleView.setText(this.title);
        }
        // Colours are set only inside ReaderNewActivity; anywhere else the views keep the colours
        // from the layout.
        if ((this.context instanceof ReaderNewActivity))
            if (ReaderSettingController.isNightMode())
            {
                // Night mode uses the YJ background and line colour with #99646466 text; day mode
                // uses the first bottom-dialog background, the DF line colour and #616166 text.
                this.container.setBackgroundResource(ReaderThemeResources.bgBottomDialogYj);
                this.cancelView.setTextColor(Color.parseColor("#99646466"));
                this.titleView.setTextColor(Color.parseColor("#99646466"));
                this.titleLine.setBackgroundColor(ContextCompat.getColor(this.context, ReaderThemeResources.lineColorYj));
                this.dividerView.setBackgroundColor(ContextCompat.getColor(this.context, ReaderThemeResources.lineColorYj));
            }
            else
            {
                this.container.setBackgroundResource(ReaderThemeResources.bottomDialogIds[0]);
                this.cancelView.setTextColor(Color.parseColor("#616166"));
                this.titleView.setTextColor(Color.parseColor("#616166"));
                this.titleLine.setBackgroundColor(ContextCompat.getColor(this.context, ReaderThemeResources.lineColorDf));
                this.dividerView.setBackgroundColor(ContextCompat.getColor(this.context, ReaderThemeResources.lineColorDf));
            }
        return sheet;
    }

    /**
     * Row adapter that writes each item string into its text view and marks the row whose position
     * equals selectedIndex.
     */
    final class ReportItemAdapter extends ObjectArrayAdapter
    {
        private ReportDialog ownerDialog;

        public ReportItemAdapter(Context context, int layoutId)
        {
            super(context, layoutId);
            // Keeps the enclosing dialog so bindView can read selectedIndex and context.
            this.ownerDialog = ReportDialog.this;
        }

        @Override
        protected final void bindView(int position, Object data)
        {
            // The selected row shows the view at index 1, gets the text_red_F0 colour and returns
            // early. Other rows hide that view; inside ReaderNewActivity night mode gives
            // #99646466 text and day mode ends at the final #616166 line, while outside the reader
            // activity #616166 is set directly.
            Object text = (String)data;
            data = getViewAt(0, TextView.class);
            ((TextView)data).setText((CharSequence)text);
            if (this.ownerDialog.selectedIndex == position)
            {
                setViewGone(1, false);
                position = ContextCompat.getColor(this.ownerDialog.context, R.color.text_red_F0);
                ((TextView)data).setTextColor(position);
                return;
            }
            setViewGone(1, true);
            if ((this.ownerDialog.context instanceof ReaderNewActivity))
            {
                if (ReaderSettingController.isNightMode())
                {
                    position = Color.parseColor("#99646466");
                    ((TextView)data).setTextColor(position);
                    return;
                }
                ReaderSettingController.getBackgroundIndex();
            }
            else
            {
                position = Color.parseColor("#616166");
                ((TextView)data).setTextColor(position);
                return;
            }
            ((TextView)data).setTextColor(Color.parseColor("#616166"));
        }

        @Override
        protected final int[] createViewIds()
        {
            // Indices into this array are the ones bindView uses: 0 is the text view and 1 the
            // view shown only on the selected row.
            return new int[] { R.id.item_text, R.id.iv_selected, R.id.rl_back_color };
        }
    }

    /**
     * Receives the clicked row's position after the sheet has been dismissed.
     */
    public static interface OnItemSelectListener
    {
        public abstract void onItemSelected(int position);
    }
}
