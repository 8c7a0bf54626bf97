/*
 * Takes the sex choice from buttons in the layout and, at startup, adds one age radio button per
 * AGE_GROUPS entry. saveAndGoOn needs both choices: it maps the checked sex button to "0" or "1"
 * and reads the age label from the checked button's tag. Both go to prefs and, for a signed-in
 * user, into the saved profile and to the server. It then starts CategoryActivity and finishes.
 */
package com.ixverix.read.getuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixverix.read.R;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.session.LoginSession;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.ToastUtil;

/**
 * First onboarding step: the reader picks sex and age group. They are kept as "sex_select"
 * ("0" man, "1" woman, as UserEditActivity sends them) and "SELECT_SEX" (the age group, which
 * LoginSession.isBirthdaySet reads for a guest); a signed-in user's profile gets them too. Then
 * the category pick follows.
 */
public class UserGetActivity extends AppCompatActivity {
    /**
     * The labels appear in this order. Each is also stored as its button's tag, and the tag text
     * is what gets saved.
     */
    static final String[] AGE_GROUPS = {"00后", "95后", "90后", "85后", "80后"};

    private RadioGroup sexGroup;
    private RadioGroup ageGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_get);
        sexGroup = (RadioGroup) findViewById(R.id.rgSex);
        ageGroup = (RadioGroup) findViewById(R.id.rgAge);
        for (int i = 0; i < AGE_GROUPS.length; i++) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks checks by view id, so each added button needs its own generated id
            // to be checked on its own.
            button.setId(View.generateViewId());
            button.setText(AGE_GROUPS[i]);
            button.setTag(AGE_GROUPS[i]);
            ageGroup.addView(button);
        }
        Button next = (Button) findViewById(R.id.btnNext);
        next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                saveAndGoOn();
            }
        });
    }

    private void saveAndGoOn() {
        int sexId = sexGroup.getCheckedRadioButtonId();
        int ageId = ageGroup.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
        if (sexId == -1 || ageId == -1) {
            ToastUtil.showToast(getString(R.string.user_get_choose));
            return;
        }
        // Any checked button other than rbMale counts as "1".
        String sex = sexId == R.id.rbMale ? "0" : "1";
        // With "90后" checked, birthday becomes "90后".
        String birthday = findViewById(ageId).getTag().toString();
        PrefsManager.getInstance().putString("sex_select", sex);
        PrefsManager.getInstance().putString("SELECT_SEX", birthday);

        MissUser user = LoginSession.getCurrentUser();
        if (LoginSession.isLoggedIn() && user != null) {
            user.sex = sex;
            user.birthday = birthday;
            LoginSession.saveUser(user);
            // sex is always "0" or "1" here, so parseInt cannot fail; user.like is sent unchanged.
            ReaderApi.updateUserInfo(user.like, user.userName, user.nickName, Integer.parseInt(sex), birthday, user.city,
                    new ObjectCallback() {
                        @Override
                        public void onResult(Object result) {
                        }
                    });
        }
        startActivity(new Intent(this, CategoryActivity.class));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        finish();
    }
}
