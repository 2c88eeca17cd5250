/*
 * Binds one picture-directory row: a thumbnail, a label with the directory name and picture count,
 * and a click on the whole row. A PictureDirectoryBean and a PictureDirectoryAdapter arrive
 * through their setters or setVariable. Each setter sets a bit in mDirtyFlags and asks for a
 * rebind, and executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. The bean is also observed, so a whole-object change reported on it sets the same
 * bit. Clicks go through mCallback2 to _internalCallbackOnClick, which reads the current command
 * and bean at click time.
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

import com.garvotec.basic.adapter.PictureDirectoryAdapter;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.bean.PictureDirectoryBean;
import com.garvotec.lib.utils.ImgLoadUtil;

/**
 * Implements the callback listener so that the row click wired up in the constructor lands in
 * _internalCallbackOnClick with source id 1.
 */
public class ItemPictureDirectoryBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivPictureThumbnail;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvPictureDirectoryCount;
    /**
     * Bit 1 marks the bean, bit 2 the command and bit 4 a full refresh; -1 sets every bit until
     * the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private PictureDirectoryAdapter mCommand;
    @Nullable
    private PictureDirectoryBean mPictureDirectoryBean;

    public ItemPictureDirectoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed fields; the bean is tracked as local field 0.
        super(bindingComponent, root, 1);
        // Collects the three tagged views into an array indexed by the slot in their tags: 0 is
        // the root, 1 the thumbnail and 2 the label.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPictureThumbnail = (ImageView) bindings[1];
        this.ivPictureThumbnail.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tvPictureDirectoryCount = (TextView) bindings[2];
        this.tvPictureDirectoryCount.setTag((Object) null);
        this.setRootTag(root);
        // Built once here and attached in executeBindings only on a full refresh, so one listener
        // instance serves every rebind.
        this.mCallback2 = new OnClickListener(this, 1);
        // Makes the first executeBindings set the image, the label and the click listener.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: bit 4 alone passes both the 5 mask and the 4 mask in
            // executeBindings, so every view is refreshed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or bean change until the next pass.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (1 == variableId) {
            this.setCommand((PictureDirectoryAdapter) variable);
        } else if (7 == variableId) {
            this.setPictureDirectoryBean((PictureDirectoryBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCommand(@Nullable PictureDirectoryAdapter Command) {
        this.mCommand = Command;
        synchronized (this) {
            // No step in executeBindings tests bit 2, because the command is read fresh on every
            // click and no view shows it.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PictureDirectoryAdapter getCommand() {
        return this.mCommand;
    }

    public void setPictureDirectoryBean(@Nullable PictureDirectoryBean pictureDirectoryBean) {
        // Registers this binding as a listener on the new bean under local field 0, dropping the
        // one on the previous bean, so later notifications reach onFieldChange.
        this.updateRegistration(0, pictureDirectoryBean);
        this.mPictureDirectoryBean = pictureDirectoryBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public PictureDirectoryBean getPictureDirectoryBean() {
        return this.mPictureDirectoryBean;
    }

    /**
     * Only local field 0, the bean, is observed; any other id returns false, so no rebind follows.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangePictureDirectoryBean((PictureDirectoryBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePictureDirectoryBean(PictureDirectoryBean pictureDirectoryBean, int fieldId) {
        // Field id 0 is the library's id for a change to the whole object; a change to a single
        // property returns false and causes no rebind.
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
        // Takes and clears the flags in one locked step, so a setter that runs during the view
        // updates leaves fresh bits for a later pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String pictureDirectoryBeanFirstPicture = null;
        String pictureDirectoryBeanDirectoryNameWithCount = null;
        int pictureDirectoryBeanCount = 0;
        PictureDirectoryAdapter mCommand = this.mCommand;
        String pictureDirectoryBeanDirectoryName = null;
        PictureDirectoryBean mPictureDirectoryBean = this.mPictureDirectoryBean;

        // Mask 5 matches a bean change (1) or a full refresh (4).
        if ((5L & dirtyFlags) != 0L) {
            // With no bean the defaults stay, so the label reads null(0) and the image loader
            // receives a null path.
            if (mPictureDirectoryBean != null) {
                pictureDirectoryBeanFirstPicture = mPictureDirectoryBean.getFirstPicture();
                pictureDirectoryBeanCount = mPictureDirectoryBean.getCount();
                pictureDirectoryBeanDirectoryName = mPictureDirectoryBean.getDirectoryName();
            }

            // For example, a directory named Camera holding 12 pictures gives Camera(12).
            pictureDirectoryBeanDirectoryNameWithCount = pictureDirectoryBeanDirectoryName + "(" + pictureDirectoryBeanCount + ")";
        }

        if ((dirtyFlags & 5L) != 0L) {
            ImgLoadUtil.showImg(this.ivPictureThumbnail, pictureDirectoryBeanFirstPicture);
            TextViewBindingAdapter.setText(this.tvPictureDirectoryCount, pictureDirectoryBeanDirectoryNameWithCount);
        }

        // Only a full refresh attaches the listener again; bean or command changes leave it in
        // place.
        if ((4L & dirtyFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback2);
        }

    }

    /**
     * Both fields are read at click time, so a click acts on whatever was set last; with no
     * command nothing happens, while a null bean is passed on as is.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PictureDirectoryBean mPictureDirectoryBean = this.mPictureDirectoryBean;
        boolean commandIsNotNull = false;
        PictureDirectoryAdapter mCommand = this.mCommand;
        if (mCommand != null) {
            commandIsNotNull = true;
        }
        if (commandIsNotNull) {
            mCommand.openVaultDirectory(mPictureDirectoryBean);
        }
    }

    @NonNull
    public static ItemPictureDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPictureDirectoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_picture_directory, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPictureDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_picture_directory, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemPictureDirectoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPictureDirectoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a view from any other layout, or one whose tag was
        // changed, raises a RuntimeException.
        if (!"layout/item_picture_directory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemPictureDirectoryBinding(bindingComponent, view);
        }
    }
}
