/*
 * Adapts the HTTP result callback for table-of-contents summaries to a LoadCallback.
 * loadTocSummary asks for the body as a String, and this adapter parses that text into a list of
 * TocSummary before passing it on. Failures reach the listener without their ErrorInfo.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;

import java.util.List;

final class TocSummaryCallback implements ResultCallback
{
    private LoadCallback listener;
    
    TocSummaryCallback(LoadCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result)
    {
        List tocSummarys;
        tocSummarys = AccountJsonUtils.parseList((String)result, TocSummary.class);
        listener.onSuccess(tocSummarys);
    }

    @Override
    public final void onFailure(ErrorInfo other)
    {
        listener.onFailure();
    }
}
