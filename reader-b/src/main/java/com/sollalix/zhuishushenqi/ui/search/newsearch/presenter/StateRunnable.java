/*
 * Sets the view of BookFilterPresenter to state 1 when run. The view must still be attached at
 * that moment.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.presenter;

final class StateRunnable implements Runnable {
    private BookFilterPresenter presenter;

    StateRunnable(BookFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setState(1);
    }
}
