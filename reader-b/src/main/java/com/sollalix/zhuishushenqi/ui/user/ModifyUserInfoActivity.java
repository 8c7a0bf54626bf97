/*
 * Profile editing screen for the signed-in account. onCreate finishes at once when there is no
 * account or user; otherwise it shows the user and requests the bind list. Each section tap opens
 * a dialog whose listeners are separate classes. The three inner ProgressTasks each post one form
 * field through postChange on a background thread, change the User in place on success and call
 * onChangeResult. onChangeResult saves the account, posts a NotifyEvent, redraws and closes the
 * nickname dialog. The avatar flow runs picker, then CropPhotoActivity, then UpdateAvatarTask, all
 * through onActivityResult.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.NotifyEvent;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpManager;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BindLoginEntry;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReportDialog;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.CropPhotoActivity;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.File;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.Okio;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

/**
 * Edits the signed-in user's name, gender and picture and shows the bound login accounts.
 */
public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    /** Set when the name, gender or picture changed, so pages showing the user reload it. */
    public static boolean infoChanged;
    /** Request code of CropPhotoActivity, started with the picture that AdvertHelper.changeAvatar's picker returned. */
    static final int REQUEST_CROP_AVATAR = 0x1a1;

    CircularSmartImageView mPortrait;
    TextView mNameView;
    TextView mGenderView;
    LinearLayout mPortraitSection;
    LinearLayout mNameSection;
    LinearLayout mGenderSection;
    ImageView mUserSafeLevelLayout;
    TextView mUserSafeLevelTv;
    TextView mUserSafeHintTv;
    TextView mPhoneIDTv;
    Button mBindPhoneBtn;
    TextView mQQIDTv;
    Button mBindQQBtn;
    TextView mWechatIDTv;
    Button mBindWechatBtn;
    TextView mWeiboIDTv;
    Button mBindWeiboBtn;
    TextView mXiaomiIDTv;
    Button mBindXiaomiBtn;
    RelativeLayout mBindXiaomiLayout;

    /**
     * The User taken from the account in onCreate. The tasks change it in place before
     * onChangeResult saves the account again.
     */
    User user;
    String pageSource;
    /**
     * Set only by the name section; onChangeResult dismisses it after any successful change.
     */
    Dialog dialog;
    Handler bindHandler = new ModifyUserInfoHandler(this);

    public static Intent newIntent(Context context, long nicknameUpdatedTime) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra("nickname_updated_time", nicknameUpdatedTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        ButterKnife.bind(this);
        setTitle2("编辑资料");
        // This may be null and is only passed on to CropPhotoActivity.
        this.pageSource = getIntent().getStringExtra("page_source");
        Account account = ZSReaderSDK.instance().getAccount();
        if (account == null || account.getUser() == null) {
            // Without an account or user, nothing is bound or loaded, and the return skips the
            // rest of onCreate after finish.
            finish();
            return;
        }
        this.user = account.getUser();
        this.mPortraitSection.setOnClickListener(this);
        this.mNameSection.setOnClickListener(this);
        this.mGenderSection.setOnClickListener(this);
        this.mBindPhoneBtn.setOnClickListener(this);
        // The Xiaomi row is always hidden on this screen.
        this.mBindXiaomiLayout.setVisibility(View.GONE);
        showUser();
        // Bind info is requested after showUser, so the profile shows before the bind rows fill
        // in.
        loadBindInfo(account.getToken());
    }

    void showUser() {
        this.mNameView.setText(this.user.getNickname());
        // Any gender other than male or female shows an empty label.
        this.mGenderView.setText("male".equals(this.user.getGender()) ? "男" : "female".equals(this.user.getGender()) ? "女" : "");
        this.mPortrait.setImageUrl(this.user.getFullAvatar(), R.drawable.avatar_default);
    }

    private void loadBindInfo(String token) {
        final BindLoginCallback callback = new BindLoginCallback(this);
        HttpManager.getInstance().requestMainThread(HttpRequestMethod.GET,
                ApiService.getBaseUrl() + "/user/loginBind?token=" + token, null, BindLoginEntry.class,
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null success result is dropped, and the bind rows are left unchanged.
                        if (result != null) {
                            callback.OnSuccess(result);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        callback.onFailure(errorInfo);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.portrait_section) {
            new LDialogBuilder(this).setTitle("修改头像").setMessage("从相册选择一张图片作为头像")
                    .setPositiveButton("确定", new AvatarDialogListener(this))
                    .setNegativeButton("取消", null).show();
        } else if (id == R.id.name_section) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_nickname, null);
            EditText input = (EditText) view.findViewById(R.id.et_nickname);
            input.setText(this.user.getNickname());
            view.findViewById(R.id.tv_nickname_save).setOnClickListener(new NicknameSaveListener(this, input));
            view.findViewById(R.id.tv_nickname_cancel).setOnClickListener(new DismissClickListener(this));
            // A new Dialog is built on every tap and replaces the field's previous one.
            this.dialog = new Dialog(this);
            this.dialog.setContentView(view);
            this.dialog.show();
        } else if (id == R.id.gender_section) {
            // Any gender other than male preselects 女 at index 1, including an unset gender.
            int selected = "male".equals(this.user.getGender()) ? 0 : 1;
            new ReportDialog(this, new String[]{"男", "女"}, selected, new GenderPickListener(this)).createDialog().show();
        } else if (id == R.id.bt_bind_phone) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("isFromUserInfo", true);
            startActivity(intent);
        }
    }

    /** Picked picture -> CropPhotoActivity; its cropped file -> upload (UpdateAvatarTask). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or crops, and results without an intent, stop here for both request
        // codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A pick without a data URI is ignored.
        if (requestCode == AdvertHelper.REQUEST_PICK_AVATAR && data.getData() != null) {
            Intent crop = new Intent(this, CropPhotoActivity.class).setData(data.getData());
            startActivityForResult(crop.putExtra("page_source", this.pageSource), REQUEST_CROP_AVATAR);
        } else if (requestCode == REQUEST_CROP_AVATAR) {
            // A missing EXTRA_AVATAR_PATH makes the file read in doWork throw. The task then
            // returns null, and onChangeResult shows the generic failure toast.
            new UpdateAvatarTask(this, R.string.loading).startTask(data.getStringExtra(CropPhotoActivity.EXTRA_AVATAR_PATH));
        }
    }

    /** The gender is asked to be confirmed before it is sent. */
    static void setGenderFromDialog(ModifyUserInfoActivity activity, boolean male) {
        // Nothing is sent here; the positive button hands the activity and the choice to
        // GenderDialogListener.
        new LDialogBuilder(activity).setTitle("修改性别").setMessage("确定修改为" + (male ? "男" : "女") + "吗？")
                .setPositiveButton("确定", new GenderDialogListener(activity, male))
                .setNegativeButton("取消", null).show();
    }

    static void handleBindResult(ModifyUserInfoActivity activity, BindLoginEntry.Bind bind) {
        // A null bind leaves the rows and the safety labels as the layout set them.
        if (bind == null) {
            return;
        }
        showBind(activity.mPhoneIDTv, activity.mBindPhoneBtn, bind.getMobile());
        showBind(activity.mQQIDTv, activity.mBindQQBtn, bind.getQQ());
        showBind(activity.mWechatIDTv, activity.mBindWechatBtn, bind.getWeixin());
        showBind(activity.mWeiboIDTv, activity.mBindWeiboBtn, bind.getWeibo());
        int count = 0;
        // Example: mobile and weixin set, qq empty and weibo null give a count of 2, so the level
        // is 高 and the hint is 账号安全. A count of 1 gives 中 and 0 gives 低.
        for (String value : new String[]{bind.getMobile(), bind.getQQ(), bind.getWeixin(), bind.getWeibo()}) {
            if (value != null && value.length() > 0) {
                count++;
            }
        }
        activity.mUserSafeLevelTv.setText(count >= 2 ? "高" : count == 1 ? "中" : "低");
        activity.mUserSafeHintTv.setText(count >= 2 ? "账号安全" : "绑定更多登录方式，账号更安全");
    }

    private static void showBind(TextView idView, Button button, String value) {
        // A null or empty value counts as unbound. A bound row shows the value and its button is
        // disabled.
        boolean bound = value != null && value.length() > 0;
        idView.setText(bound ? value : "未绑定");
        button.setText(bound ? "已绑定" : "绑定");
        button.setEnabled(!bound);
    }

    static void handleBindError(ModifyUserInfoActivity activity, int code, Object obj) {
        // Shows obj as text when it is present, otherwise a generic bind failure message.
        ActivityStackManager.showToast(activity, obj != null ? String.valueOf(obj) : "绑定失败");
    }

    /** Sends one changed field of the user; the server answers with ok or an error code. */
    static Root postChange(String path, String field, String value) throws Exception {
        // Uses the plain Root type for answers that carry only the status fields.
        return postChange(path, field, value, Root.class);
    }

    static <T extends Root> T postChange(String path, String field, String value, Class<T> answer) throws Exception {
        // This is a blocking network call, so it must run off the main thread, as the tasks'
        // doWork does. It also needs a signed-in account for the token.
        Account account = ZSReaderSDK.instance().getAccount();
        // The form holds exactly two fields, token and the given one, sent form-urlencoded.
        FormBody body = new FormBody.Builder().add("token", account.getToken()).add(field, value).build();
        Request request = new Request.Builder().url(ApiService.getBaseUrl() + path).post(body).build();
        // The body is parsed whatever the HTTP status. Text that is not JSON of the answer type
        // throws, and the tasks turn that into null.
        Response response = new OkHttpClient().newCall(request).execute();
        try {
            return new Gson().fromJson(response.body().string(), answer);
        } finally {
            // The response is closed even when reading or parsing throws.
            response.close();
        }
    }

    void onChangeResult(Root root, String okText) {
        if (root != null && root.isOk()) {
            // This static flag is never reset in this class.
            infoChanged = true;
            // The account is saved again after the task has changed the User.
            ZSReaderSDK.instance().saveAccount(ZSReaderSDK.instance().getAccount());
            EventBusHolder.getBus().post(new NotifyEvent());
            showUser();
            ActivityStackManager.showToast(this, okText);
            // The nickname dialog closes only on success, so a failed rename keeps the typed text.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } else {
            // The server's msg is shown when present. A null answer from a failed request shows
            // the generic text.
            ActivityStackManager.showToast(this, root != null && root.getMsg() != null ? root.getMsg() : "修改失败，请重试");
        }
    }

    final class UpdateNicknameTask extends ProgressTask<String, Root> {
        private String nickname;

        UpdateNicknameTask(Activity activity, int msgRes) {
            super(activity, msgRes);
        }

        @Override
        public final Root doWork(String... params) {
            // The value is kept on the task so that onResult applies it only after the server
            // accepted it.
            this.nickname = params[0];
            try {
                return postChange("/user/change-nickname", "nickname", this.nickname);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onResult(Root root) {
            if (root != null && root.isOk()) {
                // user is the enclosing activity's field, and it changes only on an ok answer.
                user.setNickname(this.nickname);
            }
            onChangeResult(root, "昵称修改成功");
        }
    }

    final class UpdateGenderTask extends ProgressTask<String, Root> {
        private String gender;

        UpdateGenderTask(Activity activity, int msgRes) {
            super(activity, msgRes);
        }

        @Override
        public final Root doWork(String... params) {
            this.gender = params[0];
            try {
                return postChange("/user/change-gender", "gender", this.gender);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onResult(Root root) {
            if (root != null && root.isOk()) {
                user.setGender(this.gender);
            }
            onChangeResult(root, "性别修改成功");
        }
    }

    /** The answer to an avatar upload: the new picture's path on the image host. */
    static final class AvatarRoot extends Root {
        /**
         * Gson fills this from the avatar field of the JSON answer; it stays null when the field
         * is absent.
         */
        String avatar;
    }

    final class UpdateAvatarTask extends ProgressTask<String, AvatarRoot> {
        UpdateAvatarTask(Activity activity, int msgRes) {
            super(activity, msgRes);
        }

        @Override
        public final AvatarRoot doWork(String... params) {
            // The whole cropped file is read into memory and sent as Base64 without line breaks,
            // and the source closes on every path.
            try (BufferedSource in = Okio.buffer(Okio.source(new File(params[0])))) {
                byte[] picture = in.readByteArray();
                return postChange("/user/change-avatar", "avatar", Base64.encodeToString(picture, Base64.NO_WRAP), AvatarRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onResult(AvatarRoot root) {
            if (root != null && root.isOk()) {
                // The new avatar value is the one the server returned, not the local file path.
                user.setAvatar(root.avatar);
            }
            onChangeResult(root, "头像修改成功");
        }
    }
}
