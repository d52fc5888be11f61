package com.lansadex.module_meme_avatar;

/**
 * Data-binding variable ids of this module's layouts; the values match every module's BR.
 */
public class BR {
  /**
   * 0 stands for all variables at once when changes are reported.
   */
  public static final int _all = 0;

  public static final int item = 1;
}
