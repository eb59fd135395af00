package com.telneren.gis.apollo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telneren.gis.apollo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 127;
  public static final String VERSION_NAME = "4.6.2";
  public static final String HOST = "http://portal.example";
  public static final String HOST_AUTHENBUNDLEKEY = "http://portal.example/web/androidbundlepage.aspx";
  public static final String HOST_AUTHENPURCHASE = "http://portal.example/web/androidPage.aspx";
}
