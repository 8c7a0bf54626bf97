/*
 * Screen with a single button that starts a random-book lookup; onCreate binds the views with
 * Butter Knife before setting the click listener, since the button field is only filled by
 * binding.
 */
package com.sollalix.zhuishushenqi.reader.random;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.widget.SAutoBgButton;

public class ReaderRandomEntranceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.read_random_book)
    SAutoBgButton mReadRandomBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_read_entrance);
        setTitle2("随机看书");
        ButterKnife.bind(this);
        this.mReadRandomBook.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_random_book) {
            // Passing true makes the task finish this screen after it opens the chosen book;
            // doWork ignores the empty argument array.
            new RandomBookTask(this, R.string.loading, true).startTask(new String[0]);
        }
    }
}
