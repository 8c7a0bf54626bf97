/*
 * Popup menu with three tappable entries, shown with a book's name and id. showMenu must run
 * before the popup is displayed. It stores the book data, inflates the menu layout as content with
 * wrap-content size and a transparent background, and routes each entry's click to onClick.
 * onClick dismisses the popup for the first two entries. For the back-to-shelf entry it also
 * starts HomeActivity and logs an event that carries the book name.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.search.newsearch.widget.BasePopupWindow;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.HashMap;

public final class EndPageMenuPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set in the constructor, and used both to inflate the menu and to start HomeActivity.
     */
    private Context context;
    private String bookName;
    /**
     * Read by onClick when an entry is tapped, so the latest value from showMenu or setBookId
     * applies.
     */
    private String bookId;

    /**
     * 初始化弹窗菜单
     *
     * @param bookName 小说名称
     * @param bookId 小说 ID
     */
    public final void showMenu(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
        // The view is inflated without a parent, so its own wrap-content size comes from the
        // setWidth and setHeight calls below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.reader_end_page_menu_popupwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable plus outside-touchable, together with the background set next, lets a
        // PopupWindow close on a tap outside it.
        setOutsideTouchable(true);
        // The background is non-null but fully transparent, so the popup draws no frame of its
        // own.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 初始化点击事件
        contentView.findViewById(R.id.tv_book_discuss).setOnClickListener(this);
        contentView.findViewById(R.id.tv_back_to_shelf).setOnClickListener(this);
        contentView.findViewById(R.id.tv_book_share).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_book_discuss:
                dismiss();
                if (bookId != null) {
                }
                break;

            case R.id.tv_back_to_shelf:
                dismiss();
                // 返回书城、书架
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("extra_back_to_home", true);
                context.startActivity(intent);
                String label = bookName;
                HashMap<String, String> map = new HashMap<>();
                // The book name is stored under param1; if it is null, the map simply holds a null
                // value, which HashMap allows.
                map.put("param1", label);
                ZSReaderSDK.getInstance();
                // The event is logged with the current session key and the map built above.
                AccountUtils.logEvent("33004", AccountUtils.getSessionKey(), null, map);
                break;

            case R.id.tv_book_share:

                break;
            default:
        }
    }

    /**
     * Lets the id be changed after showMenu without rebuilding the content view.
     */
    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Only stores the context; the popup has no content until showMenu is called.
     */
    public EndPageMenuPopup(Context context) {
        super(context);
        this.context = context;
    }
}
