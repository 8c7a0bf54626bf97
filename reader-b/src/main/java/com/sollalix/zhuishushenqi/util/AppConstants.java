/*
 * Holds two static strings that stay null until some code assigns them.
 */
package com.sollalix.zhuishushenqi.util;

public final class AppConstants
{
  public static String primary;
  public static String secondary;
}
