/*
 * Declares an empty activity whose behavior comes from BaseActivity and the intent extra key
 * constants.
 */
package com.garvotec.basic.vault.activity;

import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;

public class VideoHandleActivity extends BaseActivity implements IntentExtraDataKeyConfig {
}
