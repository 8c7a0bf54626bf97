package com.sollalix.zhuishushenqi.reader.txtreader.action;

import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseEntity;
import com.sollalix.zhuishushenqi.reader.txtreader.base.ResultCallback;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderLayoutController;

/**
 * 阅读器设置任务动作实体类
 */
public final class ReaderTaskActions extends BaseEntity<ReaderLayoutController> {

    /**
     * 阅读器加载回调
     */
    public static final class ReaderLoadCallback implements ResultCallback<ReaderLayoutController> {
        /**
         * Success switches between day and night, which redraws the page, then applies the icons
         * of the new mode.
         */
        @Override
        public final void onSuccess(ReaderLayoutController data) {
            data.activity.readerHelper.toggleTheme();
            applyReadSettings(data);
        }

        @Override
        public final void onFailure(ReaderLayoutController data) {
            // Failure keeps the mode but still applies the icons, so they are set on either path.
            applyReadSettings(data);
        }

        private static void applyReadSettings(ReaderLayoutController data) {
            int index = ReaderSettingController.getBackgroundIndex();
            data.applyTheme(index);
        }
    }

    /**
     * 阅读器卸载回调
     */
    public static final class ReaderUnloadCallback implements ResultCallback<ReaderLayoutController> {
        /**
         * Unloading succeeds without touching the layout.
         */
        @Override
        public final void onSuccess(ReaderLayoutController data) {
        }

        /**
         * On failure the saved background theme is applied again.
         */
        @Override
        public final void onFailure(ReaderLayoutController data) {
            int index = ReaderSettingController.getBackgroundIndex();
            data.applyTheme(index);
        }
    }
}
