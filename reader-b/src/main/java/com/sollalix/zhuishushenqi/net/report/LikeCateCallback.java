package com.sollalix.zhuishushenqi.net.report;

import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.Callback2;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;

final class LikeCateCallback implements ResultCallback {

    private Callback2 callback2;

    LikeCateCallback(Callback2 callback2) {
        this.callback2 = callback2;
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        this.callback2.onFailure(errorInfo);
    }

    @Override
    public final void onSuccess(Object orignObj) {
        this.callback2.OnSuccess(orignObj);
    }

}
