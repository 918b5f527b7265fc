/*
 * A static facade over the ZLogCore singleton. Every logging method first rewrites the tag through
 * buildTag, then forwards a level constant, the tag, the message and an optional Throwable to the
 * core. setLogLevel forwards the threshold unchanged. The levels run from VERBOSE to ASSERT, and
 * wtf is the entry point for the ASSERT level.
 */
package com.ixvoro.android.zview.core;

import com.ixvoro.android.zview.core.log.ZLogCore;

/**
 * 对核心的简单封装
 *
 * <p>{Log.ASSERT} 用 {wtf} 替代
 *
 */
public final class ZLog {

  /**
   * These numbers equal the android.util.Log priority constants of the same names, so values taken
   * from Log can be passed to setLogLevel.
   */
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  public static final int ASSERT = 7;

  public static void v(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(VERBOSE, tag, msg);
  }

  public static void d(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(DEBUG, tag, msg);
  }

  public static void i(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(INFO, tag, msg);
  }

  public static void w(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(WARN, tag, msg);
  }

  public static void e(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(ERROR, tag, msg);
  }

  // assertion failed
  public static void wtf(String tag, String msg) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(ASSERT, tag, msg);
  }

  public static void v(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(VERBOSE, tag, msg, tr);
  }

  public static void d(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(DEBUG, tag, msg, tr);
  }

  public static void i(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(INFO, tag, msg, tr);
  }

  public static void w(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(WARN, tag, msg, tr);
  }

  public static void e(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(ERROR, tag, msg, tr);
  }

  // assertion failed
  public static void wtf(String tag, String msg, Throwable tr) {
    tag = buildTag(tag);
    ZLogCore.getInstance().log(ASSERT, tag, msg, tr);
  }

  public static void setLogLevel(int level) {
    ZLogCore.getInstance().setLogLevel(level);
  }

  /**
   * A null or empty tag becomes "ZView"; any other tag is prefixed, so "Camera" becomes
   * "ZView.Camera". No length limit is applied.
   */
  public static String buildTag(String tag) {
    if (tag == null || tag.isEmpty()) {
      tag = "ZView";
    } else {
      tag = "ZView." + tag;
    }
    return tag;
  }
}
