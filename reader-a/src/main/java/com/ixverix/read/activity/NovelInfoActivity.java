/*
 * Fills a book detail screen from the NovelModel in the intent and ties three actions to the local
 * shelf table. Every shelf lookup goes through findOnShelf, which queries NovLibModel rows by
 * articleId using byArticle, so the add button, the add step and the read button all see the same
 * row. Adding saves a row and refreshes the button; for a signed-in user it also reports the add
 * to the server and ignores the reply. Reading opens ReadActivity at the shelf's last chapter id,
 * or at an empty id when the book is not shelved.
 */
package com.ixverix.read.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixverix.read.R;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.session.StringCache;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Book detail: shows the book passed as the extra "article" (NovelModel), adds it to the shelf
 * (the NovLibModel table), opens its table of contents (ChapterActivity) and starts reading at the
 * shelf's last chapter. Starting to read answers RESULT_OK, which closes a reader that opened this
 * screen.
 */
public class NovelInfoActivity extends AppCompatActivity {
    private NovelModel novel;
    private Button addShelfButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_info);
        novel = (NovelModel) getIntent().getSerializableExtra("article");
        // Without the extra there is nothing to show, so the screen closes before any view is
        // filled; the return keeps the rest of onCreate away from a null novel.
        if (novel == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvTitNovel)).setText(novel.articlename);
        ((TextView) findViewById(R.id.tvInfoName)).setText(novel.articlename);
        ((TextView) findViewById(R.id.tvInfoAuthor)).setText(novel.author + "  著");
        // sortNames may be unset, and a null name drops the category part of the count line. That
        // line is wordCountStr, or wordCount plus "字" when wordCountStr is null, then the category
        // name, then 完结 when fullflag is "1" and 连载 otherwise; wordCount 3000 with no name gives
        // "3000字 | 连载".
        String sortName = StringCache.sortNames == null ? null : StringCache.sortNames.get(novel.Sortid);
        ((TextView) findViewById(R.id.tvInfoCount)).setText(
                (novel.wordCountStr == null ? novel.wordCount + "字" : novel.wordCountStr)
                        + (sortName == null ? "" : " | " + sortName)
                        + ("1".equals(novel.fullflag) ? " | 完结" : " | 连载"));
        ((TextView) findViewById(R.id.tvInfoDesc)).setText(novel.info);
        // lastupdateChapter may hold several titles joined by '|', and only the last piece is
        // shown, so "A|B|C" shows "最新: C".
        String lastChapter = novel.lastupdateChapter;
        ((TextView) findViewById(R.id.tvInfoLast)).setText(TextUtils.isEmpty(lastChapter) ? ""
                : "最新: " + lastChapter.split("\\|")[lastChapter.split("\\|").length - 1]);
        ImageView cover = (ImageView) findViewById(R.id.ivInfoCover);
        Glide.with(this).load(novel.cover).placeholder(R.drawable.cover_default1).into(cover);

        addShelfButton = (Button) findViewById(R.id.btnAddShelf);
        // The button state is set before the clicks are wired, so a book already on the shelf
        // starts disabled.
        refreshShelfButton();
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addShelfButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                addToShelf();
            }
        });
        findViewById(R.id.btnChapters).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                Intent intent = new Intent(NovelInfoActivity.this, ChapterActivity.class);
                intent.putExtra("novelChap", novel);
                startActivity(intent);
            }
        });
        findViewById(R.id.btnStartRead).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                NovLibModel shelf = findOnShelf();
                // A book not on the shelf, or shelved with no last chapter, starts from an empty
                // id.
                String chapterId = shelf == null || shelf.lastReadChapterId == null ? "" : shelf.lastReadChapterId;
                ReadActivity.startReader(NovelInfoActivity.this, novel, chapterId);
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * One condition map serves both the shelf query and saveOrUpdate, so both match the same row
     * by the book's articleId.
     */
    private Map<String, Object> byArticle() {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", novel.articleid);
        return params;
    }

    private NovLibModel findOnShelf() {
        List<NovLibModel> models = ModelDbUtils.queryByFields(byArticle(), NovLibModel.class);
        // Only the first match is used; a null or empty result means the book is not on the shelf.
        return models != null && models.size() > 0 ? models.get(0) : null;
    }

    private void refreshShelfButton() {
        boolean onShelf = findOnShelf() != null;
        addShelfButton.setText(onShelf ? R.string.info_on_shelf : R.string.info_add_shelf);
        // The button is disabled once the book is shelved, so the add cannot be started again from
        // it.
        addShelfButton.setEnabled(!onShelf);
    }

    private void addToShelf() {
        // The table is checked again because the button state can be stale; a second add does
        // nothing.
        if (findOnShelf() != null) {
            return;
        }
        // With the articleId condition there is one row per book, stamped with the current time in
        // milliseconds.
        ModelDbUtils.saveOrUpdate(new NovLibModel(novel, System.currentTimeMillis()), byArticle());
        ToastUtil.showToast(getString(R.string.info_added));
        refreshShelfButton();
        MissUser user = LoginSession.getCurrentUser();
        // A guest's book is shelved only locally; the server report is made only for a signed-in
        // user.
        if (user != null) {
            ReaderApi.reportAddToShelf(user.userName, new ObjectCallback() {
                @Override
                public void onResult(Object result) {
                }
            });
        }
    }
}
