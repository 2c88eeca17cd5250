package com.garvotec.lib.config;

/**
 * Page names are passed to ActivityUtils.openPage; LifeCycleHandler passes the literal "Unlock"
 * and must match UNLOCK.
 */
public interface ActivityIntentConfig {

    String ACTIVITY_INTENT_MAIN_INTERFACE = "Main";
    String ACTIVITY_INTENT_PAYMENT = "Payment";
    String ACTIVITY_INTENT_UNLOCK = "Unlock";

}
