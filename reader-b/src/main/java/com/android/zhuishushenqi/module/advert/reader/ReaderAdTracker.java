/*
 * Collects reader ad events in memory through one shared instance. recordEvent folds each event
 * into a ReaderAdInfo keyed by source type, event type, place id and pattern type, and counts
 * repeats. updateRecord keeps a RecordAd of the last ad acted on, which submitRecord logs as event
 * type 10. start registers a HomeKeyListener, and stop unregisters it and then calls flush.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.sollalix.zhuishushenqi.HomeKeyListener;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReaderAdTracker {

    static final String TAG = "ReaderAdTracker";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final ReaderAdTracker INSTANCE = new ReaderAdTracker();
    private HomeKeyListener homeKeyWatcher;
    /**
     * Copy-on-write list, so the iteration in recordEvent works on a snapshot while entries are
     * added.
     */
    private List<ReaderAdEventRecord.ReaderAdInfo> infos = new CopyOnWriteArrayList<>();
    /**
     * Null until the first updateRecord call; later calls overwrite its fields instead of building
     * a new record.
     */
    private RecordAd recordAd = null;
    private volatile boolean pending = false;

    public static ReaderAdTracker getInstance() {
        return INSTANCE;
    }

    /**
     * A failure while creating or registering the watcher is printed and not rethrown.
     */
    public final void start(Context context) {
        try {
            this.homeKeyWatcher = new HomeKeyListener(context);
            this.homeKeyWatcher.setListener(new HomeKeyReceiver(this));
            this.homeKeyWatcher.register();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If unregister fails, the watcher reference is kept; flush runs either way.
     */
    public final void stop() {
        if (this.homeKeyWatcher != null) {
            try {
                this.homeKeyWatcher.unregister();
                this.homeKeyWatcher = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        flush();
    }

    /**
     * Example: tapping a source 3 ad and then a local ad leaves one record carrying source 5 and
     * the local ad's pattern and place id.
     */
    public final void updateRecord(NativeAd nativeAd) {
        if (nativeAd != null) {
            if (this.recordAd == null) {
                this.recordAd = RecordAd.createRecordAd(nativeAd.getAdSourceType(),
                        nativeAd.getAdPatternType(), nativeAd.getPlaceId());
            } else {
                this.recordAd.setAdPatternType(nativeAd.getAdPatternType());
                this.recordAd.setAdSourceType(nativeAd.getAdSourceType());
                this.recordAd.setPlaceId(nativeAd.getPlaceId());
            }
        }
    }

    /**
     * Does nothing until updateRecord has run.
     */
    public final void submitRecord(int i) {
        if (this.recordAd != null) {
            recordEvent(this.recordAd, 10);
        }
    }

    /**
     * Looks for an entry with the same source type, event type, place id and pattern type, and
     * updates it if found or appends a new one. The count rises by one on each call, while the
     * event id and log time are set only on the entry's first event. Example: two show events from
     * the local banner give one entry with ad_opt_num 2 and the first show's time.
     */
    public final void recordEvent(NativeAd nativeAd, int i) {
        if (nativeAd != null) {
            ReaderAdEventRecord.ReaderAdInfo info = null;
            try {
                List<ReaderAdEventRecord.ReaderAdInfo> list = this.infos;
                if (list != null && !list.isEmpty()) {
                    int adSourceType = nativeAd.getAdSourceType();
                    int adPatternType = nativeAd.getAdPatternType();
                    // reuse an existing entry for the same source, event, place and pattern
                    Iterator<ReaderAdEventRecord.ReaderAdInfo> it = list.iterator();
                    while (it.hasNext()) {
                        ReaderAdEventRecord.ReaderAdInfo candidate = it.next();
                        if (candidate != null && candidate.getAd_sourceInt() == adSourceType
                                && i == candidate.getEvent_typeInt()
                                && TextUtils.equals(candidate.getAd_placeid(), nativeAd.getPlaceId())
                                && adPatternType == candidate.getAd_typeInt()) {
                            info = candidate;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new entry's source and type are filled below, so the next matching event finds
            // it.
            if (info == null) {
                info = new ReaderAdEventRecord.ReaderAdInfo();
                info.setAd_placeid(nativeAd.getPlaceId());
                info.setEvent_type(String.valueOf(i));
                this.infos.add(info);
            }
            if (info != null) {
                info.setAd_opt_num(String.valueOf(info.getAd_opt_numInt() + 1));
                info.setAd_source(String.valueOf(nativeAd.getAdSourceType()));
                info.setAd_type(String.valueOf(nativeAd.getAdPatternType()));
                if (TextUtils.isEmpty(info.getEvent_id())) {
                    info.setEvent_id(AccountUtils.createEventId());
                }
                info.setEvent_type(String.valueOf(i));
                if (TextUtils.isEmpty(info.getLog_time())) {
                    info.setLog_time(DATE_FORMAT.format(new Date(System.currentTimeMillis())));
                }
                info.setAd_placeid(nativeAd.getPlaceId());
                // The four extra params are reset to -1 on every event.
                info.setParam1_1("-1");
                info.setParam1_2("-1");
                info.setParam1_3("-1");
                info.setParam1_4("-1");
            }
            // flush runs after each event while 20 or more entries are held.
            if (this.infos != null && this.infos.size() >= 20) {
                if (this.pending) {
                }
                flush();
            }
        }
    }

    final void flush() {
        if (this.infos == null || this.infos.isEmpty()) {
        }
    }
}
