/*
 * Binds one directory picture row: a VaultPictureBean supplies the path whose image
 * ImgLoadUtil.showImg loads into ivPicture, and a click on the row's root calls the
 * DirectoryPictureAdapter's openPictureHandlePage with the bean. Each setter sets its dirty bit
 * (0x1 for the command, 0x2 for the bean) and requests a rebind. executeBindings reloads the image
 * when the bean bit or the full-refresh bit 0x4 is set, and attaches the click listener only on a
 * full refresh. The click handler reads mCommand and mVaultPictureBean when the click happens, not
 * from the last bind.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.R;

public class ItemDirectoryPictureBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only llCheck and checkPicture are located by id. ivPicture (slot 1) and the root (slot
        // 0) carry tags, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.llCheck, 2);
        sViewsWithIds.put(R.id.checkPicture, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView checkPicture;
    @NonNull
    public final android.widget.ImageView ivPicture;
    @NonNull
    public final android.widget.LinearLayout llCheck;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private com.garvotec.basic.adapter.DirectoryPictureAdapter mCommand;
    @Nullable
    private com.garvotec.lib.bean.VaultPictureBean mVaultPictureBean;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemDirectoryPictureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root at 0, ivPicture at 1, llCheck at 2 and checkPicture at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkPicture = (android.widget.TextView) bindings[3];
        this.ivPicture = (android.widget.ImageView) bindings[1];
        this.ivPicture.setTag(null);
        this.llCheck = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet that is enough. Example: 0x4 & 0x6 is non-zero, so the
                // first executeBindings loads the image and also attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 sets the command and id 9 sets the bean. Any other id returns false. A value of the
     * wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCommand((com.garvotec.basic.adapter.DirectoryPictureAdapter) variable);
        }
        else if (9 == variableId) {
            setVaultPictureBean((com.garvotec.lib.bean.VaultPictureBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings tests in neither of its checks. A new command therefore
     * changes no view, but the next click still uses it because the handler reads mCommand
     * directly.
     */
    public void setCommand(@Nullable com.garvotec.basic.adapter.DirectoryPictureAdapter Command) {
        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.garvotec.basic.adapter.DirectoryPictureAdapter getCommand() {
        return mCommand;
    }
    /**
     * Sets bit 0x2, which falls inside the 0x6 mask, so the next executeBindings reloads ivPicture
     * from the new bean's vault path.
     */
    public void setVaultPictureBean(@Nullable com.garvotec.lib.bean.VaultPictureBean VaultPictureBean) {
        this.mVaultPictureBean = VaultPictureBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.garvotec.lib.bean.VaultPictureBean getVaultPictureBean() {
        return mVaultPictureBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vaultPictureBeanVaultPath = null;
        com.garvotec.lib.bean.VaultPictureBean vaultPictureBean = mVaultPictureBean;
        com.garvotec.basic.adapter.DirectoryPictureAdapter command = mCommand;

        // True when the bean changed (0x2) or on a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // A null bean leaves the path null, and that null is still passed to showImg.
                if (vaultPictureBean != null) {
                    // read vaultPictureBean.vaultPath
                    vaultPictureBeanVaultPath = vaultPictureBean.getVaultPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.garvotec.lib.utils.ImgLoadUtil.showImg(this.ivPicture, vaultPictureBeanVaultPath);
        }
        // Only a full refresh reattaches the listener. Bean or command changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vaultPictureBean
        com.garvotec.lib.bean.VaultPictureBean vaultPictureBean = mVaultPictureBean;
        // command
        com.garvotec.basic.adapter.DirectoryPictureAdapter command = mCommand;

        // Does nothing while no command is set, so clicks made before setCommand are ignored.
        boolean commandJavaLangObjectNull = false;
        // command != null
        commandJavaLangObjectNull = (command) != (null);



        if (commandJavaLangObjectNull) {

            // The bean can be null here if none was set, and it is passed on unchanged.
            command.openPictureHandlePage(vaultPictureBean);
        }
    }

    /**
     * Uses the default component and takes the four-argument path through DataBindingUtil.
     */
    @NonNull
    public static ItemDirectoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDirectoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDirectoryPictureBinding) DataBindingUtil.inflate(inflater, com.garvotec.galleryvault.R.layout.item_directory_picture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDirectoryPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDirectoryPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, and then runs the tag check in bind.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_directory_picture, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDirectoryPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view's tag is the item_directory_picture layout marker.
     */
    @NonNull
    public static ItemDirectoryPictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_directory_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDirectoryPictureBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): command
        flag 1 (0x2L): vaultPictureBean
        flag 2 (0x4L): null
    flag mapping end*/
}
