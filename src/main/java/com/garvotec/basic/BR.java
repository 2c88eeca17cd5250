/*
 * Integer ids for data-binding variables, assigned from 0 in alphabetical order of the variable
 * names.
 */
package com.garvotec.basic;

public class BR {
  /**
   * Id 0 stands for all bindable properties of an object at once.
   */
  public static final int _all = 0;

  public static final int command = 1;

  public static final int fileBean = 2;

  public static final int intruderBean = 3;

  public static final int listener = 4;

  public static final int musicBean = 5;

  public static final int name = 6;

  public static final int pictureDirectoryBean = 7;

  public static final int selected = 8;

  public static final int vaultPictureBean = 9;

  public static final int vaultVideoBean = 10;

  public static final int videoDirectoryBean = 11;
}
