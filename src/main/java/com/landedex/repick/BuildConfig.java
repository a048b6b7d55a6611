package com.landedex.repick;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.landedex.repick";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.02";
  public static final int VERSION_CODE = 27;
}
