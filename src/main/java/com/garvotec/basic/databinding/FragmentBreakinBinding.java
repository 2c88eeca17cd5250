/*
 * Binds the views of the fragment_breakin layout, a RecyclerView, two RelativeLayouts and a Button
 * under a FrameLayout root, to public final fields. Instances come from the inflate overloads or
 * from bind on a view inflated from that layout, and bind rejects any root whose tag does not
 * match. Construction maps the tree once into a five-slot array, reads each field from its slot
 * and requests an initial rebind. That rebind only clears the dirty flag, because the layout
 * declares no variables.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvotec.basic.R;

public class FragmentBreakinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final Button btnOpenRecord;
    @NonNull
    public final RelativeLayout rlAdContainer;
    @NonNull
    public final RelativeLayout rlNoRecord;
    @NonNull
    public final RecyclerView rvFileList;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * A value of -1 sets all 64 bits, which hasPendingBindings treats as pending in the same way
     * as 1.
     */
    private long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.rvFileList, 1);
        VIEWS_WITH_IDS.put(R.id.rlNoRecord, 2);
        VIEWS_WITH_IDS.put(com.garvotec.galleryvault.R.id.btnOpenRecord, 3);
        VIEWS_WITH_IDS.put(R.id.rlAdContainer, 4);
    }

    public FragmentBreakinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 for the root and 1 to 4 from VIEWS_WITH_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.btnOpenRecord = (Button) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag here and then calling setRootTag replaces the layout marker with
        // a link back to this binding.
        this.mboundView0.setTag(null);
        this.rlAdContainer = (RelativeLayout) bindings[4];
        this.rlNoRecord = (RelativeLayout) bindings[2];
        this.rvFileList = (RecyclerView) bindings[1];
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the single bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Compares against 0 rather than against a particular bit, so any set bit counts as
            // pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true whatever the id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flag is reset inside the lock; the copied value is not read further.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentBreakinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBreakinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root when attachToRoot is true and returns the binding for
        // the layout's own root view.
        return DataBindingUtil
                .<FragmentBreakinBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.fragment_breakin, root,
                        attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBreakinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBreakinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.fragment_breakin, null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentBreakinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBreakinBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the constant, so a view with no tag is rejected instead of raising a
        // NullPointerException.
        if ("layout/fragment_breakin_0".equals(view.getTag())) {
            return new FragmentBreakinBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
