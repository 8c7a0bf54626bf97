/*
 * Holds the launch arguments of a book detail screen and turns them into analytics events.
 * fromIntent reads each extra once, fires entry events for end-page and book-shortage entries,
 * sets the global search flag and derives fromSource from the first matching entry flag. Later,
 * reportReadStats is called with true when reading starts and false for the add-to-shelf events,
 * and it sends one event per matching click tag and entry flag. submitExposure hands the public
 * exposure fields to a background task.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.bookshelflog.BookshelfLogApi;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.util.ExposureTracker;

public final class BookDetailParams {
    public String searchKeyWord;//搜索词
    /**
     * Passed as the third argument of the exposure event in ExposureReportTask.
     */
    public String localCode;
    public String exposureAbtest;//AB_test分组
    public String exposurePositionIndex;//位置index
    public String exposureQuestionTitle;//问题标题
    /**
     * Sent as param5 of the exposure event; the other exposure fields go as param6 to param8.
     */
    public String exposureDirectPath;

    private boolean fromBookInfoRecommend;// 是否从“相关推荐”进入
    private boolean fromBookTag;// 是否从“标签列表”进入
    private boolean fromAuthorBooks;// 是否从“作者作品”进入

    private boolean fromBookRank;// 是否从“猜你喜欢”进入
    public boolean fromBookList;// 是否从原生书单进入
    public boolean fromBookListH5;// 是否从H5书单进入
    public boolean fromNormalPost;// 是否从普通贴帖子进入
    public boolean fromReview;// 是否从书评区

    /**
     * Derived in fromIntent from the entry flags. It stays null when none of the five checked
     * flags is set, and BookDetailOpener passes it to the reader as the book info source.
     */
    public String fromSource;
    private boolean fromBookHelp;      // 是否从求书帮助进入
    /**
     * When true, both open methods in BookDetailOpener finish the Activity instead of opening the
     * reader.
     */
    public boolean fromEpub;

    public   boolean fromSearchToBookdetail;// 搜索页直接到书籍详情页
    public   boolean isNoQuestionOrAnswerUser;// 书荒区统计：非提问/回答用户
    public   boolean isQuestionUser;// 书荒区统计：提问用户

    /**
     * Each whereClick field is compared with a fixed tag in reportReadStats: whereClick against
     * two tags, each of the others against one.
     */
    private   String whereClick;
    private   String whereClick1;
    private   String whereClick2;
    private   String whereClick3;
    private   String whereClick4;

    /**
     * Read from open_type with a default of 0, and only values 1 to 4 make warmUpContext do
     * anything.
     */
    private  int openType;
    private   String recommendBook;

    // 是否从搜索输入进入
    private boolean fromInput;
    /**
     * Taken from the book_id extra and may be null; reportReadStats checks for empty before
     * uploading the shelf log.
     */
    public String bookId;

    /**
     * Taken from the SDK instance when the object is built, and every event in reportReadStats
     * goes through it.
     */
    private Context context = ZSReaderSDK.getInstance().getApplicationContext();
    private Intent intent;
    //结束页
    private boolean fromEndPage;

    /**
     * 从Intent 实例化启动参数
     * */
    public static BookDetailParams fromIntent(final Intent intent ) {

        // Absent extras fall back to false or null, so an Intent without extras yields an object
        // with every flag off and every string null.
        final BookDetailParams params = new BookDetailParams();
        params.intent = intent;
        params.bookId = params.intent.getStringExtra("book_id");
        params.fromEndPage = intent.getBooleanExtra("fromEndPage", false);
        // The end-page event fires during parsing, so each call to fromIntent counts it once.
        if(params.fromEndPage) {
            EventTracker.trackEndPageBookDetail(ZSReaderSDK.getInstance().getApplicationContext(), params.bookId);
        }
        // 书荒区/贴子统计
        params.isQuestionUser = intent.getBooleanExtra("is_question_user", false);
        params.isNoQuestionOrAnswerUser = intent.getBooleanExtra("is_no_question_or_answer_user", false);
        // Either book-shortage flag counts one entry event here, and the same pair gates the read
        // and shelf events in reportReadStats.
        if (params.isQuestionUser || params.isNoQuestionOrAnswerUser) {
            EventTracker.trackBookShortageEvent(ZSReaderSDK.getInstance().getApplicationContext(), "书荒区点击进入书籍详情页次数");
        }

        // Missing click extras stay null and match nothing in reportReadStats.
        params.whereClick = intent.getStringExtra("whereClick");
        params.whereClick1 = intent.getStringExtra("whereClick1");
        params.whereClick2 = intent.getStringExtra("whereClick2");
        params.whereClick3 = intent.getStringExtra("whereClick3");
        params.whereClick4 = intent.getStringExtra("whereClick4");


        params.recommendBook = intent.getStringExtra("recommendBook");

        params.fromInput = intent.getBooleanExtra("fromInput", false);
        params.searchKeyWord = intent.getStringExtra("searchKeyWord");
        params.localCode = intent.getStringExtra("localCode");

        if("boutique".equals(params.recommendBook)){
        }

        if("interested".equals(params.recommendBook)){
        }

        // isSearchStatus is a static flag overwritten on every parse, so the most recently parsed
        // detail screen decides its value.
        if(params.fromInput){
            ZSReaderSDK.isSearchStatus = true;
        }else{
            ZSReaderSDK.isSearchStatus = false;
        }

        // 搜索页直接到书籍详情页
        params.fromSearchToBookdetail = intent.getBooleanExtra("from_search_to_bookdetail", false);

        // 打开类型
        params.openType = intent.getIntExtra("open_type", 0);
        // 是否是EPUB图书
        params.fromEpub = intent.getBooleanExtra("ISFROMEPUB", false);
        // 来源页面
        params.fromReview = intent.getBooleanExtra("isFromReview", false);
        // Each source-page flag gates one pair of read and shelf events in reportReadStats, and
        // five of them also feed fromSource below.
        params.fromBookHelp = intent.getBooleanExtra("isFromBookHelp", false);
        params.fromNormalPost = intent.getBooleanExtra("isFromNormalPost", false);
        params.fromBookList = intent.getBooleanExtra("isFromBookList", false);
        params.fromBookListH5 = intent.getBooleanExtra("isFromBookListH5", false);
        params.fromAuthorBooks = intent.getBooleanExtra("isFromAuthorBooks", false);
        params.fromBookTag = intent.getBooleanExtra("isFromBookTag", false);
        params.fromBookRank = intent.getBooleanExtra("isFromBookRank", false);
        params.fromBookInfoRecommend = intent.getBooleanExtra("isFromBookInfoRecommend", false);
        params.exposureDirectPath = intent.getStringExtra("extra_book_exposure_direct_path");
        params.exposurePositionIndex = intent.getStringExtra("extra_book_exposure_position_index");
        params.exposureQuestionTitle = intent.getStringExtra("extra_book_exposure_question_title");
        params.exposureAbtest = intent.getStringExtra("extra_book_exposure_abtest");
        // fromSource follows a fixed priority: normal post, then review, then book help, then the
        // native and H5 book lists. For example, an Intent with both isFromReview and
        // isFromBookList gives from_review. Author books, tags, rank and recommend entries leave
        // it null.
        if (params.fromNormalPost) {
            params.fromSource = "from_normal_post";
        } else if (params.fromReview) {
            params.fromSource = "from_review";
        } else if (params.fromBookHelp) {
            params.fromSource = "from_book_help";
        } else if (params.fromBookList) {
            params.fromSource = "from_book_list";
        } else if (params.fromBookListH5) {
            params.fromSource = "from_book_list_h5";
        } else {
            return params;
        }
        return params;
    }


    /**
     * 按打开类型获取应用Context
     */
    public void warmUpContext() {
        // Open types 1 to 4 all resolve to the same SDK Application and fetch its application
        // context; any other value returns without touching it.
        Application content;
        switch (openType) {
            case 1:
                content = ZSReaderSDK.getInstance();
                break;
            case 2:
                content = ZSReaderSDK.getInstance();
                break;
            case 3:
                content = ZSReaderSDK.getInstance();
                break;
            case 4:
                content = ZSReaderSDK.getInstance();
                break;
            default:
                return;
        }
        content.getApplicationContext();
    }


    /**
     * Each check is independent, so one call can fire several events. For example, whereClick1 of
     * hotsearch plus fromInput with isRead true sends four events. Every failure is caught and
     * printed, so reporting does not throw into the caller.
     */
    public void reportReadStats(boolean isRead) {
        try {
            // whereClick is matched against recommend here and against dimensionSearch further
            // down; since it holds one value, at most one of the two fires.
            if ("recommend".equals(whereClick)) {
                if (isRead) {
                    EventTracker.trackHotWordDetailEvent(context, "热词进入详情页后开始阅读量");
                    EventTracker.trackSearchResultEvent(context, "热门推荐列表页的开始阅读");
                } else {
                    EventTracker.trackHotWordDetailEvent(context, "热词进入详情页后加入书架量");
                    EventTracker.trackSearchResultEvent(context, "热门推荐列表页的加入书架");
                }
            }
            if ("hotsearch".equals(whereClick1)) {
                if (isRead) {
                    EventTracker.trackHotWordListEvent(context, "热词进入列表页点击后开始阅读量");
                    EventTracker.trackSearchResultEvent(context, "热词结果列表页的开始阅读");
                } else {
                    EventTracker.trackHotWordListEvent(context, "热词进入列表页点击后加入书架量");
                    EventTracker.trackSearchResultEvent(context, "热词结果列表页的加入书架");
                }
            }

            if ("monthlysearch".equals(whereClick2)) {
                if (isRead) {
                    EventTracker.trackSearchResultEvent(context, "搜索包月有结果列表页的开始阅读");
                } else {
                    EventTracker.trackSearchResultEvent(context, "搜索包月有结果列表页的加入书架");
                }
            }

            if ("allsearch".equals(whereClick4)) {
                if (isRead) {
                    EventTracker.trackSearchHistoryEvent(context, "搜索历史进入列表页点击后开始阅读量");
                    EventTracker.trackSearchResultEvent(context, "搜索全部有结果列表页的开始阅读");
                } else {
                    EventTracker.trackSearchHistoryEvent(context, "搜索历史进入列表页点击后加入书架量");
                    EventTracker.trackSearchResultEvent(context, "搜索全部有结果列表页的加入书架");
                }
            }

            if ("dimensionSearch".equals(whereClick)) {
                if (isRead) {
                    EventTracker.trackTagResultEvent(context, "标签结果列表页点击后开始阅读量");
                    EventTracker.trackSearchResultEvent(context, "标签搜索有结果列表页的开始阅读");
                } else {
                    EventTracker.trackTagResultEvent(context, "标签结果列表页点击后加入书架量");
                    EventTracker.trackSearchResultEvent(context, "标签搜索有结果列表页的加入书架");
                }
            }

            if ("h5search".equals(whereClick3)) {
                if (isRead) {
                    EventTracker.trackSearchResultEvent(context, "包月专区搜索有结果列表页的开始阅读");
                } else {
                    EventTracker.trackSearchResultEvent(context, "包月专区搜索有结果列表页的加入书架");
                }
            }

            // A search-input entry reports under both the author works list tracker and the search
            // result tracker.
            if (isRead) {
                if (fromInput) {
                    EventTracker.trackAuthorWorksListEvent(context, "作者作品列表页点击后开始阅读量");
                    EventTracker.trackSearchResultEvent(context, "搜索有结果后开始阅读");
                }
            } else {
                if (fromInput) {
                    EventTracker.trackAuthorWorksListEvent(context, "作者作品列表页点击后加入书架量");
                    EventTracker.trackSearchResultEvent(context, "搜索有结果后加入书架");
                }
            }

            if (isRead) {
                if (fromReview) {
                    EventTracker.trackBookReviewEvent(context, "书评区书籍从详情页开始阅读次数");
                }
            } else {
                if (fromReview) {
                    EventTracker.trackBookReviewEvent(context, "书评区书籍从详情页加入书架次数");
                }
            }

            if (isRead) {
                if (isQuestionUser || isNoQuestionOrAnswerUser) {
                    EventTracker.trackBookShortageEvent(context, "书荒区书籍从详情页开始阅读次数");
                }
            } else {
                if (isQuestionUser || isNoQuestionOrAnswerUser) {
                    EventTracker.trackBookShortageEvent(context, "书荒区书籍从详情页加入书架次数");
                }
            }

            if (isRead) {
                if (fromNormalPost) {
                    EventTracker.trackNormalPostEvent(context, "普通区书籍从详情页开始阅读次数");
                }
            } else {
                if (fromNormalPost) {
                    EventTracker.trackNormalPostEvent(context, "普通区书籍从详情页加入书架次数");
                }
            }

            // Native and H5 book lists share one tracker and differ only in the event label.
            if (isRead) {
                if (fromBookList) {
                    EventTracker.trackBookListEvent(context, "原生书单进入书籍详情页阅读的次数");
                }
            } else {
                if (fromBookList) {
                    EventTracker.trackBookListEvent(context, "原生书单进入书籍详情页再添加书架的次数");
                }
            }

            if (isRead) {
                if (fromBookListH5) {
                    EventTracker.trackBookListEvent(context, "H5书单进入书籍详情页阅读的次数");
                }
            } else {
                if (fromBookListH5) {
                    EventTracker.trackBookListEvent(context, "H5书单进入书籍详情页再添加书架的次数");
                }
            }

            if (isRead) {
                if (fromAuthorBooks) {
                    EventTracker.trackAuthorBooksEvent(context, "作者作品开始阅读点击量");
                }
            } else {
                if (fromAuthorBooks) {
                    EventTracker.trackAuthorBooksEvent(context, "作者作品加入书架点击量");
                }
            }

            if (isRead) {
                if (fromBookTag) {
                    EventTracker.trackBookTagEvent(context, "标签列表书籍开始阅读点击量");
                }
            } else {
                if (fromBookTag) {
                    EventTracker.trackBookTagEvent(context, "标签列表书籍加入书架点击量");
                }
            }

            // fromBookRank and fromBookInfoRecommend are set only from the Intent; nothing else
            // here changes them.
            if (isRead) {
                if (fromBookRank) {
                    EventTracker.trackGuessYouLikeEvent(context, "猜你喜欢查看更多列表书籍开始阅读点击量");
                }
            } else {
                if (fromBookRank) {
                    EventTracker.trackGuessYouLikeEvent(context, "猜你喜欢查看更多列表书籍加入书架点击量");
                }
            }

            if (isRead) {
                if (fromBookInfoRecommend) {
                    EventTracker.trackRelatedBookListEvent(context, "相关书单查看更多列表书籍开始阅读点击量");
                }
            } else {
                if (fromBookInfoRecommend) {
                    EventTracker.trackRelatedBookListEvent(context, "相关书单查看更多列表书籍加入书架点击量");
                }
            }
            // Only the shelf path for a book-help entry uploads a shelf log. The token is empty
            // when the user is logged out or no account is stored, and an empty bookId skips the
            // upload.
            if (!isRead) {
                if (fromBookHelp) {
                    // 已登入
                    String authToken = AccountUtils.isLoggedIn() ? (AccountUtils.getAccount() == null ? "" : AccountUtils.getAccount().getToken()) : "";
                    if (!TextUtils.isEmpty(bookId)) {
                        BookshelfLogApi.uploadBookshelfLog(bookId, authToken);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the report on the ExposureTracker executor, and the task reads this object's fields
     * when it runs rather than when it is submitted.
     */
    public void submitExposure(BookInfo bookInfo, Activity activity, final String source) {
        ExposureTracker.executor().execute(new ExposureReportTask(this, bookInfo, activity,source));
    }

}
