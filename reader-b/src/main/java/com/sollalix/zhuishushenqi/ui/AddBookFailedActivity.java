/*
 * Shows a screen telling the user that the requested book is still being looked for, with the book
 * title taken from the launching Intent.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.IntentBuilder;

public class AddBookFailedActivity extends BaseActivity {

    public static Intent newIntent(Context context, String bookTitle) {
        // The title is stored under the key "bookTitle", the same key onCreate reads back.
        Intent i = new IntentBuilder().setTarget(context, AddBookFailedActivity.class).putString("bookTitle", bookTitle).build();
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_book_failed);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.bg_white_FF) ,true);
        setTitleRes(R.string.add_book_title);
        
        String bookTitle = getIntent().getStringExtra("bookTitle");
        TextView tips = (TextView) findViewById(R.id.add_book_failed_tips);
        // If the extra is missing, string concatenation puts the text null between the book-title
        // marks.
        tips.setText("追书君正奔走在找《" + bookTitle + "》的路上，请耐心等待");
    }
    

}
