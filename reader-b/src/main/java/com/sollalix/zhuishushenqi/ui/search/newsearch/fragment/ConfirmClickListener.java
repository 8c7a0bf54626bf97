/*
 * Applies the filter popup. First each section's edited copies are written back onto the
 * fragment's live condition lists. Then the view shows loading, paging resets, and the presenter
 * receives every condition list with start offset "0". The copying must come first because
 * submitFilter reads the live lists.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.fragment;

import android.view.View;

import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.List;

/**
 * The filter popup's confirm button: the choices made in the popup become the search's filters and
 * the search runs again from the first page.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private final SearchBookFragment fragment;

    ConfirmClickListener(SearchBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each section is copied separately; a section whose lists are missing is skipped and
        // keeps its earlier choices.
        copyStates(fragment.categoryCopies, fragment.categoryConditions);
        copyStates(fragment.tagCopies, fragment.tagConditions);
        copyStates(fragment.stateCopies, fragment.stateConditions);
        copyStates(fragment.vipCopies, fragment.vipConditions);
        copyStates(fragment.wordCountCopies, fragment.wordCountConditions);
        // State 0 means loading in BookFilterView's numbering.
        fragment.setViewState(0);
        fragment.resetPaging();
        // Sort conditions go through unchanged because the popup keeps no copies of them; the last
        // argument is the start offset.
        fragment.presenter.submitFilter(fragment.searchKeyword, fragment.sortConditions, fragment.categoryConditions,
                fragment.tagConditions, fragment.stateConditions, fragment.vipConditions, fragment.wordCountConditions, "0");
        // Null when the popup was never built, so there is nothing to close.
        if (fragment.filterPopup != null) {
            fragment.filterPopup.dismiss();
        }
    }

    /** The popup edits copies paired by index with the applied conditions. */
    private static void copyStates(List<SearchFilterCondition> copies, List<SearchFilterCondition> conditions) {
        // Either list may be absent before its section has loaded.
        if (copies == null || conditions == null) {
            return;
        }
        // Pairs entries by position up to the shorter list; with 5 copies and 3 conditions, only
        // the first 3 conditions are updated.
        for (int i = 0; i < Math.min(copies.size(), conditions.size()); i++) {
            conditions.get(i).setState(copies.get(i).getState());
        }
    }
}
