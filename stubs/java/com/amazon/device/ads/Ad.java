/*
 * Plain stand-in for the Amazon mobile ads SDK: an ad.
 */
package com.amazon.device.ads;

public interface Ad {
}
