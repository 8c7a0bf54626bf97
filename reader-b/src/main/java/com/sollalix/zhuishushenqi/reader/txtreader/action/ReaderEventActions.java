/*
 * Groups eleven ResultCallback implementations over ReaderToggleViews. Ten of them, on success,
 * wrap the views in a ReaderEvent carrying their own integer code, with codes 0 through 9 each
 * used once, and post it on the bus from EventBusHolder. On failure, each of those ten posts
 * nothing and refreshes one indicator on the views. ClearCacheCallback ignores success and, on
 * failure, makes all ten indicator calls. PageStyleListener calls ReaderRefreshCallback.onFailure
 * directly to refresh the size label.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.action;

import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseEntity;
import com.sollalix.zhuishushenqi.reader.txtreader.base.ResultCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.event.ReaderEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;

/**
 * 阅读器事件动作实体类
 * 用于处理来自设置控制器的各种阅读器事件回调
 */
public final class ReaderEventActions extends BaseEntity<ReaderToggleViews> {

    /**
     * 布局变更事件回调
     */
    public static final class LayoutChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            // Code 3 is the only value set here besides views, so it is what marks this event as
            // coming from this callback rather than one of the other nine posting callbacks.
            ReaderEvent event = new ReaderEvent(3);
            // The reference the caller passed is attached, not a copy, so whatever handles the
            // event works on the same views object.
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // A failure posts no event; it only refreshes the third check indicator on the views
            // the caller holds.
            data.refreshThirdCheck();
        }
    }

    /**
     * 内边距变更事件回调
     */
    public static final class PaddingChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(2);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // Each class pairs its failure with exactly one indicator, and that pairing is set by
            // this call alone: here it is the second check.
            data.refreshSecondCheck();
        }
    }

    /**
     * 重新加载事件回调
     */
    public static final class ReloadCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(1);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            data.refreshFirstCheck();
        }
    }

    /**
     * 刷新事件回调
     */
    public static final class ReaderRefreshCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(0);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // PageStyleListener calls this method directly after saving a new page style, so this
            // size-label refresh also runs outside any failed result.
            data.refreshSizeLabel();
        }
    }

    /**
     * 亮度变更事件回调
     */
    public static final class BrightnessChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(4);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // Go by this call rather than by the class name: this failure path refreshes the
            // spacing label.
            data.refreshSpacingLabel();
        }
    }

    /**
     * 主题变更事件回调
     */
    public static final class ThemeChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(5);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            data.refreshFourthCheck();
        }
    }

    /**
     * 字体变更事件回调
     */
    public static final class FontChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(6);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            data.refreshFifthCheck();
        }
    }

    /**
     * 章节变更事件回调
     */
    public static final class ChapterChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(7);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            data.refreshSixthCheck();
        }
    }

    /**
     * 页面变更事件回调
     */
    public static final class PageChangeCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(8);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // This is the one failure path that calls a reset method, for the seventh check,
            // instead of a refresh.
            data.resetSeventhCheck();
        }
    }

    /**
     * 内容更新事件回调
     */
    public static final class ContentUpdateCallback implements ResultCallback<ReaderToggleViews> {
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            ReaderEvent event = new ReaderEvent(9);
            event.views = data;
            EventBusHolder.getBus().post(event);
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            data.refreshEighthCheck();
        }
    }

    /**
     * 清除缓存事件回调
     */
    public static final class ClearCacheCallback implements ResultCallback<ReaderToggleViews> {
        /**
         * A success result for this callback does nothing: no event is posted and no indicator
         * changes.
         */
        @Override
        public final void onSuccess(ReaderToggleViews data) {
            // 不处理
        }

        @Override
        public final void onFailure(ReaderToggleViews data) {
            // 全部刷新
            data.refreshFirstCheck();
            // The ten calls here match the failure calls of the ten posting callbacks one for one,
            // in the order of their event codes 1, 0, 2, 3, 4, 5, 6, 7, 8, 9.
            data.refreshSizeLabel();
            data.refreshSecondCheck();
            data.refreshThirdCheck();
            data.refreshSpacingLabel();
            data.refreshFourthCheck();
            data.refreshFifthCheck();
            data.refreshSixthCheck();
            data.resetSeventhCheck();
            data.refreshEighthCheck();
        }
    }
}
