/*
 * Gives the file-list fragment typed access to its TabLayout and ViewPager, looked up once by id
 * when the binding is built. The factories either inflate fragment_filelist through
 * DataBindingUtil, or inflate it detached and pass the root to bind, which checks its layout tag
 * before the constructor runs. The constructor fills a 3-slot array, clears the root's tag,
 * attaches itself and schedules a rebind. A lock-guarded dirty flag then ties invalidateAll,
 * hasPendingBindings and executeBindings together.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.garvotec.galleryvault.R;

/**
 * Binding of fragment_filelist: the tabs and pager of the four vaults.
 */
public class FragmentFilelistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, tabFile goes to 1 and vpFile to 2, which is why mapBindings below
        // asks for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabFile, 1);
        sViewsWithIds.put(R.id.vpFile, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabLayout tabFile;
    @NonNull
    public final ViewPager vpFile;
    /**
     * All bits are set at first; the constructor's invalidateAll makes the value 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentFilelistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot numbers read here must agree with the ones put into sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag means that calling bind on this view a second time throws.
        this.mboundView0.setTag(null);
        this.tabFile = (TabLayout) bindings[1];
        this.vpFile = (ViewPager) bindings[2];
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded because executeBindings reads and zeroes the same flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no include to consult, so a zero flag alone means nothing is pending.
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
            // Zeroing the flag here makes hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFilelistBinding)DataBindingUtil.<FragmentFilelistBinding>inflate(inflater, R.layout.fragment_filelist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, then validated by bind.
        return bind(inflater.inflate(R.layout.fragment_filelist, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFilelistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFilelistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: passing a root from fragment_applist fails, because its tag names that layout.
        if (!"layout/fragment_filelist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilelistBinding(bindingComponent, view);
    }
}
