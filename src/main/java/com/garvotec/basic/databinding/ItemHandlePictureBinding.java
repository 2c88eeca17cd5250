/*
 * Binds a FrameLayout-rooted picture item layout and exposes its container, a PhotoView and a
 * subsampling image view for callers to drive directly. The static inflate and bind methods create
 * an instance, whose constructor maps the views through mapBindings and schedules a first binding
 * pass. The adapter and picture bean variables are only stored by their setters and read back by
 * getters. executeBindings just takes and clears the dirty flags, so no view is changed from these
 * variables here.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.PictureHandleAdapter;
import com.garvotec.lib.bean.VaultPictureBean;
import com.luck.picture.lib.photoview.PhotoView;

public class ItemHandlePictureBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slot 1 is the container, 2 the
        // photo view and 3 the long-image view, while slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlPictureHandle, 1);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.ivPicture, 2);
        sViewsWithIds.put(com.garvotec.lib.R.id.longImg, 3);
    }
    @NonNull
    public final PhotoView ivPicture;
    @NonNull
    public final com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView longImg;
    @NonNull
    public final RelativeLayout rlPictureHandle;
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private PictureHandleAdapter mCommand;
    @Nullable
    private VaultPictureBean mVaultPictureBean;

    public ItemHandlePictureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus the three id-mapped views; the indices cast below must match
        // the slots put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPicture = (PhotoView) bindings[2];
        this.longImg = (com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind matched, once the root has been mapped.
        this.mboundView0.setTag(null);
        this.rlPictureHandle = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and requests a pass, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setCommand((PictureHandleAdapter) variable);
        } else if (9 == variableId) {
            setVaultPictureBean((VaultPictureBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the adapter; no flag is set and no rebind is requested.
     */
    public void setCommand(@Nullable PictureHandleAdapter Command) {
        this.mCommand = Command;
    }

    @Nullable
    public PictureHandleAdapter getCommand() {
        return mCommand;
    }

    public void setVaultPictureBean(@Nullable VaultPictureBean VaultPictureBean) {
        this.mVaultPictureBean = VaultPictureBean;
    }

    @Nullable
    public VaultPictureBean getVaultPictureBean() {
        return mVaultPictureBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock the setters and invalidateAll use; the
        // taken value is not used to update any view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemHandlePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHandlePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, attached to root only when attachToRoot is
        // true, and return the binding for it.
        return android.databinding.DataBindingUtil.<ItemHandlePictureBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.item_handle_picture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHandlePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHandlePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_handle_picture, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHandlePictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHandlePictureBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one whose tag was
        // already cleared, fails here with a RuntimeException instead of a bad cast later.
        if (!"layout/item_handle_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHandlePictureBinding(bindingComponent, view);
    }
}
