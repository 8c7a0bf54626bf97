/*
 * Downloads chapters of one novel to local files while showing a dialog that cannot be cancelled,
 * then records the novel as downloaded in the local shelf database. onCreateView reads articleId,
 * type, start chapter order and the novel model from the arguments. loadChapters then fetches up
 * to 100 chapters, and downloadNext downloads them one at a time; each callback advances
 * currentIndex and calls downloadNext again. The running flag is shared by the download chain, the
 * cancel button and a 5-second timeout thread, and clearing it stops the chain at the next
 * callback. When the chain runs out of chapters, saveAndFinish writes the NovLibModel row and
 * switches the dialog to its finished layout.
 */
package com.ixverix.read.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavatra.base.AppContext;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.util.GlobalConfig;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.download.ChapterDownloader;
import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.BookshelfManager;
import com.ixverix.read.remote.MessageUtil;
import com.ixverix.read.remote.NovelApi;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadNovelDialog extends DialogFragment{

    public static String TAG = DownloadNovelDialog.class.getSimpleName();
    private View rootView;
    private Button finishButton;
    private Button cancelButton;
    private LinearLayout downloadingLayout;
    private LinearLayout finishLayout;
    private ProgressBar progressBar;
    private TextView scheduleText;

    private int type = 0; // 下载类型 0 整本下载  1 下载后50章
    private String articleId;
    private double progress = 0.00;
    private TextView infoText;
    private List<ChapterModel> chapters = new ArrayList<>();
    /**
     * Cleared on cancel, on a timeout with no chapters, and when the chain finishes. Every
     * download callback checks it first, so results that arrive later are ignored.
     */
    private boolean running = true;
    private boolean cancelled = false;
    private int startIndex = 0;
    /**
     * Indices of chapters whose download result was "0"; cancelling deletes their files.
     */
    private List<Integer> failedChapters = new ArrayList<Integer>();
    private int currentIndex = 0;
    private BaseOrmModel novel;
    private int startChapterOrder;

    /**
     * Finish only closes the dialog. Cancel also stops further downloads and deletes each failed
     * chapter's file at bookPath + articleId + "/" + index + ".txt". A delete that throws is
     * logged, and the remaining deletes still run.
     */
    public void bindActions() {
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                running = false;
                for(int num : failedChapters) {
                    try {
                        ConfigCache.deleteFile(new File(GlobalConfig.bookPath + articleId + "/" + num + ".txt"));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });
    }

    public void initViews() {
        finishButton = (Button) rootView.findViewById(R.id.btnFinishDownload);
        cancelButton =(Button) rootView.findViewById(R.id.btCancelDownload);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarHorizontal);
        scheduleText = (TextView)rootView.findViewById(R.id.ttSchedule);
        downloadingLayout = (LinearLayout)rootView.findViewById(R.id.llDownloading);
        finishLayout = (LinearLayout)rootView.findViewById(R.id.llFinishDownload);
        infoText = (TextView) rootView.findViewById(R.id.ttDownloadInfo);

        downloadingLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);

    }

    public void loadChapters() { // 加载章节列表
        if (articleId == null) {
            dismiss();
            return;
        }

        // One request of up to 100 chapters starting at startIndex is made. An empty result keeps
        // the previous list and still calls downloadNext, which goes straight to saveAndFinish
        // when the list is empty.
        NovelApi.fetchChapters(articleId, startIndex, 100, new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> result) {
                List<ChapterModel> chapters = new ArrayList<>();
                if (result.size() > 0) {
                    chapters.addAll((List<ChapterModel>)result);
                    DownloadNovelDialog.this.chapters.clear();
                    DownloadNovelDialog.this.chapters.addAll(chapters);
                }
                downloadNext();
            }
        });
    }

    public void downloadNext() {
        if(!running) {
            return;
        }
        // 判断下载整本还是部分 是否要加起始章节order
        if (type != 0) {
            // Any nonzero type starts at the chapter before startChapterOrder. The check runs on
            // every call but only has an effect before the first download, because currentIndex
            // has moved on after that.
            if (currentIndex == 0) {
                currentIndex = startChapterOrder -1;
            }
        }

        // Only type 1 limits the range. With startChapterOrder 30 and 100 chapters, indices 29
        // through 79 are downloaded and then the chain finishes. Type 0 downloads every index from
        // 0.
        if(currentIndex < chapters.size() && (type != 1 || currentIndex < startChapterOrder+50)) {
            ChapterDownloader.download(chapters.get(currentIndex), currentIndex, new ObjectCallback() {
                @Override
                public void onResult(Object result) {
                    if(!running) {
                        return;
                    }
                    // A result of "0" marks the chapter as failed but still counts toward
                    // progress, while "-1" skips the progress update. In both cases the chain
                    // moves on to the next index.
                    if("0".equals(result.toString())) {
                        failedChapters.add(currentIndex);
                    }
                    if(!"-1".equals(result.toString())) {
                        // Progress is a share of the whole fetched list: with 100 chapters each
                        // step adds 1.0. The "#.0" format shows one decimal, so 0.5 appears as .5.
                        progress += 100.0/chapters.size();
                        progressBar.setProgress((int)progress);
                        final String progressText = new DecimalFormat("#.0").format(progress);
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                scheduleText.setText(progressText);
                            }
                        });
                    }
                    currentIndex++;
                    downloadNext();
                }
            });
        } else {
            // Clearing running first makes the timeout check leave the finished layout alone.
            running = false;
            saveAndFinish();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * A novel passed as a NovLibModel is reused as it is. A NovelModel has its cover, name and
     * field1 to field5 copied. A null novel fails the cast, the exception is caught and logged,
     * and the model stays empty.
     */
    public void saveAndFinish() {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("articleid", articleId);
        List<NovLibModel> novLibModelList = ModelDbUtils.queryByFields(values, NovLibModel.class);
        NovLibModel libModel = new NovLibModel();
        try {
            if(novel instanceof NovLibModel) {
                libModel = (NovLibModel)novel;
            } else {
                libModel.cover = ((NovelModel)novel).cover;
                libModel.articleName = ((NovelModel)novel).articlename;
                libModel.field1 = ((NovelModel)novel).field1;
                libModel.field2 = ((NovelModel)novel).field2;
                libModel.field3 = ((NovelModel)novel).field3;
                libModel.field4 = ((NovelModel)novel).field4;
                libModel.field5 = ((NovelModel)novel).field5;
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
        }

        // An existing row for this articleId replaces the built model entirely and keeps its
        // stored last-read chapter. Only a new row gets the first fetched chapter as last read.
        // Both paths stamp the current time and take the first bookmark value.
        if(novLibModelList != null && novLibModelList.size() != 0) {
            libModel = novLibModelList.get(0);
            int[] bookmarks = BookshelfManager.getInstance().getBookmarks(articleId);
            libModel.lastTime = System.currentTimeMillis();
            libModel.articleId = articleId;
            libModel.bookMarks = bookmarks[0];
        } else {
            int[] bookmarks = BookshelfManager.getInstance().getBookmarks(articleId);
            libModel.lastTime = System.currentTimeMillis();
            libModel.articleId = articleId;
            libModel.bookMarks = bookmarks[0];
            // The last-read chapter is set only when at least one chapter was fetched.
            if (chapters.size() > 0) {
                libModel.lastReadChapter = chapters.get(0).chapterName;
                libModel.lastReadChapterId = chapters.get(0).chapterId;
            }
        }
        libModel.isDownLoad = true;
        // values is the same articleid filter used for the lookup above, passed here as the match
        // for saveOrUpdate.
        ModelDbUtils.saveOrUpdate(libModel, values); //书架上记录的数据是NovLibModel
        AppContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadingLayout.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
            }
        });
        MessageUtil.showToast("下载完成");
        BookshelfManager.getInstance().refresh(articleId);
        BookshelfManager.getInstance().saveChapters(articleId, chapters);
        BookshelfManager.getInstance().refresh(articleId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so it closes only through its
        // buttons.
        setCancelable(false);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_download, container,false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Bundle arguments = getArguments();
        articleId = arguments.getString("articleId");
        type = arguments.getInt("type");
        startChapterOrder = arguments.getInt("startCharpterOrder");
        novel = (BaseOrmModel) arguments.getSerializable("novel");

        initViews();
        bindActions();
        loadChapters();
        // 5秒后仍未取到章节则提示下载失败
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    YueMinAppSDK.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After 5000 ms, a download still running with no chapters is stopped,
                            // and the finished layout shows a network failure message instead of
                            // progress.
                            if(running && chapters.size() == 0) {
                                running = false;
                                infoText.setText("下载失败，请检查网络后重试！");
                                downloadingLayout.setVisibility(View.GONE);
                                finishLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch(InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 70% of the screen width, for example 756 px on a screen 1080 px wide.
            int width = (int) (dm.widthPixels * 0.7);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
