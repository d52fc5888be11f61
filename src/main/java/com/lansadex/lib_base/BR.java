package com.lansadex.lib_base;

/**
 * Data-binding variable ids; every module's BR gives the same values. Binding rows read their record
 * from {@code item} (see AdapterUtils.bindItem).
 */
public class BR {
  public static final int _all = 0;

  /**
   * AdapterUtils.bindItem fills rows through this id; changing it stops data-binding rows from
   * filling.
   */
  public static final int item = 1;
}
