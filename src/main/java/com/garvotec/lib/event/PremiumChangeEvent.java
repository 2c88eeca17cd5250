/*
 * Event carrying whether the premium no-ads state is now on.
 */
package com.garvotec.lib.event;

public class PremiumChangeEvent implements BaseEvent{
    public boolean isPremiumNoAds;
}
