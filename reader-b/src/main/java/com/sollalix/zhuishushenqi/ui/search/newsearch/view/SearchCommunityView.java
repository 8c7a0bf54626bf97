/*
 * Declares the community tab's side of its presenter: state, messages, loading flags, a first page
 * of posts with a count, further posts, an end footer and a scroll to the top. Default methods
 * forward the presenter's names to these.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view;

import com.sollalix.zhuishushenqi.model.SearchPostModel;

import java.util.List;

/**
 * The community tab of the search. The presenter's own names forward to what the tab implements.
 */
public interface SearchCommunityView {

    /** 0 loading, 1 results, 2 error, 3 empty; ends a pull-to-refresh too. */
    void showState(int state);

    void showMessage(int resId);

    void setActivityLoading(boolean loading);

    void setActivityLoaded(boolean loaded);

    /**
     * Takes a raw List, so the page may hold other objects besides posts.
     */
    void showPostPage(List posts, int userFollow);

    void showPosts(List<SearchPostModel.SearchPost> posts);

    void showEndFooter();

    void scrollToTop();

    default void setLoading(boolean loading) {
        setActivityLoading(loading);
    }

    default void setResultVisible(boolean visible) {
        setActivityLoaded(visible);
    }

    /**
     * setState reaches showState with the same number.
     */
    default void setState(int state) {
        showState(state);
    }

    /**
     * Overloads showPosts by parameter types. A raw list with an int comes here and goes to
     * showPostPage; a typed list on its own goes to the abstract showPosts.
     */
    default void showPosts(List posts, int count) {
        showPostPage(posts, count);
    }

    /**
     * appendPosts goes through the single-argument showPosts, not showPostPage.
     */
    default void appendPosts(List<SearchPostModel.SearchPost> posts) {
        showPosts(posts);
    }

    /**
     * showNoMore is simply the end footer.
     */
    default void showNoMore() {
        showEndFooter();
    }

    /** showState, which always follows, ends the refresh. */
    default void finishRefresh() {
    }
}
