// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase): a response's error
// code and text.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;

    public BaseResp(int errCode, String errStr) {
        // Drops errStr, which the SDK keeps.
        this.errCode = errCode;
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
