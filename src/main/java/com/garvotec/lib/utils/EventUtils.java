package com.garvotec.lib.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through the default EventBus. Registering twice and unregistering twice
 * are both harmless.
 */
public class EventUtils {

    public static void registerEventBus(Object subscriber) {
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterEventBus(Object subscriber) {
        // A subscriber that was never registered is skipped.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
