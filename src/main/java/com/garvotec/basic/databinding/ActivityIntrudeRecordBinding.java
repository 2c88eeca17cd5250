/*
 * Binds the intrusion-record screen by resolving a zoomable PhotoView, a LinearLayout console, and
 * a delete button inside its RelativeLayout, then keeping them in typed final fields. Callers use
 * the inflate overloads or bind, and every path ends in the constructor after the root-tag check
 * or through DataBindingUtil. There are no variables or observed fields, so the single dirty flag
 * only signals that a rebind was requested, and executeBindings clears it without touching any
 * view.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvotec.basic.R;
import com.garvotec.lib.widget.ReboundButton;
import com.luck.picture.lib.photoview.PhotoView;

public class ActivityIntrudeRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Assigns slots 1 to 4 in the mapBindings array, with 0 left for the root; the ids come
        // from two R classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRecordPicture, 1);
        sViewsWithIds.put(R.id.lnPictureConsole, 2);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlDeletePicture, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.imgDeletePicture, 4);
    }
    
    @NonNull
    public final ReboundButton imgDeletePicture;
    @NonNull
    public final PhotoView ivRecordPicture;
    @NonNull
    public final LinearLayout lnPictureConsole;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDeletePicture;
    /**
     * Starts fully dirty at -1, and the constructor then sets it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityIntrudeRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root and the four mapped views, so index 4 is the highest cast
        // below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgDeletePicture = (ReboundButton) bindings[4];
        this.ivRecordPicture = (PhotoView) bindings[1];
        this.lnPictureConsole = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removing the layout marker from the root makes a repeat bind on this view fail;
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rlDeletePicture = (RelativeLayout) bindings[3];
        this.setRootTag(root);
        // Runs last so the flag is set only once every field has been assigned.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A rebind is requested even though executeBindings has nothing to apply.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores neither, and reports success.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passed 0), so false is the only
        // result.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole effect, and it makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityIntrudeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIntrudeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil with this layout's resource id and
        // the caller's parent and attach choice.
        return (ActivityIntrudeRecordBinding)DataBindingUtil.<ActivityIntrudeRecordBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.activity_intrude_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIntrudeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIntrudeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's own layout parameters from the parent are not
        // resolved, and passes the result to bind.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.activity_intrude_record, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIntrudeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIntrudeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker passes; anything else, including null,
        // throws with the tag in the message.
        if (!"layout/activity_intrude_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntrudeRecordBinding(bindingComponent, view);
    }
}
