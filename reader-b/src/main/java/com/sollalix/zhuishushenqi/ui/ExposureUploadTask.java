/*
 * Parses a batch of exposure events sent from web content and, for each one, either uploads it at
 * once or queues it on the host's exposure list. Each event is handled on its own. The host's
 * activity type and host.uploadImmediately are read from the shared WebAppInterface while the task
 * runs, and upLoadH5Appevent runs the task on the ExposureTracker executor.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.model.BookExposureBean;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.ui.user.H5ActionbarWebViewActivity;
import com.sollalix.zhuishushenqi.ui.user.H5BaseWebViewActivity;
import com.sollalix.zhuishushenqi.util.ExposureTracker;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.HashMap;
import java.util.List;

final class ExposureUploadTask implements Runnable {

    private WebAppInterface host;
    private String payload;

    @Override
    public final void run() {
        try {
            // the payload carries several events separated by "___"
            final String[] split = payload.split("___");
            for (int i = 0; i < split.length; ++i) {
                // Events are handled only when the host activity is one of the two web views or
                // the home screen. Otherwise every event in the payload is skipped.
                if (host.activity instanceof H5BaseWebViewActivity || host.activity instanceof H5ActionbarWebViewActivity || host.activity instanceof HomeActivity) {
                    final ExposureTracker tracker = ExposureTracker.getInstance();
                    final String event = split[i];
                    final boolean uploadImmediately = host.uploadImmediately;
                    // A null result drops the event. A non-null list must hold at least ten
                    // entries, because indices 0 to 9 are read.
                    final List list = ExposureTracker.parseEvent(event);
                    BookExposureBean bookExposureBean = null;
                    if (list != null) {
                        UserManager.getUserId();
                        final HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("param1", list.get(0));
                        params.put("param2", list.get(1));
                        params.put("param3", list.get(2));
                        params.put("param4", list.get(3));
                        params.put("param5", list.get(4));
                        params.put("param6", list.get(5));
                        params.put("param7", list.get(6));
                        params.put("param8", list.get(7));
                        // The bean takes entries 8 and 9 first, then 0 to 3, then 6. Every entry
                        // is cast to String, so a value of another type throws and the catch below
                        // ends the batch.
                        final BookExposureBean parsedBean = new BookExposureBean((String) list.get(8), (String) list.get(9),
                                (String) list.get(0), (String) list.get(1), (String) list.get(2), (String) list.get(3),
                                (String) list.get(6));
                        if (uploadImmediately) {
                            tracker.upload(parsedBean);
                        } else {
                            // kept for a later upload
                            bookExposureBean = parsedBean;
                        }
                    }
                    // This stays null when the event was uploaded directly or failed to parse, so
                    // only deferred events reach exposureList.
                    if (bookExposureBean != null) {
                        host.exposureList.add(bookExposureBean);
                    }
                }
            }
        } catch (Exception ex) {
            // One bad event, for example a list shorter than ten entries, stops the rest of the
            // payload. Events already uploaded or queued stay as they are.
            ex.printStackTrace();
        }
    }

    ExposureUploadTask(final WebAppInterface host, final String payload) {
        super();
        this.host = host;
        this.payload = payload;
    }
}
