/*
 * Launcher-side activity that keeps TransferActivity's open-main-then-finish behaviour unchanged.
 */
package com.garvotec.galleryvault;

import com.garvotec.lib.TransferActivity;

public class DispatcherActivity extends TransferActivity {

    @Override
    protected void onResume() {
        super.onResume();
    }

}
