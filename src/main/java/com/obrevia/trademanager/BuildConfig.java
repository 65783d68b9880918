package com.obrevia.trademanager;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ObreVia.TradeManager";
  public static final String BUILD_TYPE = "release";
  
  public static final String RECYN_URL = "https://api.example/rest/rest/";
  
  public static final int VERSION_CODE = 601;
  public static final String VERSION_NAME = "0.6.1";
}
