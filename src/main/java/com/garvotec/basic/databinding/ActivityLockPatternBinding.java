/*
 * Resolves, once per inflated tree, the views of a lock screen layout and keeps them as typed
 * final fields: a SurfaceView and an AutoFitTextureView, a native ad view with its text and image
 * parts inside a CardView, a pattern lock view, a PIN lock view with indicator dots in a
 * LinearLayout, and several TextViews and ImageViews. The inflate overloads reach the constructor
 * either through DataBindingUtil or through bind after a root-tag check. No variables are bound,
 * so the single dirty flag only records a requested rebind, and executeBindings applies nothing to
 * the views.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.garvotec.basic.R;
import com.garvotec.lib.widget.AutoFitTextureView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ActivityLockPatternBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Numbers each mapped view's slot from 1 to 20 in the mapBindings array, with slot 0
        // reserved for the root. The ids come from two R classes, and the constructor's casts
        // depend on these exact slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svIntruder, 1);
        sViewsWithIds.put(R.id.tvIntruder, 2);
        sViewsWithIds.put(R.id.ivLockAppIcon, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.tvChangeLock, 4);
        sViewsWithIds.put(R.id.unAdsLock, 5);
        sViewsWithIds.put(R.id.menu_item_card_view, 6);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_headline, 7);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_image, 8);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_call_to_action, 9);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_body, 10);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_advertiser, 11);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_logo, 12);
        sViewsWithIds.put(R.id.tvLockTipTitle, 13);
        sViewsWithIds.put(R.id.tvLockTip, 14);
        sViewsWithIds.put(R.id.patternLockView, 15);
        sViewsWithIds.put(R.id.lnPinLock, 16);
        sViewsWithIds.put(R.id.indicator_dots, 17);
        sViewsWithIds.put(R.id.pinLockView, 18);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.tvResetLock, 19);
        sViewsWithIds.put(R.id.ivFingerprint, 20);
    }
    
    /**
     * This and the other five contentad fields hold the text and image parts found under the
     * native ad view's subtree.
     */
    @NonNull
    public final TextView contentadAdvertiser;
    @NonNull
    public final TextView contentadBody;
    @NonNull
    public final TextView contentadCallToAction;
    @NonNull
    public final TextView contentadHeadline;
    @NonNull
    public final ImageView contentadImage;
    @NonNull
    public final ImageView contentadLogo;
    @NonNull
    public final IndicatorDots indicatorDots;
    @NonNull
    public final ImageView ivFingerprint;
    @NonNull
    public final ImageView ivLockAppIcon;
    @NonNull
    public final LinearLayout lnPinLock;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final CardView menuItemCardView;
    @NonNull
    public final PatternLockView patternLockView;
    @NonNull
    public final PinLockView pinLockView;
    @NonNull
    public final SurfaceView svIntruder;
    @NonNull
    public final TextView tvChangeLock;
    /**
     * Despite the prefix, this field holds an AutoFitTextureView, cast from slot 2.
     */
    @NonNull
    public final AutoFitTextureView tvIntruder;
    @NonNull
    public final TextView tvLockTip;
    @NonNull
    public final TextView tvLockTipTitle;
    @NonNull
    public final TextView tvResetLock;
    /**
     * Holds the UnifiedNativeAdView from slot 5; its child views are bound separately in the
     * contentad fields.
     */
    @NonNull
    public final UnifiedNativeAdView unAdsLock;
    /**
     * -1 means every bit is dirty before invalidateAll runs, after which only 0x1 is used and 0
     * means idle.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityLockPatternBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-one slots cover the root plus the twenty mapped views. A view added to the static
        // map needs this size raised and a new cast.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.contentadAdvertiser = (TextView) bindings[11];
        this.contentadBody = (TextView) bindings[10];
        this.contentadCallToAction = (TextView) bindings[9];
        this.contentadHeadline = (TextView) bindings[7];
        this.contentadImage = (ImageView) bindings[8];
        this.contentadLogo = (ImageView) bindings[12];
        this.indicatorDots = (IndicatorDots) bindings[17];
        this.ivFingerprint = (ImageView) bindings[20];
        this.ivLockAppIcon = (ImageView) bindings[3];
        this.lnPinLock = (LinearLayout) bindings[16];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's marker tag means a second bind on this root throws. setRootTag then
        // associates this binding with the root.
        this.mboundView0.setTag(null);
        this.menuItemCardView = (CardView) bindings[6];
        // The cast types must match the widgets in the layout, because a mismatch throws
        // ClassCastException when the binding is created.
        this.patternLockView = (PatternLockView) bindings[15];
        this.pinLockView = (PinLockView) bindings[18];
        this.svIntruder = (SurfaceView) bindings[1];
        this.tvChangeLock = (TextView) bindings[4];
        this.tvIntruder = (AutoFitTextureView) bindings[2];
        this.tvLockTip = (TextView) bindings[14];
        this.tvLockTipTitle = (TextView) bindings[13];
        this.tvResetLock = (TextView) bindings[19];
        this.unAdsLock = (UnifiedNativeAdView) bindings[5];
        this.setRootTag(root);
        // Invoked after every field is assigned so the pending rebind never sees a half-built
        // binding.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1; no other bit is ever set, because there is nothing
            // else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, reports a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and returns true for every id, so a caller cannot tell whether a
        // variable exists.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so this always declines to trigger a
        // rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock and the method ends, leaving every view as
            // inflated.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLockPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_lock_pattern into the given parent and build the
        // binding for the new root.
        return (ActivityLockPatternBinding)DataBindingUtil.<ActivityLockPatternBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.activity_lock_pattern, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLockPatternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then routes through bind so the marker-tag check
        // still applies.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.activity_lock_pattern, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLockPatternBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockPatternBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged as this layout's first variant. Any other tag, or the null
        // left after a prior binding, raises a RuntimeException naming the tag.
        if (!"layout/activity_lock_pattern_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockPatternBinding(bindingComponent, view);
    }
}
