/*
 * Test screen that shows the logged-in user's ID and lets the user clear the token for that
 * account. A click on the clear button (ClearButtonListener) starts ClearTokenTask. It sends the
 * token to the API in the background and, on the main thread, logs out and closes the screen if
 * the call succeeds. Otherwise it shows a toast for a failed clear or for a network error.
 */
package com.sollalix.zhuishushenqi.event;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.ClearResult;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.IOException;

public class CodeTestActivity extends BaseActivity {

    private EditText userIdInput;
    private Button clearDeviceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coder_test);
        userIdInput = (EditText)findViewById(R.id.et_userId);
        clearDeviceButton = (Button)findViewById(R.id.clear_device_id);

        // The ID field is filled only for a logged-in user; otherwise it keeps its layout default.
        if (AccountUtils.isLoggedIn()) {
            //显示当前登录用户的ID
            userIdInput.setText(AccountUtils.getUserId());
        }

        clearDeviceButton.setOnClickListener(new ClearButtonListener(this));
    }

    final class ClearTokenTask extends ApiTask {

        private CodeTestActivity activity;

        ClearTokenTask() {
            activity = CodeTestActivity.this;
        }

        /**
         * Only the first element of params is sent; the cast holds only if a String[] is passed
         * in, as ClearButtonListener does.
         */
        @Override
        protected final Object doInBackground(Object[] params) {
            return requestClear((String[]) params);
        }

        @Override
        protected final void onPostExecute(Object data) {
            // A null result means requestClear caught an IOException, so it is shown as a network
            // error rather than a failed clear.
            ClearResult clearResult = (ClearResult)data;
            super.onPostExecute(clearResult);
            if (clearResult != null) {
                if (clearResult.isOk()) {
                    // The SDK is logged out before the activity finishes, so the token that was
                    // cleared is no longer held.
                    ZSReaderSDK.instance().logOut();
                    activity.finish();
                    ActivityStackManager.showToast(activity,"清空成功");
                }else{
                    ActivityStackManager.showToast(activity,"清空失败");
                }
            }else{
                ActivityStackManager.showToast(activity,"网络错误");
            }
        }

        /**
         * ApiClient is initialised before every request; an IOException is printed and turned into
         * null, which onPostExecute reports as a network error.
         */
        private ClearResult requestClear(String... params){
            try {
                ApiClient.init();
                return ApiClient.getService().clearToken(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
