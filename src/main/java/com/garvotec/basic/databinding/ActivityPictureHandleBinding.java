/*
 * Wraps the picture-handling layout so callers get typed references to its views instead of
 * looking them up by id. Either a static inflate overload inflates the layout, or bind accepts a
 * root that is already inflated. In both cases the tag check in bind, or DataBindingUtil, leads to
 * the constructor, which finds the pager, two RelativeLayout containers and their two
 * ReboundButton views once and keeps them in final fields. The layout declares no variables, so
 * the only state is one dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvotec.basic.R;
import com.garvotec.lib.widget.CustomViewPager;
import com.garvotec.lib.widget.ReboundButton;

public class ActivityPictureHandleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vpPictures, 1);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlEditImage, 2);
        sViewsWithIds.put(R.id.imgEditImage, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlSendImage, 4);
        sViewsWithIds.put(R.id.imgSendImage, 5);
    }

    public final ReboundButton imgEditImage;
    public final ReboundButton imgSendImage;
    @NonNull
    private final LinearLayout mboundView0;
    public final RelativeLayout rlEditImage;
    public final RelativeLayout rlSendImage;
    public final CustomViewPager vpPictures;

    /**
     * Starts with every bit set, so a new binding already reports pending work before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityPictureHandleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, vpPictures is registered at slot 1, so the view with that id lands in
        // bindings[1]. If that view were of another type, the cast below would throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgEditImage = (ReboundButton) bindings[3];
        this.imgSendImage = (ReboundButton) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain layout tag after bind has checked it, so calling the static bind
        // again on this same view would throw.
        this.mboundView0.setTag(null);
        this.rlEditImage = (RelativeLayout) bindings[2];
        this.rlSendImage = (RelativeLayout) bindings[4];
        this.vpPictures = (CustomViewPager) bindings[1];
        // Attaches this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit under the same lock that hasPendingBindings and
            // executeBindings take, then asks the library to schedule a rebind.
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
        // The layout has no variable ids, so every call returns true and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the lock so that an invalidateAll running at the same
        // time is not lost. After this runs, hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPictureHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPictureHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which adds the inflated tree to root when attachToRoot is
        // true.
        return (ActivityPictureHandleBinding)DataBindingUtil.<ActivityPictureHandleBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.activity_picture_handle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPictureHandleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPictureHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout-tag check still applies.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.activity_picture_handle, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPictureHandleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPictureHandleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout. A view inflated from another layout, or one whose
        // tag the constructor has already cleared, fails here.
        if (!"layout/activity_picture_handle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPictureHandleBinding(bindingComponent, view);
    }
}
