/*
 * Holds the package-scoped C2D_MESSAGE permission name for code references.
 */
package com.garvotec.galleryvault;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.garvotec.galleryvault.permission.C2D_MESSAGE";
  }
}
