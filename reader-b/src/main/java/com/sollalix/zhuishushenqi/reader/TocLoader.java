/*
 * Loads a book's table of contents and single chapters from the API, choosing the requests by
 * readMode. Modes 3, 5, 6, 7 and 8 have their own toc fetchers, and every other mode goes through
 * the plain toc request. A caller first fills the source fields through a constructor and
 * setSource, setSourceUrl or the setters, then calls getToc and later loadChapter for each
 * chapter. Failed requests are caught and printed and the fetchers return null, except that the
 * mode 6 chapter request catches only IOException. setSource and setSourceUrl also copy their path
 * and md into static AppConstants fields, which loadChapter reads back when this instance has
 * none, so those values can pass from one loader to another.
 */
package com.sollalix.zhuishushenqi.reader;

import com.android.zhuishushenqi.model.db.dbhelper.SourceRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.SourceRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.report.event.HttpRequestReportBuilder;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.ChapterRoot;
import com.sollalix.zhuishushenqi.model.MixTocRoot;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.mixtoc.EsTocItem;
import com.sollalix.zhuishushenqi.model.mixtoc.EsTocRoot;
import com.sollalix.zhuishushenqi.model.mixtoc.LdTocResult;
import com.sollalix.zhuishushenqi.model.mixtoc.LdTocRoot;
import com.sollalix.zhuishushenqi.model.mixtoc.SgTocChapter;
import com.sollalix.zhuishushenqi.model.mixtoc.SgTocRoot;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TocLoader {
    /**
     * Book id sent in report data and used as the key of the stored source record; the plain toc
     * request uses sourceId instead.
     */
    private String bookId;
    private ApiClient apiClient;
    /**
     * Id sent by the plain toc request and set as _id on the tocs built here and on the mix toc.
     */
    private String sourceId;
    /**
     * Host copied into tocs built by buildToc; only setSource assigns it.
     */
    private String host;
    /**
     * Both flags are passed unchanged to the plain and mix toc requests.
     */
    private boolean isLe;
    private boolean isSs;
    /**
     * Sent with mode 7 chapter requests. fetchSgToc replaces it with the md from the toc response,
     * and loadChapter falls back to AppConstants.secondary while it is null.
     */
    private String sourceMd;
    /**
     * Sent with the plain toc request; it stays 0 unless the BookReadRecord constructor set it.
     */
    private long updatedTime;
    /**
     * Chooses the request in getToc and loadChapter; only mode 9 marks chapter request reports as
     * successful.
     */
    private int readMode;
    private String title;
    /**
     * Package-private so that TocPageFetcher threads can read it. It is the path for the toc
     * requests of modes 3, 6, 7 and 8 and for the chapter requests of modes 3, 6 and 8.
     */
    String tocUrl;

    public TocLoader(int readMode) {
        this.apiClient = ApiClient.getInstance();
        this.readMode = readMode;
    }

    /**
     * Copies the book fields from a saved read record; getUpdated must not return null, since
     * getTime is called on its result directly.
     */
    public TocLoader(BookReadRecord record) {
        this.apiClient = ApiClient.getInstance();
        this.readMode = record.getReadMode();
        this.bookId = record.getBookId();
        this.title = record.getTitle();
        this.isLe = record.is_le();
        this.isSs = record.is_ss();
        record.is_mm();
        this.updatedTime = record.getUpdated().getTime();
    }
    /**
     * Leaves updatedTime at 0, and sourceId, host and tocUrl null until the setters run.
     */
    public TocLoader(BookInfo bookInfo, int readMode) {
        this.apiClient = ApiClient.getInstance();
        this.readMode = readMode;
        this.bookId = bookInfo.getId();
        this.title = bookInfo.getTitle();
        this.isLe = bookInfo.is_le();
        this.isSs = bookInfo.is_ss();
    }


    /**
     * Besides setting the fields, stores path in the static AppConstants.primary, which
     * loadChapter on any loader uses while its own tocUrl is null.
     */
    public final void setSource(String id, String host, String path) {
        this.sourceId = id;
        this.host = host;
        this.tocUrl = path;
        AppConstants.primary = path;
    }

    /**
     * Unlike setSource, this leaves sourceId and host alone; md also goes into
     * AppConstants.secondary for loadChapter's fallback.
     */
    public final void setSourceUrl(String path, String md) {
        this.tocUrl = path;
        this.sourceMd = md;
        AppConstants.secondary = sourceMd;
    }

    /**
     * Example: readMode 7 returns fetchSgToc's result, while 9, 10 and any mode without a case,
     * such as 0, reach fetchToc after the switch.
     */
    public final Toc getToc() {
        switch (this.readMode) {
            case 3:
                return fetchEsToc();
            case 6:
                return fetchPagedToc();
            case 7:
                return fetchSgToc();
            case 8:
                return fetchLdToc();
            case 5:
                return fetchMixToc();
            case 9:
                break;
            case 10:
                break;
        }
        return fetchToc();
    }

    /**
     * The mix toc is requested by bookId, and this loader's sourceId is then written over its _id.
     * A failed request or a response without a mix toc gives null.
     */
    private Toc fetchMixToc() {
        MixTocRoot mixTocRoot = null;
        try {
            mixTocRoot = ApiClient.getApi().getMixToc(bookId, isLe, isSs, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toc toc = null;
        if (!(mixTocRoot == null || mixTocRoot.getMixToc() == null)) {
            mixTocRoot.getMixToc().set_id(this.sourceId);
            toc = mixTocRoot.getMixToc();
        }
        return toc;
    }

    private Toc fetchToc() {
        try {
            // A null toc throws on getChapters, and the catch turns that into null, the same
            // result as a toc without chapters.
            Toc toc = ApiClient.getApi().getToc(this.sourceId, this.isLe, this.isSs, this.updatedTime, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()));
            if (toc.getChapters() != null) {
                return toc;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps a chapter array in a new Toc with this loader's host and sourceId; entries may be null
     * where the source row was null.
     */
    private Toc buildToc(ChapterLink[] list) {
        Toc toc = new Toc();
        toc.setChapters(list);
        toc.setHost(this.host);
        toc.set_id(this.sourceId);
        return toc;
    }

    /**
     * A count of 0, which is also the value left when the count request throws, ends the load with
     * null before any page thread starts.
     */
    private Toc fetchPagedToc() {
        int records = 0;
        try {
            records = ApiClient.getApi().getTocRecordCount(this.tocUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (records == 0) {
            return null;
        }
        // AccountUtils.pageCount, given the total and 200, yields the page count; that count sizes
        // the page array and sets how many threads run.
        List<ChapterLink> list = fetchTocPages(records, AccountUtils.pageCount(records, 200));
        int size = list.size();
        // An empty list, which fetchTocPages also returns when any page failed, becomes null
        // rather than an empty Toc.
        return size > 0 ? buildToc((ChapterLink[]) list.toArray(new ChapterLink[size])) : null;
    }

    // Loads every page on its own thread; an incomplete page makes the whole result empty.
    private List<ChapterLink> fetchTocPages(int i, int j) {
        // i is the total record count and j the number of pages. The thread for page k writes only
        // slot k - 1 of listlists, so no two threads write the same slot.
        Thread thread;
        List<Thread> list = new ArrayList();
        ChapterLink[][] listlists = new ChapterLink[j][];
        for (int k = 1; k <= j; k++) {
            TocPageFetcher pager = new TocPageFetcher(this, k, i, listlists);
            thread = new Thread(pager);
            thread.start();
            list.add(thread);
        }
        // Joining every thread before reading listlists makes each finished page's writes visible;
        // reading earlier could find null slots and drop the whole result. An interrupted join is
        // only printed, so that page may still be null when it is read.
        for (Thread t : list) {
            try {
                t.join();
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
        // Pages are joined in page order. Example: pages of 200, 200 and 37 links give 437 links,
        // while a null page 2 gives an empty list. With j = 0 no thread starts and the list is
        // empty.
        List<ChapterLink> joinedList = new ArrayList();
        for (ChapterLink[] chapters : listlists) {
            // A page whose request failed stays null and discards everything, and the caller
            // then returns null.
            if (chapters == null) {
                return new ArrayList();
            }
            for (ChapterLink chapter : chapters) {
                if (chapter == null) {
                    return new ArrayList();
                }
                joinedList.add(chapter);
            }
        }
        return joinedList;
    }

    /**
     * The response must carry both a chapter array and book data; otherwise the result is null.
     */
    private Toc fetchSgToc() {
        SgTocRoot root = null;
        try {
            root = ApiClient.getApi().getSgToc(this.tocUrl, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root == null || root.getChapter() == null || root.getBook() == null) {
            return null;
        }
        // The md from the response replaces sourceMd on this loader, so later mode 7 chapter
        // requests send it.
        this.sourceMd = root.getBook().getMd();
        SgTocChapter[] chapters = root.getChapter();
        int len = chapters.length;
        ChapterLink[] links = new ChapterLink[len];
        for (int i = 0; i < len; i++) {
            SgTocChapter sgChapter = chapters[i];
            // A null chapter entry leaves a null slot, so the link array keeps the response's
            // length and order.
            if (sgChapter != null) {
                links[i] = new ChapterLink();
                links[i].setTitle(sgChapter.getName());
                links[i].setLink(sgChapter.getUrl());
            }
        }
        // Only a zero-length chapter array ends here with null, after the empty link array has
        // been built.
        if (len <= 0) {
            return null;
        }
        Toc toc = buildToc(links);
        String bookId = this.bookId;
        String url = this.tocUrl;
        String md = this.sourceMd;
        // Without an md, the toc is returned and no source record is read or written.
        if (md == null) {
            return toc;
        }
        // The record stored under this fixed key is created when missing and saved again only when
        // its stored md differs, so an unchanged md causes no write.
        SourceRecord record = SourceRecordHelper.getInstance().get(bookId, "sogou");
        if (record == null) {
            SourceRecordHelper.getInstance().create(bookId, "sogou", url, md);
            return toc;
        } else if (md.equals(record.getSogouMd())) {
            return toc;
        } else {
            record.setSogouMd(md);
            SourceRecordHelper.getInstance().save(record);
            return toc;
        }
    }

    /**
     * Makes two requests to the same tocUrl: one for the toc data and one for the page text that
     * holds a token. A failure in either gives null.
     */
    private Toc fetchLdToc() {
        LdTocRoot root = null;
        String tk = null;
        try {
            root = ApiClient.getApi().getLdToc(this.tocUrl, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root == null || root.getResult() == null) {
            return null;
        }
        try {
            String body = ApiClient.getApi().getLdTocHtml(this.tocUrl);
            // Takes the first tk:'...' made of lowercase hex digits; for example, tk:'3fa0' yields
            // 3fa0. Uppercase letters or no match leave tk null.
            Matcher matcher = Pattern.compile("tk:'([0-9a-f]+)'").matcher(body);
            if (matcher.find()) {
                tk = matcher.group(1);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (tk == null) {
            return null;
        }
        LdTocResult[] lattrs = root.getResult();
        int len = lattrs.length;
        ChapterLink[] links = new ChapterLink[len];
        for (int i = 0; i < len; i++) {
            LdTocResult leidianToc = lattrs[i];
            if (leidianToc != null) {
                links[i] = new ChapterLink();
                links[i].setTitle(leidianToc.getTitle());
                links[i].setLink(leidianToc.getSrc());
                // Every link carries the same token, which loadChapter later sends with the mode 8
                // chapter request.
                links[i].setLeidianTk(tk);
            }
        }
        if (len <= 0) {
            return null;
        }
        return buildToc(links);
    }

    /**
     * Keeps each item's sort value as the link's easou index, which loadChapter passes to
     * fetchChapterEs as its bid argument.
     */
    private Toc fetchEsToc() {
        EsTocRoot root = null;
        try {
            root = ApiClient.getApi().getEsToc(this.tocUrl, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root == null || root.getItems() == null) {
            return null;
        }
        EsTocItem[] listitems = root.getItems();
        int len = listitems.length;
        ChapterLink[] links = new ChapterLink[len];
        for (int i = 0; i < len; i++) {
            EsTocItem esTocItem = listitems[i];
            if (esTocItem != null) {
                links[i] = new ChapterLink();
                links[i].setTitle(esTocItem.getChapter_name());
                links[i].setLink(esTocItem.getCurl());
                links[i].setEasouIndex(esTocItem.getSort());
            }
        }
        if (len <= 0) {
            return null;
        }
        return buildToc(links);
    }

    /**
     * bid is used only in mode 8, while modes 3 and 8 read the easou index or the token that
     * fetchEsToc or fetchLdToc stored on the link.
     */
    public final ChapterRoot loadChapter(ChapterLink chapter, int bid) {
        ChapterRoot root;
        if (this.host == null) {
            this.host = null;
        }
        // A missing tocUrl or sourceMd is taken from the static values last stored by setSource or
        // setSourceUrl on any loader.
        if (this.tocUrl == null) {
            this.tocUrl = AppConstants.primary;
        }
        if (this.sourceMd == null) {
            this.sourceMd = AppConstants.secondary;
        }
        switch (this.readMode) {
            case 3:
                root = fetchChapterEs(chapter, chapter.getEasouIndex(), chapter.getTitle(), chapter.getLink());
                break;
            case 6:
                // Only the part before the first underscore is converted, so "123_4" gives "123".
                // A link of just "_" splits into an empty array and is passed on unchanged.
                String md5 = chapter.getLink();
                if (md5 != null) {
                    String[] vals = md5.split("_");
                    md5 = vals.length > 0 ? vals[0] : md5;
                }
                root = fetchChapterByAdvert(chapter, AdvertHelper.toInt(md5, 0));
                break;
            case 7:
                root = fetchChapterSg(chapter, chapter.getLink(), this.sourceMd);
                break;
            case 8:
                root = fetchChapterLd(chapter, bid, chapter.getLeidianTk());
                break;
            default:
                root = fetchChapter(chapter, chapter.getLink());
                break;
        }
        // retry through the default chapter request when no body came back
        if (root == null || (root != null && root.getChapter() != null && root.getChapter().getBody() == null)) {
            // Modes 3, 6, 7 and 8 never retry, so the retry repeats the default request once. A
            // null root or a chapter with a null body triggers it, but a root without a chapter
            // does not.
            if (this.readMode != 6 && this.readMode != 7 && this.readMode != 8) {
                if (this.readMode != 3) {
                    try {
                        return fetchChapter(chapter, chapter.getLink());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return root;
    }

    /**
     * Builds a fresh BookInfo with only title and id for each request report; both are null when
     * the readMode-only constructor was used and no setter ran.
     */
    private BookInfo buildBookInfo() {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setTitle(this.title);
        bookInfo.setId(this.bookId);
        return bookInfo;
    }

    /**
     * Reports the chapter's order and title as parameters, and any exception gives null.
     */
    private ChapterRoot fetchChapter(ChapterLink chapter, String url) {
        ChapterRoot root;
        try {
            root = ApiClient.getApi().getChapter(url, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9).setParams(chapter.getOrder()+ "", chapter.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
            root = null;
        }
        return root;
    }

    /**
     * Only IOException is caught here, so any other exception from the request reaches the caller
     * of loadChapter.
     */
    private ChapterRoot fetchChapterByAdvert(ChapterLink chapter, int parseValue) {
        ChapterRoot root = null;
        try {
            root = ApiClient.getApi().getSsChapter(this.tocUrl, parseValue, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9).setParams(chapter.getOrder()+ "", chapter.getTitle()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Sends the chapter link together with the source md; any exception gives null.
     */
    private ChapterRoot fetchChapterSg(ChapterLink chapter, String chapterUrl, String sourceMd) {
        ChapterRoot root;
        try {
            root = ApiClient.getApi().getSgChapter(chapterUrl, sourceMd, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9).setParams(chapter.getOrder()+ "", chapter.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
            root = null;
        }
        return root;
    }

    /**
     * Sends tocUrl, the caller's bid and the link's token; any exception gives null.
     */
    private ChapterRoot fetchChapterLd(ChapterLink chapter, int bid, String token) {
        ChapterRoot root;
        try {
            root = ApiClient.getApi().getLdChapter(this.tocUrl, bid, token, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9).setParams(chapter.getOrder()+ "", chapter.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
            root = null;
        }
        return root;
    }

    /**
     * parseEsParams must return at least two values for tocUrl. A null result returns null, and a
     * shorter array throws inside the try and also gives null.
     */
    private ChapterRoot fetchChapterEs(ChapterLink chapter, int bid, String title, String content) {
        try {
            String[] val = AdvertHelper.parseEsParams(this.tocUrl);
            if (val != null) {
                return ApiClient.getApi().getEsChapter(val[0], val[1], bid, title, content, new HttpRequestReportBuilder().setBookInfo(buildBookInfo()).setSuccess(this.readMode == 9).setParams(chapter.getOrder()+ "", chapter.getTitle()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public final void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
