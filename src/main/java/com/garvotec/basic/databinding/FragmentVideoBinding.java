/*
 * Holds the views of the video screen's layout as fields for a fragment, with no data bound into
 * them. A static inflate or bind builds the object. The constructor maps the inflated tree into
 * seven slots, slot 0 being the root and slots 1 to 6 the views found by id, then schedules one
 * binding pass. That pass only clears the dirty flag, so all content and clicks come from the code
 * that uses these fields.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.widget.ads.NativeAdMobCapView;

/**
 * Binding of fragment_video: the empty state, the list of video folders with its ad, and the add
 * button.
 */
public class FragmentVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot index that mapBindings fills for that view; the constructor
        // casts the same indexes, so a change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlNoVideo, 1);
        sViewsWithIds.put(R.id.nvAdsNoVideo, 2);
        sViewsWithIds.put(R.id.nsvVideo, 3);
        sViewsWithIds.put(R.id.nvAdsVideoList, 4);
        sViewsWithIds.put(R.id.rvVideos, 5);
        sViewsWithIds.put(R.id.rlAddVideo, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final NestedScrollView nsvVideo;
    @NonNull
    public final NativeAdMobCapView nvAdsNoVideo;
    @NonNull
    public final NativeAdMobCapView nvAdsVideoList;
    @NonNull
    public final RelativeLayout rlAddVideo;
    @NonNull
    public final RelativeLayout rlNoVideo;
    @NonNull
    public final RecyclerView rvVideos;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with bit 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids listed in sViewsWithIds, with no included
        // layouts.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checks, then setRootTag ties the root view back to this
        // binding.
        this.mboundView0.setTag(null);
        this.nsvVideo = (NestedScrollView) bindings[3];
        this.nvAdsNoVideo = (NativeAdMobCapView) bindings[2];
        this.nvAdsVideoList = (NativeAdMobCapView) bindings[4];
        this.rlAddVideo = (RelativeLayout) bindings[6];
        this.rlNoVideo = (RelativeLayout) bindings[1];
        this.rvVideos = (RecyclerView) bindings[5];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it makes hasPendingBindings report work until the next pass
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No field holds a variable: any id is accepted, the value is dropped and true comes back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock; there are no variables and no views to
            // update, so a pass only ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through the data binding library, which creates this binding for the
        // root.
        return (FragmentVideoBinding)DataBindingUtil.<FragmentVideoBinding>inflate(inflater, R.layout.fragment_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout; any other view, or one with no tag,
        // throws instead of binding the wrong tree.
        if (!"layout/fragment_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoBinding(bindingComponent, view);
    }
}
