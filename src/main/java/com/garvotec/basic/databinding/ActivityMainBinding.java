/*
 * Holds typed references to the activity_main views and to the binding of the layout it includes,
 * found once at construction by walking the inflated tree. Every inflate and bind factory ends in
 * the constructor. The constructor maps the views, registers the included binding as a child and
 * marks itself dirty so that a rebind is scheduled. One dirty flag, guarded by the instance lock,
 * is shared by invalidateAll, hasPendingBindings and executeBindings. No variables are bound, so
 * executing only clears that flag and runs the included binding.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.garvotec.galleryvault.R;

/**
 * Binding of activity_main: the drawer layout, the app_bar_main it includes (bound as include) and
 * the navigation view. The included binding follows this one's invalidate, pending and execute
 * calls.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes app_bar_main, bound at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // setIncludes takes parallel arrays for the view at index 0: include tag name, slot in the
        // mapped array, and layout to bind it with. The size 3 matches the array length passed to
        // mapBindings in the constructor.
        sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding tag are found by id; nav_view goes to slot 2 of the
        // mapped array.
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    @NonNull
    public final DrawerLayout drawerLayout;
    @Nullable
    public final AppBarMainBinding include;
    @NonNull
    public final NavigationView navView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree once and fills 3 slots: slot 0 the root, slot 1 the included
        // binding, slot 2 the navigation view, matching the indexes set in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clearing the root's layout tag marks it as consumed, so a later bind on this same view
        // sees a null tag and throws.
        this.drawerLayout.setTag(null);
        this.include = (AppBarMainBinding) bindings[1];
        setContainedBinding(this.include);
        this.navView = (NavigationView) bindings[2];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock because executeBindings reads and clears the same flag, and
            // the two must not interleave.
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated as well, so afterwards both report pending bindings.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flag is 0x1, so this returns true without
            // asking the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return include.hasPendingBindings();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass; this binding's own flag was
        // already cleared above.
        executeBindingsOn(include);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is inflated detached, so bind must find the layout tag on its
        // root.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_main carries this tag until the constructor clears it. Any other
        // view fails here, and so does one already bound.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
