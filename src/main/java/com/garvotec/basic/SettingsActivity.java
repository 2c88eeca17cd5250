/*
 * Settings screen that mirrors the stored lock settings into its switches and rows, and writes the
 * user's changes back through AcacheUtil. onCreate sets state from the cache in initView, then
 * attaches handlers in initListener, then loads a banner ad. Turning a pattern or PIN switch on
 * opens LockPatternActivity for a result, and onActivityResult rereads the cache to decide whether
 * setup took effect. Turning one off asks for confirmation, and the dialog's dismiss listener
 * re-syncs the switch with the cache. The lock-type row is visible only while both a pattern and a
 * PIN are stored.
 */
package com.garvotec.basic;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvotec.basic.databinding.ActivitySettingsBinding;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.constant.LockType;
import com.garvotec.lib.dialog.CustomAlertDialog;
import com.garvotec.lib.event.RecordStatusChangedEvent;
import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.ActivityUtils;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.ScreenUtils;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.widget.BeautifulSlipButton;
import com.google.android.gms.ads.AdSize;

import java.util.List;

/**
 * 设置
 */
public class SettingsActivity extends ToolbarActivity<ActivitySettingsBinding> implements IntentExtraDataKeyConfig, View.OnClickListener {


    /**
     * Request codes passed to switchActivityforResult by the pattern and PIN switch listeners;
     * onActivityResult compares against them to know which switch and rows to update.
     */
    private final int REQUEST_PASSWORD_PATTERN = 2001;
    private final int REQUEST_PASSWORD_PIN = 2002;
    /**
     * Created lazily in showAd and only when ads are shown, so it stays null for premium users;
     * onDestroy checks for that before finishing it.
     */
    private AdsLoader adsLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setCenterTitleBar(ViewUtils.getString(R.string.settings));//设置标题文字
        // Switch states and row visibility are set from the cache before any listener is attached
        // in initListener.
        initView();
        initListener();
        showAd();//展示广告
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; success is judged only by whether the cache now
        // holds a pattern.
        if (requestCode == REQUEST_PASSWORD_PATTERN) {//手势密码界面结果回调
            // The type row is revealed only when a PIN was already stored, since choosing a type
            // needs both locks present.
            if (AcacheUtil.isHavePattern()) {
                if (AcacheUtil.isHavePin()) {
                    bindingView.btvPasswordType.setVisibility(View.VISIBLE);//行内对按扭控件可见
                    bindingView.tvTipPasswordType.setVisibility(View.VISIBLE);
                    // TYPE_PIN shows as PIN; any other value is shown as pattern, matching
                    // initView and changePasswordType.
                    if (AcacheUtil.getLockType() == LockType.TYPE_PIN) {
                        bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pin), false, true);//更改按扭控件的介绍文字为"Pin码"
                    } else {
                        bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pattern), false, true);//更改按扭控件的介绍文字为"图案"
                    }
                }
                // Rereads the cache so the change-pattern row appears now that a pattern exists.
                showChangePassword();
            } else {
                // No stored pattern after returning means setup did not finish, for example the
                // user backed out, so the switch the user just turned on is moved back off.
                bindingView.bsPattern.updateSwichState(false);
            }
        } else if (requestCode == REQUEST_PASSWORD_PIN) {
            // Same handling as the pattern branch, with the roles of PIN and pattern swapped.
            if (AcacheUtil.isHavePin()) {
                if (AcacheUtil.isHavePattern()) {
                    bindingView.btvPasswordType.setVisibility(View.VISIBLE);
                    bindingView.tvTipPasswordType.setVisibility(View.VISIBLE);
                    if (AcacheUtil.getLockType() == LockType.TYPE_PIN) {
                        bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pin), false, true);
                    } else {
                        bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pattern), false, true);
                    }
                }
                showChangePassword();
            } else {
                // Setup of the PIN did not finish, so the PIN switch returns to off.
                bindingView.bsPin.updateSwichState(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that isFastClick reports as too quick are dropped, so a double tap cannot
        // open two lock screens or toggle the type twice.
        if (ViewUtils.isFastClick()) return;
        int id = v.getId();
        // All three clickable rows share this handler and are told apart by view id.
        if (id == R.id.btvPasswordType) {//切换解锁方式，图案 或 Pin码
            changePasswordType();
        } else if (id == R.id.btvChangePattern) {//ChangePattern手势密码按扭
            Bundle bundle = new Bundle();
            // Passes the same set-lock flag as the switch listeners, so the change rows open
            // LockPatternActivity the same way setup does.
            bundle.putBoolean(EXTRA_IS_SET_LOCK, true);
            // TYPE_PATTERN as restrict_lock_type limits LockPatternActivity to pattern entry; these
            // change screens are started without a request code, so no result comes back here.
            bundle.putInt(EXTRA_RESTRICT_LOCK_TYPE, LockType.TYPE_PATTERN);
            ActivityUtils.getInstance().switchActivity(mContext, LockPatternActivity.class, bundle);//设置图案密码
        } else if (id == R.id.btvChangePin) {//ChangePin密码按扭，调到相同界面
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_IS_SET_LOCK, true);
            // TYPE_PIN restricts the same screen to PIN entry.
            bundle.putInt(EXTRA_RESTRICT_LOCK_TYPE, LockType.TYPE_PIN);
            ActivityUtils.getInstance().switchActivity(mContext, LockPatternActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adsLoader is null when no ad was loaded, such as for premium users.
        if (null != adsLoader) {
            adsLoader.finish();//摧毁ADsLoader
        }
    }

    private void initView() {//设置按扭初始化
        // Each switch is driven purely by whether its lock is stored in the cache.
        if (AcacheUtil.isHavePattern()) {//确认缓存中是否包含Pattern图案密码
            bindingView.bsPattern.updateSwichState(true);//更新开关状态
        } else {
            bindingView.bsPattern.updateSwichState(false);
        }
        if (AcacheUtil.isHavePin()) {//确认缓存中是否包含Pin码密码
            bindingView.bsPin.updateSwichState(true);//更新开关状态
        } else {
            bindingView.bsPin.updateSwichState(false);//更新开关状态
        }
        // With zero or one lock stored the type row and its tip are hidden; with both stored the
        // row shows the current type.
        if (AcacheUtil.isHavePin() && AcacheUtil.isHavePattern()) {//2种密码是否都存在
            bindingView.btvPasswordType.setVisibility(View.VISIBLE);//行内对按扭控件可见
            bindingView.tvTipPasswordType.setVisibility(View.VISIBLE);//行内对按扭控件可见（底部备注文字）
            if (AcacheUtil.getLockType() == LockType.TYPE_PIN) {
                bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pin), false, true);//更改按扭控件的介绍文字为"Pin码"
            } else {
                bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pattern), false, true);//更改按扭控件的介绍文字为"图案"
            }
        } else {
            bindingView.btvPasswordType.setVisibility(View.GONE);//行内对按扭控件隐藏
            bindingView.tvTipPasswordType.setVisibility(View.GONE);//底部备注文字隐藏
        }
        // Also decides which change rows are visible, using the same cache checks.
        showChangePassword();//展示修改密码区域
        // These two switches reflect the stored flags directly; no permission is rechecked when
        // the screen opens.
        bindingView.bsIntruderRecord.updateSwichState(AcacheUtil.getOpenIntruderRecord());//更新开关状态
        bindingView.bsFingerprint.updateSwichState(AcacheUtil.getOpenFingerprint());
    }

    private void initListener() {
        bindingView.bsPattern.setOnSwitchExtentListener(new BeautifulSlipButton.OnSwitchExtendListener() {
            @Override
            public void onSwitchExtend(boolean isSwitchOn) {//接口回调 确认是否打开
                if (isSwitchOn) {
                    // Turning the switch on when a pattern already exists does nothing; only a
                    // missing pattern opens the setup screen.
                    if (!AcacheUtil.isHavePattern()) {//缓存中是否有图案密码
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(EXTRA_IS_SET_LOCK, true);
                        bundle.putInt(EXTRA_RESTRICT_LOCK_TYPE, LockType.TYPE_PATTERN);
                        // The result arrives in onActivityResult under REQUEST_PASSWORD_PATTERN,
                        // which rolls the switch back if no pattern was saved.
                        ActivityUtils.getInstance().switchActivityforResult(mContext, LockPatternActivity.class, bundle, REQUEST_PASSWORD_PATTERN);
                    }
                } else {
                    // Turning the switch off with no stored pattern does nothing.
                    if (AcacheUtil.isHavePattern()) {

                        CustomAlertDialog clearPatternConfirmDialog = new CustomAlertDialog(mActivity);
                        // Taps outside the dialog do not close it, so the user must choose cancel
                        // or confirm.
                        clearPatternConfirmDialog.builder()
                                .setCanceledOnTouchOutside(false)
                                .setMsg(R.string.pattern_will_be_cleared)
                                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        clearPatternConfirmDialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After removal the type row and tip are hidden, and
                                        // showChangePassword rereads the cache to update the
                                        // change rows.
                                        AcacheUtil.removeLockIds();//确定清除缓存
                                        bindingView.btvPasswordType.setVisibility(View.GONE);
                                        bindingView.tvTipPasswordType.setVisibility(View.GONE);
                                        showChangePassword();
                                    }
                                })
                                .show();

                        // Attached after show(); whichever way the dialog closes, the switch is
                        // reset from the cache. Example: the user slides the switch off, then taps
                        // cancel; the pattern is still stored, so the switch goes back on.
                        clearPatternConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (AcacheUtil.isHavePattern()) {
                                    bindingView.bsPattern.updateSwichState(true);
                                } else {
                                    bindingView.bsPattern.updateSwichState(false);
                                }
                            }
                        });


                    }
                }
            }
        });
        bindingView.bsPin.setOnSwitchExtentListener(new BeautifulSlipButton.OnSwitchExtendListener() {//Pin创建
            @Override
            public void onSwitchExtend(boolean isSwitchOn) {
                if (isSwitchOn) {
                    // Turning the switch on when a PIN already exists does nothing; otherwise the
                    // PIN setup screen opens and its result is handled under REQUEST_PASSWORD_PIN.
                    if (!AcacheUtil.isHavePin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(EXTRA_IS_SET_LOCK, true);
                        bundle.putInt(EXTRA_RESTRICT_LOCK_TYPE, LockType.TYPE_PIN);
                        ActivityUtils.getInstance().switchActivityforResult(mContext, LockPatternActivity.class, bundle, REQUEST_PASSWORD_PIN);
                    }
                } else {
                    if (AcacheUtil.isHavePin()) {

                        // Same confirm-then-resync flow as the pattern switch, applied to the PIN.
                        CustomAlertDialog clearPinConfirmDialog = new CustomAlertDialog(mActivity);
                        clearPinConfirmDialog.builder()
                                .setCanceledOnTouchOutside(false)
                                .setMsg(R.string.pin_will_be_cleared)
                                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        clearPinConfirmDialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // After removal the type row is hidden and the change rows
                                        // are refreshed from the cache.
                                        AcacheUtil.removeLockPin();
                                        bindingView.btvPasswordType.setVisibility(View.GONE);
                                        bindingView.tvTipPasswordType.setVisibility(View.GONE);
                                        showChangePassword();
                                    }
                                })
                                .show();

                        // If the user cancels and the PIN is still stored, the switch returns to
                        // on; otherwise it stays off.
                        clearPinConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (AcacheUtil.isHavePin()) {
                                    bindingView.bsPin.updateSwichState(true);
                                } else {
                                    bindingView.bsPin.updateSwichState(false);
                                }
                            }
                        });

                    }
                }
            }
        });

        // These rows are handled in onClick, which filters fast repeated taps.
        bindingView.btvPasswordType.setOnClickListener(this);
        bindingView.btvChangePattern.setOnClickListener(this);
        bindingView.btvChangePin.setOnClickListener(this);

        bindingView.bsIntruderRecord.setOnSwitchExtentListener(new BeautifulSlipButton.OnSwitchExtendListener() {   //入侵记录开关
            @Override
            public void onSwitchExtend(boolean isSwitchOn) {
                if (isSwitchOn) {
                    // Enabling intruder recording needs both camera and storage-write permission;
                    // onLessTarget and either onGranted variant save the setting, while onDenied
                    // turns the switch back off and saves nothing.
                    requestRunTimePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {

                        @Override
                        public void onLessTarget() {
                            changeIntrude(isSwitchOn);
                        }

                        @Override
                        public void onGranted() {
                            changeIntrude(isSwitchOn);
                        }

                        @Override
                        public void onGranted(List<String> grantedPermission) {
                            changeIntrude(isSwitchOn);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            bindingView.bsIntruderRecord.updateSwichState(false);
                        }
                    });
                } else {
                    // Turning it off needs no permission, so the flag is saved and the event is
                    // posted at once.
                    changeIntrude(isSwitchOn);
                }
            }
        });
        bindingView.bsFingerprint.setOnSwitchExtentListener(new BeautifulSlipButton.OnSwitchExtendListener() {     //使用指纹开关
            @Override
            public void onSwitchExtend(boolean isSwitchOn) {
                if (isSwitchOn) {
                    // Enabling fingerprint unlock asks for the fingerprint permission first; a
                    // denial moves the switch back off without changing the stored flag.
                    requestRunTimePermission(new String[]{Manifest.permission.USE_FINGERPRINT}, new PermissionListener() {

                        @Override
                        public void onLessTarget() {
                            changeFingerprint(isSwitchOn);
                        }

                        @Override
                        public void onGranted() {
                            changeFingerprint(isSwitchOn);
                        }

                        @Override
                        public void onGranted(List<String> grantedPermission) {
                            changeFingerprint(isSwitchOn);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            bindingView.bsFingerprint.updateSwichState(false);
                        }
                    });
                } else {
                    // Turning fingerprint off is saved immediately without a permission request.
                    changeFingerprint(isSwitchOn);
                }
            }
        });
    }

    /**
     * Called from the intruder switch only after permission succeeds or when switching off, so the
     * stored flag matches the switch.
     */
    private void changeIntrude(boolean isSwitchOn) {//保存入侵记录开关状态并发送事件
        // The flag is written before the event is posted, so subscribers that read the cache see
        // the new value.
        AcacheUtil.setOpenIntruderRecord(isSwitchOn);
        RecordStatusChangedEvent statusChangedEvent = new RecordStatusChangedEvent(isSwitchOn);
        EventUtils.post(statusChangedEvent);//控件状态改变，接下去去通知
    }

    /**
     * Stores the fingerprint flag that initView later reads to set the switch.
     */
    private void changeFingerprint(boolean isSwitchOn) {//使用指纹 控件 存缓存
        AcacheUtil.setOpenFingerprint(isSwitchOn);
    }

    /**
     * Computes visibility of the change-password area from the cache each time it is called, so it
     * can be rerun after any add or remove.
     */
    private void showChangePassword() {//显示修改密码区域
        boolean isPatternEnable = AcacheUtil.isHavePattern();//缓存中是否存在pattern
        boolean isPinEnable = AcacheUtil.isHavePin();//缓存中是否存在Pin码
        // With neither lock stored the whole area is hidden and the inner rows are left as they
        // were.
        if (!isPatternEnable && !isPinEnable) {
            bindingView.lnChangePassword.setVisibility(View.GONE);//大布局不可见
        } else {
            bindingView.lnChangePassword.setVisibility(View.VISIBLE);
            // Each change row is shown only for a lock that exists; with only a PIN stored, just
            // the change-PIN row is visible.
            if (isPatternEnable) {
                bindingView.btvChangePattern.setVisibility(View.VISIBLE);
            } else {
                bindingView.btvChangePattern.setVisibility(View.GONE);
            }
            if (isPinEnable) {
                bindingView.btvChangePin.setVisibility(View.VISIBLE);
            } else {
                bindingView.btvChangePin.setVisibility(View.GONE);
            }
            if (isPatternEnable && isPinEnable) {
                // Applied only when both rows are visible together.
                bindingView.btvChangePattern.setBackgroundType(5);
            }
        }
    }

    /**
     * Toggles between the two types: TYPE_PIN becomes TYPE_PATTERN, and any other value becomes
     * TYPE_PIN.
     */
    private void changePasswordType() {//密码转换
        // Writes the new type to the cache first, then updates the row text so the two stay in
        // step.
        if (AcacheUtil.getLockType() == LockType.TYPE_PIN) {//根据缓存中的type值确认当前方式
            AcacheUtil.setLockType(LockType.TYPE_PATTERN);
            bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pattern), false, true);//菜单按钮控件展示"图案"
        } else {
            AcacheUtil.setLockType(LockType.TYPE_PIN);
            bindingView.btvPasswordType.showContent(ViewUtils.getString(R.string.pin), false, true);//菜单按钮控件展示"Pin码"
        }
    }

    private void showAd() {//展示广告
        // Premium users get no ad and adsLoader is never created.
        if (!AcacheUtil.isPremiumNoAds()) {
            RelativeLayout adContainer = bindingView.rlAdContainerSettings;//广告容器
            // Banner width is the full screen width converted from pixels to dp; the height is
            // fixed at 100.
            AdSize adSize = new AdSize(ScreenUtils.px2Dp(ScreenUtils.getScreenWidth()), 100);//广告尺寸
            // An existing loader is reused, so calling showAd again only reloads the banner
            // instead of building a second loader.
            if (null == adsLoader) {//广告加载器为空时创建
                adsLoader = new AdsLoader.Builder()
                        .setContext(mContext)
                        .setAdContainer(adContainer)
                        .setAdMobBannerSize(adSize)
                        .build();
            }
            adsLoader.loadAdmobBanner();//加载banner类型广告
        }
    }
}
