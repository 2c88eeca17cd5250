/*
 * The hand-off runs in onResume, not onCreate, so every resume of this activity reopens the main
 * page and then finishes.
 */
package com.garvotec.lib;

import com.garvotec.lib.utils.ActivityUtils;

/**
 * @Desc 中转Activity，打开主界面后关闭自身
 */
public class TransferActivity extends BaseActivity {


    @Override
    protected void onResume() {
        super.onResume();
        initParams();
    }

    private void initParams() {
        ActivityUtils.getInstance().openMain(mContext);
        finish();
    }
}
