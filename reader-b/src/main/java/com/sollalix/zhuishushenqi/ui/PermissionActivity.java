/*
 * Asks for runtime permissions on API 23 and above, either a fixed full set or the one feature
 * permission named by the "Permission" intent extra. Each onResume rebuilds the list of
 * permissions not yet granted, together with title and reason text for them. On the first run the
 * system dialog is shown straight away. On later runs, if text exists, an explanation dialog is
 * shown first. When nothing is pending, or every result is granted, the activity finishes, and for
 * a full-set request it goes on to SplashActivity. The is_force extra decides whether a denial
 * keeps the user here or just closes the activity.
 */
package com.sollalix.zhuishushenqi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Intent extra that sets forced; absent means true.
     */
    private static String IS_FORCE_KEY = "is_force";

    //全量权限请求
    private String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, //存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE //设备权限
              };
    //全量权限请求提示
    private String[] permissionTitles = new String[]{
            "·  存储权限", "",
            "·  电话权限"
    };
    /**
     * Parallel to permissions and permissionTitles by index; the empty title at index 1 gives
     * READ_EXTERNAL_STORAGE no dialog row, so the dialog shows at most two rows for the full set.
     */
    private String[] permissionReasons = new String[]{
            "下载书籍文件，降低流量消耗", "", "检验IMEI，保证帐号安全，防止帐号被盗"
    };

    //单个权限请求
    private String[] featurePermissions = new String[]{
            android.Manifest.permission.CAMERA, //相机权限
            Manifest.permission.SEND_SMS,//短信权限
            Manifest.permission.READ_CONTACTS//通讯录权限
    };
    //单个权限请求关键字
    private String[] featureKeys = new String[]{
            "CAMERA", "MESSAGE", "CONTACTS"
    };
    //单个权限请求提示
    private String[] featureTitles = new String[]{
            "·  相机权限", "·  发送短信权限", "·  联系人权限"
    };
    /**
     * featurePermissions, featureKeys, featureTitles and this array are parallel by index; the
     * "Permission" extra is matched against featureKeys to pick one entry.
     */
    private String[] featureReasons = new String[]{
            "扫码服务", "短信支付", "通讯录分享"
    };


    /**
     * Rebuilt on each forced onResume with the permissions that are still not granted.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    private Dialog permissionDialog = null;

    /**
     * Null means a full-set request; a feature key means one feature permission, which also stops
     * the move to SplashActivity.
     */
    private String requestedFeature = null;
    /**
     * Starts true so the first onResume always runs; once is_force is read as false, later
     * onResume calls return at once.
     */
    private boolean forced = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (!forced) {
                return;
            }
            getString(R.string.permission_format_title);
            getString(R.string.permission_format_content);
            Intent intent = getIntent();
            // The extras are read here rather than in onCreate, so every forced resume picks them
            // up again.
            requestedFeature = intent.getStringExtra("Permission");
            forced = intent.getBooleanExtra(IS_FORCE_KEY, true);
            List<String> describe = new ArrayList<>();
            pendingPermissions.clear();
            // At most one feature entry is used; an unknown key matches nothing and leaves the
            // pending list empty, so the activity finishes below.
            if (requestedFeature != null) {
                for (int i = 0; i < featurePermissions.length; i++) {
                    if (featureKeys[i].equals(requestedFeature)) {
                        if (addIfNotGranted(pendingPermissions, featurePermissions[i])) {
                        } else {
                            describe.add(featureTitles[i]);
                            describe.add(featureReasons[i]);
                        }
                        break;
                    }
                }
            } else {
                // For the full set, a permission that needs explaining adds its title and reason
                // unless the title is empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (addIfNotGranted(pendingPermissions, permissions[i])) {
                    } else if (!permissionTitles[i].equals("")) {
                        describe.add(permissionTitles[i]);
                        describe.add(permissionReasons[i]);
                    }
                }
            }
            // The stored flag is false until the first system request has been made, which sets it
            // to true further down.
            boolean isfrist = AdvertHelper.getBoolean(this, "PermissionsActivityIsFirst", false);
            if (pendingPermissions.size() > 0) {
                if (isfrist) {
                    if (describe.size() > 0) {
                        // The dialog's button leads to the request, through
                        // PermissionGrantClickListener; with no text to show, the system request
                        // is made directly.
                        permissionDialog = showPermissionDialog(this, describe);
                    } else {
                        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()])
                                , 0x1 << 12);
                    }
                } else {
                    // 在这些设备的 Android 8.0 上逐个请求权限
                    if (AccountUtils.needsSinglePermissionRequests()
                            && android.os.Build.VERSION.SDK_INT ==  26) {
                        // On Android 8.0 devices that AccountUtils flags, each permission gets its
                        // own request call with the same code, 4096 (0x1 << 12).
                        for (String permission : pendingPermissions) {
                            requestPermissions(new String[]{permission}
                                    , 0x1 << 12);
                        }
                    } else {
                        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()])
                                , 0x1 << 12);
                    }
                    // Set after the first request, so later resumes go through the explanation
                    // branch above.
                    AdvertHelper.putBoolean(this, "PermissionsActivityIsFirst", true);
                }
            } else {
                // Nothing pending: an open explanation dialog is closed before finishing.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // SplashActivity is started only when requestedFeature is none of the three
                // feature keys, which includes a null full-set request.
                if (!featureKeys[1].equals(requestedFeature) && !featureKeys[0].equals(requestedFeature)&&!featureKeys[2].equals(requestedFeature)) {
                    startActivity(new Intent(this, SplashActivity.class));
                }
                PermissionActivity.this.finish();
            }
        }
    }

    /**
     * Adds the permission to list when it is not granted. It returns false only when it is missing
     * and the system says no rationale should be shown; the caller adds explanation text only on
     * false. A granted permission returns true and is not added.
     */
    @SuppressLint("NewApi")
    private boolean addIfNotGranted(List<String> list, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 4096 is the code every request in onResume uses; other codes go to the superclass.
        if (requestCode != 0x1 << 12) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, as when a request is interrupted, changes nothing and waits for
        // the next resume.
        if (grantResults.length == 0) {
            return;
        }
        // Granted is 0 and denied is -1, so the sum is 0 only when all are granted; for example,
        // three permissions with one denied sum to -1.
        int permissionCheck = 0;
        for (int i = 0; i < grantResults.length; i++) {
            permissionCheck += grantResults[i];
        }
        // A sum of -2 is still accepted when both location permissions were in the request, which
        // covers exactly two denials there; any other nonzero sum is a failure.
        if (permissionCheck != 0 && !(permissionCheck == -2 && Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION) && Arrays.asList(permissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            // Not forced: a denial just closes the activity; forced: a toast is shown and the
            // activity stays for the next resume.
            if (!forced) {
                PermissionActivity.this.finish();
                return;
            }
            ActivityStackManager.showToast(PermissionActivity.this, getString(R.string.permission_fail), Toast.LENGTH_SHORT);
            return;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // Full-set success goes on to SplashActivity; feature success finishes only when not
        // forced, and a forced feature request stays open until the next resume finds nothing
        // pending.
        if (requestedFeature == null) {
            startActivity(new Intent(PermissionActivity.this, SplashActivity.class));
            PermissionActivity.this.finish();
        } else {
            if (!forced) {
                PermissionActivity.this.finish();
            }
            return;
        }
    }

    /**
     * Builds the explanation dialog from describe, which alternates title and reason. Each pair
     * fills one of six rows: row i/2, child i%2, with child 0 the title and child 1 the reason.
     * For example, four entries show rows 1 and 2 and leave the other four hidden.
     */
    private Dialog showPermissionDialog(Context context, List<String> describe) {
        int[] LINEARLAYOUTS = {
                R.id.linearLayout1,
                R.id.linearLayout2,
                R.id.linearLayout3,
                R.id.linearLayout4,
                R.id.linearLayout5,
                R.id.linearLayout6
        };
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View permissionDlg = LayoutInflater
                .from(context)
                .inflate(R.layout.permission_activity_dlg, null);

        List<LinearLayout> linearLayouts = new ArrayList<>();

        // All rows start hidden, so rows from unused pairs never show.
        for (int i = 0; i < LINEARLAYOUTS.length; i++) {
            LinearLayout linearLayout = (LinearLayout) permissionDlg.findViewById(LINEARLAYOUTS[i]);
            linearLayout.setVisibility(View.GONE);
            linearLayouts.add(linearLayout);
        }
        for (int i = 0; i < describe.size(); i++) {
            LinearLayout linearLayout = linearLayouts.get(i / 2);
            linearLayout.setVisibility(View.VISIBLE);
            ((TextView) linearLayout.getChildAt(i % 2)).setText(describe.get(i));
        }

        TextView go = (TextView) permissionDlg.findViewById(R.id.go);

        // Back-button cancel works only when not forced, and touching outside never closes the
        // dialog.
        dialog = builder
                .setCancelable(!forced)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The custom layout is placed in the window after show(), replacing the builder's content.
        dialog.getWindow().setContentView(permissionDlg);
        go.setOnClickListener(new PermissionGrantClickListener(this,dialog));
        // Cancel and dismiss listeners are attached only when not forced; a forced dialog can only
        // be left through the go button.
        if(!forced){
            dialog.setOnCancelListener(new PermissionCancelListener(this));
            dialog.setOnDismissListener(new PermissionDismissListener(this));
        }
        return dialog;
    }

    /**
     * Static check usable from any context; it uses ActivityCompat, so it also works below API 23.
     */
    public static boolean isPermissionGranted(Context context,String permission){
        return ActivityCompat.checkSelfPermission(context,permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
