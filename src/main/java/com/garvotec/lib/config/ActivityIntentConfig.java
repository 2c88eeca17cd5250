package com.garvotec.lib.config;

/**
 * Page names passed to ActivityUtils.openPage; each must match a name in app_page_config.json.
 */
public interface ActivityIntentConfig {

    String ACTIVITY_INTENT_MAIN_INTERFACE = "Main";
    String ACTIVITY_INTENT_PAYMENT = "Payment";
    String ACTIVITY_INTENT_UNLOCK = "Unlock";

}
