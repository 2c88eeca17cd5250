/*
 * Plain stand-in for the Amazon mobile ads SDK: the properties of a loaded ad (none load here).
 */
package com.amazon.device.ads;

public class AdProperties {
}
