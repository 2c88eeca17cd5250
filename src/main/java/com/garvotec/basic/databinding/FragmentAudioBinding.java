/*
 * Gives typed access to the views of the fragment_audio layout: two RelativeLayouts, a
 * NestedScrollView, two NativeAdMobCapView views and a RecyclerView under a FrameLayout root.
 * Callers obtain an instance from an inflate overload, which goes through DataBindingUtil or
 * through a plain LayoutInflater followed by bind, or by calling bind on a view already inflated
 * from that layout. The constructor fills a seven-slot array from the id table, assigns each field
 * from its slot and flags the binding dirty. With no layout variables, executeBindings only resets
 * that flag.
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

import com.garvotec.basic.R;
import com.garvotec.lib.widget.ads.NativeAdMobCapView;

public class FragmentAudioBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final NestedScrollView nsvAudio;
    @NonNull
    public final NativeAdMobCapView nvAdsMusic;
    @NonNull
    public final NativeAdMobCapView nvAdsNoMusic;
    @NonNull
    public final RelativeLayout rlAddMusic;
    @NonNull
    public final RelativeLayout rlNoAudios;
    @NonNull
    public final RecyclerView rvMusics;
    /**
     * Kept private because it is the root; callers reach it through getRoot().
     */
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.rlNoAudios, 1);
        VIEWS_WITH_IDS.put(R.id.nvAdsNoMusic, 2);
        VIEWS_WITH_IDS.put(R.id.nsvAudio, 3);
        VIEWS_WITH_IDS.put(R.id.nvAdsMusic, 4);
        VIEWS_WITH_IDS.put(R.id.rvMusics, 5);
        // Unlike the other entries, this id is taken from the galleryvault R class, the same class
        // that supplies the layout id in the inflate methods.
        VIEWS_WITH_IDS.put(com.garvotec.galleryvault.R.id.rlAddMusic, 6);
    }

    public FragmentAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length of 7 is the root plus the six table entries, so no table index may exceed 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.nsvAudio = (NestedScrollView) bindings[3];
        this.nvAdsMusic = (NativeAdMobCapView) bindings[4];
        this.nvAdsNoMusic = (NativeAdMobCapView) bindings[2];
        this.rlAddMusic = (RelativeLayout) bindings[6];
        this.rlNoAudios = (RelativeLayout) bindings[1];
        this.rvMusics = (RecyclerView) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so one pass of executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, since the field starts at -1.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The copy-and-clear happens under the same lock that invalidateAll uses to set the
            // flag.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentAudioBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.fragment_audio, root,
                        attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false returns the layout's own root view, whose
        // tag bind then verifies.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.fragment_audio, null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_breakin carries a different tag and reaches
        // the throw below.
        if ("layout/fragment_audio_0".equals(view.getTag())) {
            return new FragmentAudioBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
