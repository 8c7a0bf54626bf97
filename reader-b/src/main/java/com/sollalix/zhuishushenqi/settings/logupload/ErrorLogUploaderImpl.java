/*
 * Turns a ReportBuilder into one HTTP error entry. It initializes ErrorLogParam once, then copies
 * user, page, URL, reason and book fields into that shared static state. It then posts
 * ErrorLogParam.initPostParam() in the background. Upload is synchronized, so the setter calls and
 * post body of one report never interleave with another's.
 */
package com.sollalix.zhuishushenqi.settings.logupload;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.errorlog.ErrorLogParam;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;
import com.sollalix.zhuishushenqi.settings.ClientInfo;
import com.sollalix.zhuishushenqi.settings.UserPrefs;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.UserManager;

/**
 * Sends the report of a failed request to the error log of the server (one report a request; a
 * failure to send it is dropped so it cannot loop).
 */
public final class ErrorLogUploaderImpl {
    /**
     * Created lazily by getInstance under the class lock, so every caller shares one uploader and
     * its initialized flag.
     */
    private static ErrorLogUploaderImpl instance;
    private boolean initialized;

    private ErrorLogUploaderImpl() {
    }

    public static synchronized ErrorLogUploaderImpl getInstance() {
        if (instance == null) {
            instance = new ErrorLogUploaderImpl();
        }
        return instance;
    }

    public String getUploadUrl() {
        return ApiService.getBaseUrl() + "/error-log";
    }

    public synchronized void upload(ReportBuilder report) {
        if (report == null) {
            return;
        }
        // The system parameters are set up on the first upload rather than at construction. The
        // flag stays true afterwards, so later reports skip this call.
        if (!initialized) {
            ErrorLogParam.initErrorLogSystemParam(ZSReaderSDK.getInstance(), null);
            initialized = true;
        }
        UserPrefs event = report.getEvent();
        ClientInfo params = report.getParams();
        ErrorLogParam.setUserID(AccountUtils.getUserId());
        ErrorLogParam.setPageId(UserManager.currentPage());
        ErrorLogParam.setErrorType("http");
        ErrorLogParam.setUrl(event.getKeyword());
        // With filter "500" and tags "Server Error" the reason is "500 Server Error". With filter
        // null it is just the tags value.
        ErrorLogParam.setErrorreason(event.getFilter() == null ? event.getTags() : event.getFilter() + " " + event.getTags());
        ErrorLogParam.setBookId(params.getDeviceId());
        ErrorLogParam.setBookName(params.getChannel());
        ErrorLogParam.setPartId(params.getVersion());
        // The fields above are already written into ErrorLogParam before this check, even when the
        // report is then skipped.
        String url = getUploadUrl();
        // Reports about the error log itself are not reported again.
        if (url.equals(event.getKeyword())) {
            return;
        }
        HttpManager.getInstance().requestBackground(HttpRequestMethod.JSON, url, ErrorLogParam.initPostParam(), null,
                new DropCallback());
    }

    /**
     * Both callbacks are empty, so no result or error of the post reaches the caller or starts
     * another upload.
     */
    private static final class DropCallback implements ResultCallback<Object> {
        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
        }
    }
}
