/*
 * Shows either a pattern grid or a PIN pad and handles each completed entry according to the mode
 * read from the intent in onCreate. In set mode the first entry waits in firstPattern or firstPin
 * until the same entry comes again; it is then stored through AcacheUtil and the activity finishes
 * with RESULT_OK, while a mismatch or Start over clears the waiting entry. In unlock mode each
 * entry's hash is compared with the stored value: a match finishes with RESULT_OK, and a miss
 * shows a message and may save an intruder photo. A fingerprint listener, started only in unlock
 * mode, finishes the same way.
 */
package com.garvotec.basic;

import android.databinding.DataBindingUtil;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.garvotec.basic.databinding.ActivityLockPatternBinding;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.constant.LockType;
import com.garvotec.lib.event.IntruderRecordEvent;
import com.garvotec.lib.poicamera.PhotoCapture;
import com.garvotec.lib.poicamera.PhotoCaptureCallback;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.AdsLoader;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.FileUtil;
import com.garvotec.lib.utils.PatternUtil;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Arrays;
import java.util.List;

/**
 * The lock screen. With is_set_lock it sets a pattern of at least 4 dots or a 4-digit PIN,
 * entered twice (restrict_lock_type 1 or 2 allows only that one); without it, it asks for the
 * stored lock. A wrong entry can take an intruder photo, and a known fingerprint unlocks too.
 */
public class LockPatternActivity extends BaseActivity implements IntentExtraDataKeyConfig,
        PatternLockView.PatternLockViewListener, PinLockView.PinLockListener, View.OnClickListener {

    /**
     * The set mode refuses any pattern with fewer dots than this; unlock mode compares every
     * pattern, whatever its length.
     */
    private static final int MIN_PATTERN_DOTS = 4;
    /**
     * Sets how many digits the PIN view takes and how many indicator dots it shows, and so when
     * onComplete(String) is reached.
     */
    private static final int PIN_LENGTH = 4;

    private ActivityLockPatternBinding binding;
    private boolean isSetLock;
    /**
     * Zero means either lock may be set; any other value is the only lock type this set screen
     * offers.
     */
    private int restrictLockType;
    /**
     * The input on screen, LockType.TYPE_PATTERN or TYPE_PIN.
     */
    private int lockType;
    /**
     * In set mode, the first entry, waiting for its confirmation.
     */
    private int[] firstPattern;
    private String firstPin;
    /**
     * Stays null unless startFingerprint reached authenticate; it is the only way to stop that
     * listener.
     */
    private CancellationSignal fingerprintSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_pattern);
        isSetLock = getIntent().getBooleanExtra(EXTRA_IS_SET_LOCK, false);
        restrictLockType = getIntent().getIntExtra(EXTRA_RESTRICT_LOCK_TYPE, 0);

        binding.patternLockView.addPatternLockListener(this);
        binding.pinLockView.attachIndicatorDots(binding.indicatorDots);
        binding.pinLockView.setPinLength(PIN_LENGTH);
        binding.pinLockView.setPinLockListener(this);
        binding.tvChangeLock.setOnClickListener(this);
        binding.tvResetLock.setOnClickListener(this);

        boolean canSwitch;
        if (isSetLock) {
            // Restricted to the PIN, the PIN pad shows; any other value, including 0, starts on
            // the pattern.
            lockType = restrictLockType == LockType.TYPE_PIN ? LockType.TYPE_PIN : LockType.TYPE_PATTERN;
            canSwitch = restrictLockType == 0;
            // Start over is offered only while setting; its click goes through onClick to
            // startOver.
            binding.tvResetLock.setVisibility(View.VISIBLE);
        } else {
            // Unlock mode reads which locks are stored. Holding only a PIN gives the PIN pad;
            // holding only a pattern, or neither, gives the pattern.
            boolean hasPattern = AcacheUtil.isHavePattern();
            boolean hasPin = AcacheUtil.isHavePin();
            // Settings' rule: with both locks, type 2 asks for the PIN and anything else the pattern.
            lockType = hasPin && (!hasPattern || AcacheUtil.getLockType() == LockType.TYPE_PIN) ? LockType.TYPE_PIN : LockType.TYPE_PATTERN;
            // Switching is offered only when both locks exist, since there is nothing to switch to
            // otherwise.
            canSwitch = hasPattern && hasPin;
            // This must run before showInput, which shows the fingerprint hint only if
            // startFingerprint has already made the icon visible.
            startFingerprint();
        }
        binding.tvChangeLock.setVisibility(canSwitch ? View.VISIBLE : View.GONE);
        showInput();
        showNativeAd();
    }

    @Override
    protected void onDestroy() {
        // Stops the fingerprint listener so that it cannot call unlock after the activity is gone.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        super.onDestroy();
    }

    /**
     * Unlocking is the only way past this screen, so Back sends the app to the background; in
     * set mode Back cancels and nothing is stored.
     */
    @Override
    public void onBackPressed() {
        if (isSetLock) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every other click, which here means tvResetLock, only starts over.
        if (v.getId() == R.id.tvChangeLock) {
            lockType = lockType == LockType.TYPE_PIN ? LockType.TYPE_PATTERN : LockType.TYPE_PIN;
        }
        // Switching, like Start over, begins the entry again.
        startOver();
    }

    private void startOver() {
        firstPattern = null;
        firstPin = null;
        showInput();
    }

    private void showInput() {
        boolean pin = lockType == LockType.TYPE_PIN;
        binding.patternLockView.setVisibility(pin ? View.GONE : View.VISIBLE);
        binding.lnPinLock.setVisibility(pin ? View.VISIBLE : View.GONE);
        // Both inputs are cleared, not just the visible one, so switching never shows a half-made
        // entry.
        binding.patternLockView.clearPattern();
        binding.pinLockView.resetPinLockView();
        binding.tvChangeLock.setText(pin ? R.string.use_pattern : R.string.use_pin);
        if (isSetLock) {
            binding.tvLockTipTitle.setText(pin ? R.string.set_pin : R.string.set_pattern);
        } else {
            binding.tvLockTipTitle.setText(pin ? R.string.enter_pin : R.string.draw_pattern);
        }
        // This also clears any message left from an earlier entry.
        binding.tvLockTip.setText(binding.ivFingerprint.getVisibility() == View.VISIBLE ? getString(R.string.fingerprint_hint) : "");
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // Dot ids are kept in drawing order, which is how they are compared and stored below.
        int[] ids = PatternUtil.getPatternIds(pattern);
        if (!isSetLock) {
            // The stored value is compared with the hash of the drawn ids, so the plain ids are
            // never compared directly.
            if (AcacheUtil.lockHash(ids).equals(AcacheUtil.getLockIds())) {
                unlock();
            } else {
                // The wrong pattern stays on screen in the error style until the next drawing.
                binding.patternLockView.setViewMode(PatternLockView.MODE_WRONG);
                wrongEntry(R.string.wrong_pattern);
            }
        } else if (ids == null || ids.length < MIN_PATTERN_DOTS) {
            binding.patternLockView.setViewMode(PatternLockView.MODE_WRONG);
            binding.tvLockTip.setText(R.string.pattern_too_short);
        } else if (firstPattern == null) {
            firstPattern = ids;
            // The grid is cleared so the confirmation can be drawn, while firstPattern keeps the
            // first one.
            binding.patternLockView.clearPattern();
            binding.tvLockTipTitle.setText(R.string.confirm_pattern);
            binding.tvLockTip.setText("");
        } else if (Arrays.equals(ids, firstPattern)) {
            AcacheUtil.setLockIds(ids);
            lockSet(LockType.TYPE_PATTERN);
        } else {
            // startOver runs first because showInput resets the tip, and the mismatch message
            // would be wiped if it were set earlier.
            startOver();
            binding.tvLockTip.setText(R.string.pattern_mismatch);
        }
    }

    @Override
    public void onComplete(String pin) {
        // The pad is emptied as soon as four digits arrive, so every branch below leaves it ready
        // for a new entry.
        binding.pinLockView.resetPinLockView();
        if (!isSetLock) {
            // Same check as for patterns: the stored value is compared with the hash of the entry.
            if (AcacheUtil.lockHash(pin).equals(AcacheUtil.getLockPin())) {
                unlock();
            } else {
                wrongEntry(R.string.wrong_pin);
            }
        } else if (firstPin == null) {
            firstPin = pin;
            binding.tvLockTipTitle.setText(R.string.confirm_pin);
        } else if (pin.equals(firstPin)) {
            AcacheUtil.setLockPin(pin);
            lockSet(LockType.TYPE_PIN);
        } else {
            startOver();
            binding.tvLockTip.setText(R.string.pin_mismatch);
        }
    }

    @Override
    public void onPinChange(int pinLength, String intermediatePin) {
        // The first digit typed clears whatever tip is shown, including a wrong-PIN or mismatch
        // message.
        if (pinLength > 0) {
            binding.tvLockTip.setText("");
        }
    }

    /**
     * Only the unrestricted set screen of the first run chooses which lock is asked first;
     * afterwards Settings' "Unlock with" row does, so its change rows leave the type as it was.
     */
    private void lockSet(int type) {
        if (restrictLockType == 0) {
            AcacheUtil.setLockType(type);
        }
        // The caller gets the same RESULT_OK that an unlock gives.
        setResult(RESULT_OK);
        finish();
    }

    private void unlock() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Says so and, when intruder photos are on, takes one; a saved photo becomes a record.
     */
    private void wrongEntry(int message) {
        // The message shows whether or not a photo is taken.
        binding.tvLockTip.setText(message);
        if (!AcacheUtil.getOpenIntruderRecord()) {
            return;
        }
        // The path is made before the capture and captured by the callback, so the record points
        // to the file that was saved.
        String path = FileUtil.getNewIntruderImage();
        PhotoCapture.takePhoto(binding.svIntruder, path, new PhotoCaptureCallback() {
            @Override
            public void onPhotoSaved() {
                // The record's time is taken when the photo is saved, not when the wrong entry
                // happened.
                AcacheUtil.addIntruderRecord(new IntruderRecordBean(path, System.currentTimeMillis()));
                // The event announces that a record was added; it carries no data.
                EventUtils.post(new IntruderRecordEvent());
            }

            @Override
            public void onPhotoCaptureFailed() {
            }
        });
    }

    /**
     * When fingerprints are allowed and the device knows one, a recognised finger unlocks.
     */
    private void startFingerprint() {
        // FingerprintManager and getSystemService(Class) exist only from Android M, so older
        // devices return before using either.
        if (!AcacheUtil.getOpenFingerprint() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FingerprintManager manager = getSystemService(FingerprintManager.class);
        // Without a sensor or an enrolled finger the icon stays hidden, so showInput shows no
        // fingerprint hint.
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            return;
        }
        binding.ivFingerprint.setVisibility(View.VISIBLE);
        fingerprintSignal = new CancellationSignal();
        // No crypto object is used and no handler is passed; only success is handled, and the
        // other inputs keep working while the sensor listens.
        manager.authenticate(null, fingerprintSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                unlock();
            }
        }, null);
    }

    private void showNativeAd() {
        if (!AdsLoader.isAllow()) {
            return;
        }
        // The ad view stays as the layout sets it until an ad arrives; the callback then fills and
        // shows it.
        AdLoader adLoader = new AdLoader.Builder(this, "YOUR_LOCK_NATIVE_AD_UNIT_ID").forUnifiedNativeAd(ad -> {
            UnifiedNativeAdView adView = binding.unAdsLock;
            // Each asset view is registered with the ad view before setNativeAd, so that the ad
            // SDK links those views to the ad.
            adView.setHeadlineView(binding.contentadHeadline);
            adView.setImageView(binding.contentadImage);
            adView.setBodyView(binding.contentadBody);
            adView.setCallToActionView(binding.contentadCallToAction);
            adView.setIconView(binding.contentadLogo);
            adView.setAdvertiserView(binding.contentadAdvertiser);
            binding.contentadHeadline.setText(ad.getHeadline());
            binding.contentadBody.setText(ad.getBody());
            binding.contentadCallToAction.setText(ad.getCallToAction());
            binding.contentadAdvertiser.setText(ad.getAdvertiser());
            // An ad without images gives null, which showImage turns into a hidden image.
            showImage(binding.contentadImage, ad.getImages().isEmpty() ? null : ad.getImages().get(0));
            showImage(binding.contentadLogo, ad.getIcon());
            // This runs last, after every asset view is registered and filled.
            adView.setNativeAd(ad);
            adView.setVisibility(View.VISIBLE);
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private static void showImage(ImageView view, NativeAd.Image image) {
        // INVISIBLE and not GONE, so a missing image keeps its space and the layout does not move.
        view.setVisibility(image == null ? View.INVISIBLE : View.VISIBLE);
        if (image != null) {
            view.setImageDrawable(image.getDrawable());
        }
    }
}
