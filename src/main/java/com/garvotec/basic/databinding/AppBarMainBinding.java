/*
 * Resolves the main title bar's views into public fields once, from the inflated app_bar_main
 * tree: status spacer, toolbar, menu frame, three title icons and the content pager. It is built
 * either on its own through the inflate and bind factories, or as the child of the binding that
 * includes it. Its dirty flag, guarded by the instance lock, drives invalidateAll,
 * hasPendingBindings and executeBindings. Nothing is bound, so a rebind only clears that flag.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.garvotec.galleryvault.R;

/**
 * Binding of app_bar_main, the main screen's title bar over its pager; included by activity_main.
 */
public class AppBarMainBinding extends ViewDataBinding {
    /**
     * This layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the order in which the ids are put here, 1 to 7. The root keeps slot
        // 0, so mapBindings needs 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStatus, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_title_menu, 3);
        sViewsWithIds.put(R.id.ivTitleFile, 4);
        sViewsWithIds.put(R.id.ivTitleBreakin, 5);
        sViewsWithIds.put(R.id.ivTopGold, 6);
        sViewsWithIds.put(R.id.vpContent, 7);
    }

    @NonNull
    public final ImageView ivTitleBreakin;
    @NonNull
    public final ImageView ivTitleFile;
    @NonNull
    public final ImageView ivTopGold;
    /**
     * Must match the view type declared for ll_title_menu, since the constructor casts slot 3 to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout llTitleMenu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Declared as a plain View, so only its id is used to find it.
     */
    @NonNull
    public final View viewStatus;
    @NonNull
    public final ViewPager vpContent;
    /**
     * All bits stay set until invalidateAll in the constructor reduces the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AppBarMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 7 are the id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivTitleBreakin = (ImageView) bindings[5];
        this.ivTitleFile = (ImageView) bindings[4];
        this.ivTopGold = (ImageView) bindings[6];
        this.llTitleMenu = (FrameLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means that a later bind on this same view throws.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.viewStatus = (View) bindings[1];
        this.vpContent = (ViewPager) bindings[7];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // When this binding is included, the including binding also calls invalidateAll on it and
        // asks it for pending state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: a flag of 0x1 after construction gives true; once executeBindings has run,
            // the flag is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Read and reset together under the lock, so an invalidateAll that arrives during the
            // pass is not erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppBarMainBinding)DataBindingUtil.<AppBarMainBinding>inflate(inflater, R.layout.app_bar_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind like any supplied view.
        return bind(inflater.inflate(R.layout.app_bar_main, null, false), bindingComponent);
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AppBarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that still carries this layout's tag passes. The constructor clears that
        // tag, so each root view binds only once this way.
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }
}
