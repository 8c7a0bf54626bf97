/*
 * Static debug, error and info logging entry points, each taking two strings, alongside a stored
 * tag prefix and an enabled flag.
 */
package com.sollalix.zhuishushenqi.util;

public final class AppLog
{
  private static String tagPrefix = "zhuishushenqi----";
  private static boolean enabled;

  public static void debug(String paramString1, String paramString2)
  {
  }

  public static void error(String paramString1, String paramString2)
  {
  }

  public static void info(String paramString1, String paramString2)
  {
  }
}
