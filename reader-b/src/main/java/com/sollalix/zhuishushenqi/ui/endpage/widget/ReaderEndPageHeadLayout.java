/*
 * Renders the header of a book's end page: a book-state line, a mark or a discussion area, and an
 * update-notification toggle. Clicks on the clickable children are forwarded to one listener. The
 * setters swap which view of each pair is visible, and the notification setter changes both text
 * and icon. Child views are found and wired in onFinishInflate, so the setters need that to have
 * run first.
 */
package com.sollalix.zhuishushenqi.ui.endpage.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

public class ReaderEndPageHeadLayout extends FrameLayout implements View.OnClickListener {

    private OnChildClickListener childClickListener;

    private TextView toBeContinuedView;

    private TextView bookOverView;

    private LinearLayout markLayout;

    private LinearLayout discussLayout;

    private TextView discussCountView;

    private TextView updateNotificationView;

    private Drawable notifyDrawable;

    private Drawable notifyGrayDrawable;

    public ReaderEndPageHeadLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ReaderEndPageHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ReaderEndPageHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.reader_end_page_head_layout, this);
        // Each icon gets bounds equal to its minimum size, because setCompoundDrawables draws with
        // the drawable's own bounds and would not show the icon otherwise.
        notifyDrawable = getResources().getDrawable(R.drawable.icon_tongzhi);
        notifyDrawable.setBounds(0, 0, notifyDrawable.getMinimumWidth(), notifyDrawable.getMinimumHeight());
        notifyGrayDrawable = getResources().getDrawable(R.drawable.icon_tongzhi_gray);
        notifyGrayDrawable.setBounds(0, 0, notifyGrayDrawable.getMinimumWidth(), notifyGrayDrawable.getMinimumHeight());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toBeContinuedView = findViewById(R.id.tv_to_be_continued);
        bookOverView = findViewById(R.id.tv_book_over);
        markLayout = findViewById(R.id.ll_mark);
        discussLayout = findViewById(R.id.ll_discuss);
        discussCountView = findViewById(R.id.tv_discuss);
        updateNotificationView = findViewById(R.id.tv_update_notification);
        // All three clickable children share this listener, and onClick passes the clicked view on
        // so the receiver can tell them apart by id.
        markLayout.setOnClickListener(this);
        discussLayout.setOnClickListener(this);
        updateNotificationView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (childClickListener != null) {
            childClickListener.onChildClick(v);
        }
    }

    public interface OnChildClickListener {

        void onChildClick(View view);
    }

    public void setBookState(boolean isFinish) {
        // Each call leaves exactly one of the two state views visible.
        if (isFinish) {
            toBeContinuedView.setVisibility(VISIBLE);
            bookOverView.setVisibility(GONE);
        } else {
            toBeContinuedView.setVisibility(GONE);
            bookOverView.setVisibility(VISIBLE);
        }
    }

    public void setBookCommented(boolean commented) {
        // Either the mark layout or the discussion layout shows, never both.
        if (commented) {
            markLayout.setVisibility(GONE);
            discussLayout.setVisibility(VISIBLE);
        } else {
            markLayout.setVisibility(VISIBLE);
            discussLayout.setVisibility(GONE);
        }
    }

    public void setUpdateNotificationContent(boolean isNotified) {
        if (isNotified) {
            updateNotificationView.setText(R.string.reader_end_page_state_notification_update_open);
            // The icon goes in the top slot above the text; the gray icon goes with the closed
            // text.
            updateNotificationView.setCompoundDrawables(null, notifyDrawable, null, null);
        } else {
            updateNotificationView.setText(R.string.reader_end_page_state_notification_update_close);
            updateNotificationView.setCompoundDrawables(null, notifyGrayDrawable, null, null);
        }
    }

    public void setUpdateNotificationVisiable(boolean isVisiable) {
        updateNotificationView.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    public void setBookDiscussionCount(int discussionCount) {
        // The count is passed as a string format argument, so 12 fills the resource's placeholder
        // with "12".
        String text = getContext().getString(R.string.reader_end_page_book_discuss, String.valueOf(discussionCount));
        discussCountView.setText(text);
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

}
