/*
 * Binds one directory video row: a VaultVideoBean supplies the path whose thumbnail
 * ImgLoadUtil.showVideoImg loads into ivVideo, and a click on the row's root calls the
 * DirectoryVideoAdapter's openVideoHandlePage with the bean. Setters set dirty bits (0x1 for the
 * command, 0x2 for the bean) and request a rebind. executeBindings reloads the thumbnail on bit
 * 0x2 or the full-refresh bit 0x4, and attaches the click listener only on 0x4. The click handler
 * reads mCommand and mVaultVideoBean when the click happens, so it always uses the latest values
 * set.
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

public class ItemDirectoryVideoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // llCheck, checkPicture and tvDuration are located by id. ivVideo (slot 1) and the root
        // (slot 0) carry tags instead, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.llCheck, 2);
        sViewsWithIds.put(R.id.checkPicture, 3);
        sViewsWithIds.put(R.id.tvDuration, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView checkPicture;
    @NonNull
    public final android.widget.ImageView ivVideo;
    @NonNull
    public final android.widget.LinearLayout llCheck;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Only referenced here: no bound value is written to this view.
     */
    @NonNull
    public final android.widget.TextView tvDuration;
    // variables
    @Nullable
    private com.garvotec.basic.adapter.DirectoryVideoAdapter mCommand;
    @Nullable
    private com.garvotec.lib.bean.VaultVideoBean mVaultVideoBean;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemDirectoryVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, ivVideo at 1, llCheck at 2, checkPicture at 3 and tvDuration at
        // 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkPicture = (android.widget.TextView) bindings[3];
        this.ivVideo = (android.widget.ImageView) bindings[1];
        this.ivVideo.setTag(null);
        this.llCheck = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x4 & 0x6 is non-zero, so the first pass loads the thumbnail, and 0x4 &
                // 0x4 is non-zero, so it also attaches the listener.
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
     * Id 1 sets the command and id 10 sets the bean. Other ids return false. A value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCommand((com.garvotec.basic.adapter.DirectoryVideoAdapter) variable);
        }
        else if (10 == variableId) {
            setVaultVideoBean((com.garvotec.lib.bean.VaultVideoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches neither check in executeBindings, so a command change updates no view. Later
     * clicks still reach the new command through mCommand.
     */
    public void setCommand(@Nullable com.garvotec.basic.adapter.DirectoryVideoAdapter Command) {
        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.garvotec.basic.adapter.DirectoryVideoAdapter getCommand() {
        return mCommand;
    }
    /**
     * Bit 0x2 lies inside the 0x6 mask, so the next executeBindings reloads ivVideo from this
     * bean's path.
     */
    public void setVaultVideoBean(@Nullable com.garvotec.lib.bean.VaultVideoBean VaultVideoBean) {
        this.mVaultVideoBean = VaultVideoBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.garvotec.lib.bean.VaultVideoBean getVaultVideoBean() {
        return mVaultVideoBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then applies only the parts whose bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vaultVideoBeanVaultPath = null;
        com.garvotec.basic.adapter.DirectoryVideoAdapter command = mCommand;
        com.garvotec.lib.bean.VaultVideoBean vaultVideoBean = mVaultVideoBean;

        // True when the bean changed (0x2) or on a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With no bean, a null path still reaches showVideoImg.
                if (vaultVideoBean != null) {
                    // read vaultVideoBean.vaultPath
                    vaultVideoBeanVaultPath = vaultVideoBean.getVaultPath();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.garvotec.lib.utils.ImgLoadUtil.showVideoImg(this.ivVideo, vaultVideoBeanVaultPath);
        }
        // The listener is attached only on a full refresh and stays in place across bean or
        // command changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vaultVideoBean
        com.garvotec.lib.bean.VaultVideoBean vaultVideoBean = mVaultVideoBean;
        // command
        com.garvotec.basic.adapter.DirectoryVideoAdapter command = mCommand;

        // Clicks before any setCommand call do nothing.
        boolean commandJavaLangObjectNull = false;
        // command != null
        commandJavaLangObjectNull = (command) != (null);



        if (commandJavaLangObjectNull) {

            // The current bean, possibly null, is passed on unchanged.
            command.openVideoHandlePage(vaultVideoBean);
        }
    }

    @NonNull
    public static ItemDirectoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDirectoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_directory_video and returns its binding, which is cast to
        // this class.
        return (ItemDirectoryVideoBinding) DataBindingUtil.inflate(inflater, com.garvotec.galleryvault.R.layout.item_directory_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDirectoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDirectoryVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, and then runs the tag check in bind.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_directory_video, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDirectoryVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view carries the item_directory_video layout tag.
     */
    @NonNull
    public static ItemDirectoryVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_directory_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDirectoryVideoBinding(bindingComponent, view);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): command
        flag 1 (0x2L): vaultVideoBean
        flag 2 (0x4L): null
    flag mapping end*/
}
