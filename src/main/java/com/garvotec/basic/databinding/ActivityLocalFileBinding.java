/*
 * Finds the file list and the lock overlay of activity_local_file by id and exposes them as fields
 * for the screen to fill. The layout has no variables or expressions, so executeBindings only
 * clears the dirty flag. Every static inflate and bind path ends in the constructor; bind first
 * checks that the root carries this layout's tag.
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
import android.widget.RelativeLayout;
import com.garvotec.galleryvault.R;

/**
 * Binding of activity_local_file: the device's documents of one kind and the button that moves the
 * ticked ones into the vault.
 */
public class ActivityLocalFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number for each id is its slot in the array that mapBindings returns; slot 0 is
        // always the root.
        sViewsWithIds.put(R.id.rvFileList, 1);
        sViewsWithIds.put(R.id.flCircleLock, 2);
    }

    @NonNull
    public final FrameLayout flCircleLock;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvFileList;
    /**
     * -1 sets every bit, so hasPendingBindings answers true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityLocalFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two views named in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Casts follow the slots given in the static block; changing one without the other gives a
        // ClassCastException.
        this.flCircleLock = (FrameLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared so setRootTag can put this binding on the root.
        this.mboundView0.setTag(null);
        this.rvFileList = (RecyclerView) bindings[1];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because the layout has no variables to mark separately.
            mDirtyFlags = 0x1L;
        }
        // requestRebind posts executeBindings for later rather than running it now.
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
        // There are no variables, so nothing is kept; every id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the same lock that invalidateAll uses; nothing else
            // follows since no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component, the default component of DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLocalFileBinding)DataBindingUtil.<ActivityLocalFileBinding>inflate(inflater, R.layout.activity_local_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and handed to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.activity_local_file, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLocalFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLocalFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_local_file has this tag; any other view throws.
        if (!"layout/activity_local_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalFileBinding(bindingComponent, view);
    }
}
