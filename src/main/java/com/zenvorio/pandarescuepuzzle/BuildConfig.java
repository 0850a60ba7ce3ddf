package com.zenvorio.pandarescuepuzzle;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
