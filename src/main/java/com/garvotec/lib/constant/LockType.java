/*
 * Integer codes that tell a pattern lock apart from a PIN lock.
 */
package com.garvotec.lib.constant;

public class LockType {
    public static final int TYPE_PATTERN = 1;
    public static final int TYPE_PIN = 2;
}
