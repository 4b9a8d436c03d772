package com.galnera.hlife;

/**
 * What the data-binding compiler generates for the app module.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
