/*
 * Gives typed access to every view in the fragment_picture layout, including two native-ad card
 * groups, a nested scroll view and a RecyclerView, and binds no data to them. The static inflate
 * and bind overloads all end in bind, which checks the root's layout tag before running the
 * constructor. The constructor gets the views in one pass from mapBindings, using the index table
 * in sViewsWithIds, and casts each array slot into its field. The one dirty bit, 0x1, only marks
 * the first refresh after construction. executeBindings just clears that bit, because the layout
 * has no variables or expressions.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.R;

public class FragmentPictureBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here and looks only in this
     * layout's own tree.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, from 1 to 24. Slot 0 is left for the
     * root FrameLayout, so the array needs 25 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rnNoPicture, 1);
        sViewsWithIds.put(R.id.adNoPictureTop, 2);
        sViewsWithIds.put(R.id.unAdsNoPictureTop, 3);
        sViewsWithIds.put(R.id.cvAdsNoPicture, 4);
        // The ids in this table come from two R classes, com.garvotec.basic.R and
        // com.garvotec.galleryvault.R, and each must resolve to a view inside fragment_picture for
        // its slot to be filled.
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adHeadlineNoPicture, 5);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adIvContentNoPicture, 6);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adActionNoPicture, 7);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adContentBodyNoPicture, 8);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.tvAdAdvertiserNoPicture, 9);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adLogoNoPicture, 10);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.ivCloseNoPicAds, 11);
        sViewsWithIds.put(R.id.nsvPicture, 12);
        sViewsWithIds.put(R.id.adPic, 13);
        sViewsWithIds.put(R.id.unAdsPictureTop, 14);
        sViewsWithIds.put(R.id.cvAdsPicture, 15);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adHeadlinePicture, 16);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adIvContentPicture, 17);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adActionPicture, 18);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adContentBodyPicture, 19);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.tvAdAdvertiserPicture, 20);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.adLogoPicture, 21);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.ivClosePictureAds, 22);
        sViewsWithIds.put(R.id.rvPictures, 23);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlAddPicture, 24);
    }
    // views
    @NonNull
    public final android.widget.TextView adActionNoPicture;
    @NonNull
    public final android.widget.TextView adActionPicture;
    @NonNull
    public final android.widget.TextView adContentBodyNoPicture;
    @NonNull
    public final android.widget.TextView adContentBodyPicture;
    @NonNull
    public final android.widget.TextView adHeadlineNoPicture;
    @NonNull
    public final android.widget.TextView adHeadlinePicture;
    @NonNull
    public final android.widget.ImageView adIvContentNoPicture;
    @NonNull
    public final android.widget.ImageView adIvContentPicture;
    @NonNull
    public final android.widget.ImageView adLogoNoPicture;
    @NonNull
    public final android.widget.ImageView adLogoPicture;
    @NonNull
    public final android.widget.FrameLayout adNoPictureTop;
    @NonNull
    public final android.widget.FrameLayout adPic;
    @NonNull
    public final android.support.v7.widget.CardView cvAdsNoPicture;
    @NonNull
    public final android.support.v7.widget.CardView cvAdsPicture;
    @NonNull
    public final android.widget.ImageView ivCloseNoPicAds;
    @NonNull
    public final android.widget.ImageView ivClosePictureAds;
    /**
     * The root view held in slot 0. It is private because it is reached through the root passed to
     * the constructor.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nsvPicture;
    @NonNull
    public final android.widget.RelativeLayout rlAddPicture;
    @NonNull
    public final android.widget.RelativeLayout rnNoPicture;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPictures;
    @NonNull
    public final android.widget.TextView tvAdAdvertiserNoPicture;
    @NonNull
    public final android.widget.TextView tvAdAdvertiserPicture;
    @NonNull
    public final com.google.android.gms.ads.formats.UnifiedNativeAdView unAdsNoPictureTop;
    @NonNull
    public final com.google.android.gms.ads.formats.UnifiedNativeAdView unAdsPictureTop;

    /**
     * Must be given the root of a fragment_picture inflation. The static bind methods check its
     * tag first and then call this constructor.
     */
    public FragmentPictureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed local fields, which matches onFieldChange having no
        // cases.
        super(bindingComponent, root, 0);
        // The array size 25 must be one more than the largest slot index in sViewsWithIds, which
        // is 24, or the slot-24 lookup would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        // Each cast assumes the layout declares that view class for the id. A mismatch throws
        // ClassCastException while the binding is being built.
        this.adActionNoPicture = (android.widget.TextView) bindings[7];
        this.adActionPicture = (android.widget.TextView) bindings[18];
        this.adContentBodyNoPicture = (android.widget.TextView) bindings[8];
        this.adContentBodyPicture = (android.widget.TextView) bindings[19];
        this.adHeadlineNoPicture = (android.widget.TextView) bindings[5];
        this.adHeadlinePicture = (android.widget.TextView) bindings[16];
        this.adIvContentNoPicture = (android.widget.ImageView) bindings[6];
        this.adIvContentPicture = (android.widget.ImageView) bindings[17];
        this.adLogoNoPicture = (android.widget.ImageView) bindings[10];
        this.adLogoPicture = (android.widget.ImageView) bindings[21];
        this.adNoPictureTop = (android.widget.FrameLayout) bindings[2];
        this.adPic = (android.widget.FrameLayout) bindings[13];
        this.cvAdsNoPicture = (android.support.v7.widget.CardView) bindings[4];
        this.cvAdsPicture = (android.support.v7.widget.CardView) bindings[15];
        this.ivCloseNoPicAds = (android.widget.ImageView) bindings[11];
        this.ivClosePictureAds = (android.widget.ImageView) bindings[22];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker that bind checked. setRootTag
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        this.nsvPicture = (android.support.v4.widget.NestedScrollView) bindings[12];
        this.rlAddPicture = (android.widget.RelativeLayout) bindings[24];
        this.rnNoPicture = (android.widget.RelativeLayout) bindings[1];
        this.rvPictures = (android.support.v7.widget.RecyclerView) bindings[23];
        this.tvAdAdvertiserNoPicture = (android.widget.TextView) bindings[9];
        this.tvAdAdvertiserPicture = (android.widget.TextView) bindings[20];
        this.unAdsNoPictureTop = (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[3];
        this.unAdsPictureTop = (com.google.android.gms.ads.formats.UnifiedNativeAdView) bindings[14];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces every flag with the single bit 0x1 and asks the base class to run executeBindings
     * later.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same lock in hasPendingBindings and
        // executeBindings, so a flag set here cannot be lost to a concurrent reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set. For this class that is only from invalidateAll
     * until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is discarded. The result is true for every
     * id, including ids no layout uses.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are tracked, so no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes the flags and resets them but applies nothing, because no view attribute here depends
     * on a variable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a flag set during this
        // pass survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component, then takes the four-argument path through DataBindingUtil.
     */
    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for that layout, which is cast here.
        return (FragmentPictureBinding) DataBindingUtil.inflate(inflater, com.garvotec.galleryvault.R.layout.fragment_picture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent layout params, and
     * then checks the tag through bind.
     */
    @NonNull
    public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.fragment_picture, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Example: a view inflated from some other layout has a different tag, or none, so the check
     * fails and a RuntimeException names the tag it found.
     */
    @NonNull
    public static FragmentPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPictureBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
