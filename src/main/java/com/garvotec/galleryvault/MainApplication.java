/*
 * Application entry that runs App's startup sequence with nothing added.
 */
package com.garvotec.galleryvault;

import com.garvotec.lib.App;

public class MainApplication extends App {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
