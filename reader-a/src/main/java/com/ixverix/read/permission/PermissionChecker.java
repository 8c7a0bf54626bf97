/*
 * Reports whether any runtime permission in a given set is still denied to the app, checking each
 * one through ContextCompat.checkSelfPermission.
 */
package com.ixverix.read.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

  private final Context context;

  public PermissionChecker(Context context) {
    // Keeping the application context means an Activity passed in is never retained by this
    // object.
    this.context = context.getApplicationContext();
  }

  private boolean isDenied(String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
  }

  /**
   * Stops at the first denied permission; with no arguments the loop never runs and the result is
   * false.
   */
  public boolean anyDenied(String... permissions) {
    for (String permission : permissions) {
      if (isDenied(permission)) {
        return true;
      }
    }
    return false;
  }
}
