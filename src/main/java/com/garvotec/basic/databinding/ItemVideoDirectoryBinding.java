/*
 * Shows one folder of vault videos in a list row and routes a click on the row to the command.
 * Callers set the bean and the command through setVariable or the setters. Each setter sets a
 * dirty bit and asks for a rebind, and executeBindings reads the bits to choose which views to
 * touch. The bean is observed, so a change it reports marks the bean views dirty again without a
 * new set call. The command is read only when a click arrives, so replacing it needs no view
 * update.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.adapter.VideoDirectoryAdapter;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.bean.VideoDirectoryBean;
import com.garvotec.lib.utils.ImgLoadUtil;

/**
 * Binds one video directory row: thumbnail, "name(count)" label and a click on the whole row
 * that forwards the bound bean to the command.
 */
public class ItemVideoDirectoryBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivVideoThumbnail;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvVideoDirectoryCount;
    /**
     * Bit 1 means the bean changed, bit 2 the command changed and bit 4 a full invalidate. All
     * bits start set, but the constructor's invalidateAll leaves only bit 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VideoDirectoryAdapter mCommand;
    @Nullable
    private VideoDirectoryBean mVideoDirectoryBean;

    public ItemVideoDirectoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field: the observed bean, registered under id 0.
        super(bindingComponent, root, 1);
        // Three slots are filled from the layout's binding tags: root 0, thumbnail 1, label 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivVideoThumbnail = (ImageView) bindings[1];
        this.ivVideoThumbnail.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tvVideoDirectoryCount = (TextView) bindings[2];
        this.tvVideoDirectoryCount.setTag((Object) null);
        this.setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick on each click.
        this.mCallback2 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Sets only bit 4, and bit 4 alone does not rebind the bean; the bean views refresh on the
     * next setVideoDirectoryBean or bean change.
     */
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests bit 4 inside its mask of 5, so a full invalidate redraws the
            // thumbnail and label as well as setting the click listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 11 select the command and the bean, and any other id returns false; a value of
        // the wrong type throws ClassCastException.
        if (1 == variableId) {
            this.setCommand((VideoDirectoryAdapter) variable);
        } else if (11 == variableId) {
            this.setVideoDirectoryBean((VideoDirectoryBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCommand(@Nullable VideoDirectoryAdapter Command) {
        this.mCommand = Command;
        synchronized (this) {
            // Bit 2 is set, but no view reads it; the click reads mCommand at the moment it
            // happens.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public VideoDirectoryAdapter getCommand() {
        return this.mCommand;
    }

    public void setVideoDirectoryBean(@Nullable VideoDirectoryBean videoDirectoryBean) {
        // Moves the change listener from the old bean to this one, so later changes of the new
        // bean reach onFieldChange under id 0; null just stops the observing.
        this.updateRegistration(0, videoDirectoryBean);
        this.mVideoDirectoryBean = videoDirectoryBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public VideoDirectoryBean getVideoDirectoryBean() {
        return this.mVideoDirectoryBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeVideoDirectoryBean((VideoDirectoryBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVideoDirectoryBean(VideoDirectoryBean videoDirectoryBean, int fieldId) {
        // Only field id 0 marks bit 1; other field ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        VaultVideoBean videoDirectoryBeanFirstVideo = null;
        String videoDirectoryBeanDirectoryNameWithCount = null;
        int videoDirectoryBeanCount = 0;
        VideoDirectoryAdapter mCommand = this.mCommand;
        String videoDirectoryBeanDirectoryName = null;
        VideoDirectoryBean mVideoDirectoryBean = this.mVideoDirectoryBean;

        // Mask 5 covers a bean change or a full invalidate. With a null bean the defaults stay, so
        // the label reads "null(0)"; a bean named Camera with 3 videos gives "Camera(3)".
        if ((5L & dirtyFlags) != 0L) {
            if (mVideoDirectoryBean != null) {
                videoDirectoryBeanFirstVideo = mVideoDirectoryBean.getFirstVideo();
                videoDirectoryBeanCount = mVideoDirectoryBean.getCount();
                videoDirectoryBeanDirectoryName = mVideoDirectoryBean.getDirectoryName();
            }

            videoDirectoryBeanDirectoryNameWithCount = videoDirectoryBeanDirectoryName + "(" + videoDirectoryBeanCount + ")";
        }

        // Same mask, so the thumbnail and label always update together from the values computed
        // above.
        if ((dirtyFlags & 5L) != 0L) {
            // Shows a frame of the directory's first video; a null path shows nothing.
            ImgLoadUtil.showVideoImg(this.ivVideoThumbnail, videoDirectoryBeanFirstVideo != null ? videoDirectoryBeanFirstVideo.getVaultPath() : null);
            TextViewBindingAdapter.setText(this.tvVideoDirectoryCount, videoDirectoryBeanDirectoryNameWithCount);
        }

        // The listener object never changes, so it is attached only on a full invalidate, which
        // the constructor always triggers.
        if ((4L & dirtyFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback2);
        }

    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads both fields at click time. A null bean is still passed on, while a null command
        // makes the click do nothing; sourceId is not checked because this is the only callback.
        VideoDirectoryBean mVideoDirectoryBean = this.mVideoDirectoryBean;
        boolean commandIsNotNull = false;
        VideoDirectoryAdapter mCommand = this.mCommand;
        if (mCommand != null) {
            commandIsNotNull = true;
        }
        if (commandIsNotNull) {
            mCommand.openVaultDirectory(mVideoDirectoryBean);
        }
    }

    @NonNull
    public static ItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the row and creates this binding from its tagged root.
        return (ItemVideoDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_video_directory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row is inflated detached, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.item_video_directory, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemVideoDirectoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoDirectoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged by this layout is accepted; other views throw with their tag in the
        // message.
        if (!"layout/item_video_directory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemVideoDirectoryBinding(bindingComponent, view);
        }
    }
}
