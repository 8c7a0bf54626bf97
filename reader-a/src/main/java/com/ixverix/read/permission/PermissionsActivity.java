/*
 * Asks for the permissions named in the launching intent and reports the outcome to the launching
 * activity through its result code. onResume checks the permissions each time the screen comes to
 * the front. If any is missing, it requests them once and clears requestDone, so the resume that
 * follows the system dialog does not ask again. onRequestPermissionsResult finishes with
 * PERMISSIONS_GRANTED when every result is granted. Otherwise it shows a dialog: quitting finishes
 * with PERMISSIONS_DENIED, and the settings button sets requestDone so the check runs again when
 * the user comes back from the app's settings page.
 */
package com.ixverix.read.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks for the runtime permissions it is given. It answers its caller with
 * PERMISSIONS_GRANTED (0) when all are granted, or PERMISSIONS_DENIED (1) when the user refuses
 * and chooses to quit (the splash then closes the app).
 */
public class PermissionsActivity extends AppCompatActivity {
    public static final int PERMISSIONS_GRANTED = 0;
    public static final int PERMISSIONS_DENIED = 1;

    /**
     * Only this code is accepted in onRequestPermissionsResult; an answer carrying any other code
     * falls into the missing-permission dialog.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.ixverix.read.permission.extra_permission";

    private PermissionChecker checker;
    /** False while the screen is waiting for the user's answer to the system request. */
    private boolean requestDone = true;

    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    public static void start(Activity activity, int requestCode, String... permissions) {
        startForResult(activity, requestCode, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the permission array there is nothing to check, so a launch that skipped
        // startForResult fails at once instead of later with a null array.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity needs to be started with startForResult");
        }
        checker = new PermissionChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While requestDone is false, a system request is still open, and resuming must not start
        // a second one.
        if (requestDone) {
            String[] permissions = getPermissions();
            if (checker.anyDenied(permissions)) {
                // Cleared before the request because the system permission dialog pauses and
                // resumes this activity; without the flag, every resume would request again.
                requestDone = false;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allGranted();
            }
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // hasAllGranted returns true for an empty result array because its loop never runs, so an
        // empty answer counts as all granted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllGranted(grantResults)) {
            requestDone = true;
            allGranted();
        } else {
            showMissingPermissionDialog();
        }
    }

    private static boolean hasAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"打开所需权限。");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSIONS_DENIED);
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before leaving for the settings page, so that the onResume after the user
                // returns checks the permissions again and either finishes or asks anew.
                requestDone = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        // Back and outside taps cannot dismiss the dialog, so the screen always ends on one of the
        // two buttons rather than idling with no result.
        builder.setCancelable(false);
        builder.show();
    }
}
