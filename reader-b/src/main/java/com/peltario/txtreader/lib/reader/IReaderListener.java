package com.peltario.txtreader.lib.reader;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.PreloadStatus;

/**
 * 阅读器的监听
 */
public interface IReaderListener {
    /**
     * 显示菜单监听
     *
     * @param readWordRect 阅读区域
     * @param docRect      文档区域
     */
    void onShowMenu(Rect readWordRect, Rect docRect);

    /**
     * 菜单关闭
     */
    void onCloseMenu();

    /**
     * 开始加载书籍的状态
     *
     * @param status     开始|成功|失败
     * @param exception  错误类型
     * @param book       书籍
     */
    void onOpenBookStatus(Status status, ReaderException exception, Book book);

    /**
     * 预加载状态
     *
     * @param status  预加载状态
     * @param chapter 预加载对象
     */
    void onPreloadChapterStatus(PreloadStatus status, TxtChapter chapter);

    /**
     * 书籍阅读进度
     *
     * @param page 页面
     * @return 章节信息
     */
    ProgressInfo onProgress(TextPage page);

    /**
     * 翻页之前
     *
     * @param page 页面
     */
    void onPrePagerChange(TextPage page);

    /**
     * 翻页
     *
     * @param book 书籍
     * @param page 页面
     * @param text 文本
     */
    void onPagerChange(Book book, String text, TextPage page);

    /**
     * 第一页展示
     *
     * @param book           书籍
     */
    void onFiristPager(Book book);

    /**
     * 最后一页展示
     *
     * @param book           书籍
     */
    void onEndPager(Book book);

    /**
     * 请求加载上一章的回调
     *
     * @param book    章节
     */
    void onPreloadPrevChapter(TxtChapter book);

    /**
     * 请求加载下一章的回调
     *
     * @param book    章节
     */
    void onPreloadNextChapter(TxtChapter book);

    /**
     * 监听用户选中的文本
     *
     * @param status 选中的类型
     * @param text   选中的文本
     */
    void onTextSeleted(SelectedStatus status, String text);

    /**
     * 广告已展示
     */
    void adIsShown(View adView, TextPage page);

    /**
     * 加载广告
     */
    void loadAd(ViewGroup prntView, TextPage page);

    /**
     * Returns a layout resource id used to inflate the advertisement view.
     */
    int onCreateAdView();

    /**
     * 标题栏按钮的view
     */
    View loadTitleBarButton(TextPage page);

    /**
     * Called when the title bar button supplied by loadTitleBarButton is tapped.
     */
    void onTitleBarButtonClick(TextPage page);

    /**
     * 绑定加载失败的view
     *
     * @param view 加载错误view
     * @param book 书籍信息
     */
    void onBindingLoadingFailView(View view, Book book);

    /**
     * 绑定view
     *
     * @param view    绑定的view
     * @param book    书籍信息
     * @param bindIds view的id
     */
    void onBindingView(View view, Book book, int bindIds);

    /**
     * 加载出错的view
     */
    int onCreateLoadingFailView();

    /**
     * 阅读界面附加展示的view
     */
    int onCreateExtraView();

    /**
     * Returning true means the listener consumed the single tap.
     */
    boolean onSingleTapConfirmed(MotionEvent e);

    /**
     * Fills the bottom bar discussion view for the given page.
     */
    void onBindingBottomBarDiscuss(TextView view, TextPage page);

    /**
     * Called when the discussion count in the bottom bar is tapped.
     */
    void onBottomBarDiscussCountClick(Book book);
}
