/*
 * Binds the file-restore screen by resolving, in one pass, a file-list container, its
 * RecyclerView, two circular FrameLayouts and a no-files placeholder, and storing them in typed
 * final fields. Every inflate overload leads to the constructor, either through DataBindingUtil or
 * through bind and its root-tag check. No variables are bound, so the dirty flag only tracks
 * whether a rebind was requested, and executeBindings just clears it.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvotec.basic.R;

public class ActivityFileRestoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 5 index the array from mapBindings, with 0 kept for the root. Adding a view
        // means adding an entry here, raising the size 6 passed in the constructor, and adding a
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_file_list, 1);
        sViewsWithIds.put(R.id.rvLockedFile, 2);
        sViewsWithIds.put(R.id.flCircleDelete, 3);
        sViewsWithIds.put(R.id.flCircleUnLock, 4);
        sViewsWithIds.put(R.id.rl_no_files, 5);
    }
    
    @NonNull
    public final FrameLayout flCircleDelete;
    @NonNull
    public final FrameLayout flCircleUnLock;
    @NonNull
    public final LinearLayout llFileList;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlNoFiles;
    @NonNull
    public final RecyclerView rvLockedFile;
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x1; zero means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityFileRestoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 6 covers the root plus the five mapped views. Each index used below must
        // match the slot assigned in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flCircleDelete = (FrameLayout) bindings[3];
        this.flCircleUnLock = (FrameLayout) bindings[4];
        this.llFileList = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the marker tag removed, calling bind again on this root throws instead of creating
        // a second binding.
        this.mboundView0.setTag(null);
        this.rlNoFiles = (RelativeLayout) bindings[5];
        this.rvLockedFile = (RecyclerView) bindings[2];
        this.setRootTag(root);
        // Leaves the binding flagged and a rebind requested as soon as it is built.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 if it were read before
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without reading or keeping the value.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no field change can request a
        // rebind here.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only resets the flag under the lock; no view property is written.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFileRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFileRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFileRestoreBinding)DataBindingUtil.<ActivityFileRestoreBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.activity_file_restore, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFileRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFileRestoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to verify the root tag and build
        // the binding.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.activity_file_restore, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFileRestoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFileRestoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root does not carry this layout's marker tag, which
        // includes a root whose tag the constructor has already cleared.
        if (!"layout/activity_file_restore_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFileRestoreBinding(bindingComponent, view);
    }
}
