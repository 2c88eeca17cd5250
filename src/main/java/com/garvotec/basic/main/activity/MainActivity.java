/*
 * Runs the app's main screen: a toolbar with two tab icons over a ViewPager holding a
 * file-encryption page and a break-in page, plus a navigation drawer of settings, payment, share,
 * contact, about and restore entries. onCreate binds the layout and starts a chain of init
 * methods, each calling the next, that wires views, the drawer header and the pages. Drawer
 * entries that open another screen only record an action code and close the drawer, and the close
 * listener then runs that action. Lock state picks between the set-lock and unlock screens, and
 * premium-change events switch the header between premium and upgrade states.
 */
package com.garvotec.basic.main.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvotec.basic.AboutActivity;
import com.garvotec.basic.FileRestoreActivity;
import com.garvotec.basic.LockPatternActivity;
import com.garvotec.basic.PaymentDialog;
import com.garvotec.basic.R;
import com.garvotec.basic.SettingsActivity;
import com.garvotec.basic.databinding.ActivityMainBinding;
import com.garvotec.basic.databinding.NavHeaderMainBinding;
import com.garvotec.basic.fragment.BreakInFragment;
import com.garvotec.basic.fragment.FileEncryFragment;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.adapter.MyFragmentPagerAdapter;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.event.PremiumChangeEvent;
import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.ActivityUtils;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.ViewUtils;
import com.garvotec.lib.view.statusbar.StatusBarUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, IntentExtraDataKeyConfig,
        RewardedVideoAdListener, ActivityCodeConfig {

    private DrawerLayout drawerLayout;
    private NavigationView navView;
    private Toolbar toolbar;
    private FrameLayout llTitleMenu;
    private ViewPager vpContent;
    private ImageView ivTitleFile;
    private ImageView ivTitleBreakin;
    private NavHeaderMainBinding bind;

    /**
     * Holds one DRAWER_OPEN_* code between a tap and the drawer closing; -1 means nothing pending,
     * and each handled case resets it so a later close does nothing.
     */
    private int closedDrawerAction = -1;
    /**
     * Distinct bit values, though onDrawerClosed compares them only for equality.
     */
    private final int DRAWER_OPEN_SETTINGS = 0x01;
    private final int DRAWER_OPEN_PAY = 0x02;
    private final int DRAWER_OPEN_ABOUT = 0x04;
    private final int DRAWER_OPEN_UNLOCK = 0x08;

    /**
     * Kept so onActivityResult can hand request 101 back to the dialog that started the payment.
     */
    private PaymentDialog paymentDialog;

    private final String myAdAppId = "YOUR_MY_AD_APP_ID";
    private final String googleAdAppId = "ca-app-pub-3940256099942544~3347511713";

    private final String myAdUnitId = "YOUR_MY_AD_UNIT_ID";
    private final String googleAdUnitId = "ca-app-pub-3940256099942544/6300978111";

    private final String adAppId = "YOUR_AD_APP_ID";

    private final String adUnitId = "ca-app-pub-3940256099942544/6300978111";
    private AdsLoader adsLoader = null;

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
        }
    };

    private ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: initStatusView reads the bound views and runs the whole init chain, so
        // drawerLayout is set before the drawer listener below is added.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initStatusView();
        // Every callback is empty, so the screen carries on whether or not storage access is
        // granted.
        requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onLessTarget() {

            }

            @Override
            public void onGranted() {
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });

        // 是否设置锁
        if (!AcacheUtil.isHaveLock()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_IS_SET_LOCK, true);
            // Without a saved lock the pattern screen opens in set-lock mode through
            // EXTRA_IS_SET_LOCK, and no result is awaited.
            ActivityUtils.getInstance().switchActivity(mContext, LockPatternActivity.class, bundle);
        }

        // 侧滑菜单关闭后执行对应操作
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Runs on any close, including a swipe; only codes above zero trigger an action,
                // so the next screen or dialog opens after the drawer has finished closing.
                if (adsLoader != null) {
                    adsLoader.finish();
                }
                if (closedDrawerAction > 0) {
                    switch (closedDrawerAction) {
                        case DRAWER_OPEN_SETTINGS:
                            ActivityUtils.getInstance().switchActivity(mContext, SettingsActivity.class);
                            closedDrawerAction = -1;
                            break;
                        case DRAWER_OPEN_PAY:
                            // A new dialog each time replaces any earlier one, so payment results
                            // reach the latest.
                            paymentDialog = null;
                            paymentDialog = new PaymentDialog(mContext);
                            paymentDialog.show();
                            closedDrawerAction = -1;
                            break;
                        case DRAWER_OPEN_ABOUT:
                            ActivityUtils.getInstance().switchActivity(mContext, AboutActivity.class);
                            closedDrawerAction = -1;
                            break;
                        case DRAWER_OPEN_UNLOCK:
                            ActivityUtils.getInstance().switchActivity(mContext, FileRestoreActivity.class);
                            closedDrawerAction = -1;
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Registered after the init chain, so bind already exists when a PremiumChangeEvent
        // arrives.
        EventUtils.registerEventBus(this);
        // 已设置锁时进入解锁界面
        if (AcacheUtil.isHaveLock()) {
            Intent intent = new Intent(MainActivity.this, LockPatternActivity.class);
            // REQUEST_MAIN_TO_LOCK marks a return from the unlock screen, and onActivityResult then
            // calls loadRewardAd.
            startActivityForResult(intent, REQUEST_MAIN_TO_LOCK);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab icons change page only when that page is not already showing; after a swipe,
        // onPageSelected keeps the icons in step instead.
        if (id == R.id.ll_title_menu) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (id == R.id.ivTitleFile) {
            if (vpContent.getCurrentItem() != 0) {
                ivTitleFile.setSelected(true);
                ivTitleBreakin.setSelected(false);
                vpContent.setCurrentItem(0);
            }
        } else if (id == R.id.ivTitleBreakin) {
            if (vpContent.getCurrentItem() != 1) {
                ivTitleBreakin.setSelected(true);
                ivTitleFile.setSelected(false);
                vpContent.setCurrentItem(1);
            }
        } else if (id == R.id.llNavSettings) {
            closedDrawerAction = DRAWER_OPEN_SETTINGS;
            drawerLayout.closeDrawers();
        } else if (id == R.id.llNavPay) {
            closedDrawerAction = DRAWER_OPEN_PAY;
            drawerLayout.closeDrawers();
        } else if (id == R.id.lnTopUpgrade) {
            // The header upgrade entry opens payment only for non-premium users; for premium users
            // the tap is ignored and the drawer stays open.
            if (!AcacheUtil.isPremiumNoAds()) {
                closedDrawerAction = DRAWER_OPEN_PAY;
                drawerLayout.closeDrawers();
            }
        } else if (id == R.id.llNavShare) {
            // Sends the share title and text as plain text through a chooser, so the user picks
            // the target app.
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            share_intent.putExtra(Intent.EXTRA_SUBJECT, ViewUtils.getString(R.string.share_title));
            share_intent.putExtra(Intent.EXTRA_TEXT, ViewUtils.getString(R.string.share_content));
            share_intent = Intent.createChooser(share_intent, ViewUtils.getString(R.string.share_dialog_title));
            startActivity(share_intent);
        } else if (id == R.id.llNavContactUs) {
            Uri emailUri = Uri.parse("mailto:" + "support@vault-app.example");
            Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
            startActivity(Intent.createChooser(intent, "Please select send app"));
        } else if (id == R.id.llNavAbout) {
            closedDrawerAction = DRAWER_OPEN_ABOUT;
            drawerLayout.closeDrawers();
        } else if (id == R.id.llNavUnlock) {
            closedDrawerAction = DRAWER_OPEN_UNLOCK;
            drawerLayout.closeDrawers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                ivTitleFile.setSelected(true);
                ivTitleBreakin.setSelected(false);
                break;
            case 1:
                ivTitleFile.setSelected(false);
                ivTitleBreakin.setSelected(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // 支付结果交给支付对话框处理
                if (paymentDialog != null) {
                    paymentDialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
            // Reached on return from the unlock screen whatever its result code.
            case REQUEST_MAIN_TO_LOCK:
                loadRewardAd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Temporary files are removed when this screen is destroyed, and the bus registration from
        // onCreate is released.
        FileUtil.deleteTempFileDirectory();
        EventUtils.unregisterEventBus(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * premium状态改变
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPremiumChangedEvent(PremiumChangeEvent event) {
        // Repeats the premium toggles from initDrawerLayout on the main thread because it changes
        // views; a null event changes nothing.
        if (event != null) {
            if (event.isPremiumNoAds) {
                bind.ivPremium.setVisibility(View.VISIBLE);
                bind.tvAccountType.setText(ViewUtils.getString(R.string.premium));
                // 初始化支付view
                bind.llNavPay.setVisibility(View.GONE);
                // 顶部金币标致处理
                mBinding.include.ivTopGold.setVisibility(View.GONE);
            } else {
                bind.ivPremium.setVisibility(View.GONE);
                bind.tvAccountType.setText(ViewUtils.getString(R.string.upgrade));
                // 初始化支付view
                bind.llNavPay.setVisibility(View.VISIBLE);
                // 顶部金币标致处理
                mBinding.include.ivTopGold.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * admob广告加载处理
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        // Records the load time through AcacheUtil; the other reward callbacks take no action.
        AcacheUtil.setRewardAdShowTime();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // 广告加载失败不处理
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void initStatusView() {
        // Sizes the spacer view to the status bar height, then starts the chain initId,
        // initContentFragment, initDrawerLayout, initListener, initFragment, where each step calls
        // the next.
        ViewGroup.LayoutParams layoutParams = mBinding.include.viewStatus.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        mBinding.include.viewStatus.setLayoutParams(layoutParams);
        initId();
    }

    /**
     * 获取控件id以及事件处理
     */
    private void initId() {
        drawerLayout = mBinding.drawerLayout;
        navView = mBinding.navView;
        toolbar = mBinding.include.toolbar;
        llTitleMenu = mBinding.include.llTitleMenu;
        vpContent = mBinding.include.vpContent;
        ivTitleFile = mBinding.include.ivTitleFile;
        ivTitleBreakin = mBinding.include.ivTitleBreakin;
        initContentFragment();
    }

    /**
     * 初始化状态栏、标题栏以及页面切换监听
     */
    private void initContentFragment() {
        // Colors the status bar area of the drawer layout with the primary color, without
        // translucency.
        StatusBarUtil.setColorNoTranslucentForDrawerLayout(this, drawerLayout, ViewUtils.getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar's title text is hidden.
        if (actionBar != null)
            actionBar.setDisplayShowTitleEnabled(false);
        vpContent.addOnPageChangeListener(this);
        initDrawerLayout();
    }

    /**
     * 初始化侧滑菜单
     */
    private void initDrawerLayout() {
        // bind comes from this inflated header and is used by the premium toggles here and in
        // onPremiumChangedEvent.
        navView.inflateHeaderView(R.layout.nav_header_main);
        View headerView = navView.getHeaderView(0);
        bind = DataBindingUtil.bind(headerView);
        bind.setListener(this);
        bind.llNavSettings.setOnClickListener(this);
        bind.llNavPay.setOnClickListener(this);
        bind.lnTopUpgrade.setOnClickListener(this);
        bind.llNavShare.setOnClickListener(this);
        bind.llNavContactUs.setOnClickListener(this);
        bind.llNavAbout.setOnClickListener(this);
        bind.llNavUnlock.setOnClickListener(this);
        // Premium users see the premium badge and label and no pay entry; others see the upgrade
        // label, the pay entry and the top gold icon.
        if (AcacheUtil.isPremiumNoAds()) {
            bind.ivPremium.setVisibility(View.VISIBLE);
            // 初始化支付view
            bind.llNavPay.setVisibility(View.GONE);
            bind.tvAccountType.setText(ViewUtils.getString(R.string.premium));
            // 顶部金币标致处理
            mBinding.include.ivTopGold.setVisibility(View.GONE);
        } else {
            bind.ivPremium.setVisibility(View.GONE);
            // 初始化支付view
            bind.llNavPay.setVisibility(View.VISIBLE);
            bind.tvAccountType.setText(ViewUtils.getString(R.string.upgrade));
            // 顶部金币标致处理
            mBinding.include.ivTopGold.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    private void initListener() {
        llTitleMenu.setOnClickListener(this);
        ivTitleFile.setOnClickListener(this);
        ivTitleBreakin.setOnClickListener(this);
        initFragment();
    }

    // 初始化页面碎片
    private void initFragment() {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new FileEncryFragment());
        mFragmentList.add(new BreakInFragment());
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vpContent.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setCurrentItem(0);
        // The icons are set directly to match page 0, which is selected above.
        ivTitleFile.setSelected(true);
        ivTitleBreakin.setSelected(false);
    }

    private void loadRewardAd() {
        if (AcacheUtil.isPremiumNoAds()) {
        }
    }
}
