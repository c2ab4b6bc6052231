package com.belromex.yutianxia;

public final class Manifest {
  /**
   * Permission name, prefixed with the application package.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.belromex.yutianxia.permission.JPUSH_MESSAGE";
  }
}
