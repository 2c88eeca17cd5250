/*
 * Binds one vault-file row, showing a title and a formatted size taken from a VaultFileBean.
 * Setting the bean sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the bits, and if either the bean bit or the full-refresh bit is set it copies the bean's
 * values into the two text views. The icon and the restore area are exposed as fields but get no
 * bound values here. The adapter passed in as the command is only stored.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.VaultFileAdapter;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.utils.SizeShowUtil;

public class ItemVaultFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivFileIcon;
    @NonNull
    public final LinearLayout llItemVaultFile;
    @NonNull
    public final RelativeLayout rlRestoreVaultFile;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bit 2 marks the file bean and bit 4 a full refresh; no bit is kept for the command.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VaultFileAdapter mCommand;
    @Nullable
    private VaultFileBean mFileBean;

    static {
        sViewsWithIds.put(R.id.ivFileIcon, 3);
        sViewsWithIds.put(R.id.rlRestoreVaultFile, 4);
    }

    public ItemVaultFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields: the bean is not listened to, so a change inside it shows only
        // after setFileBean or invalidateAll.
        super(bindingComponent, root, 0);

        // Five slots: 0 is the root, 1 the title and 2 the size, found by tag, while 3 and 4 come
        // from the id map.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // The views found by id keep their tags; only the tagged views below have theirs reset.
        this.ivFileIcon = (ImageView) bindings[3];
        this.llItemVaultFile = (LinearLayout) bindings[0];
        this.llItemVaultFile.setTag((Object) null);
        this.rlRestoreVaultFile = (RelativeLayout) bindings[4];
        this.tvSize = (TextView) bindings[2];
        this.tvSize.setTag((Object) null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag((Object) null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the 6 mask in executeBindings, so the first pass fills both
            // texts.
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
        if (1 == variableId) {
            this.setCommand((VaultFileAdapter) variable);
        } else if (2 == variableId) {
            this.setFileBean((VaultFileBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCommand(@Nullable VaultFileAdapter Command) {
        // Only stores the value, with no dirty bit and no rebind, since executeBindings never
        // reads the command.
        this.mCommand = Command;
    }

    @Nullable
    public VaultFileAdapter getCommand() {
        return this.mCommand;
    }

    public void setFileBean(@Nullable VaultFileBean fileBean) {
        this.mFileBean = fileBean;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VaultFileBean getFileBean() {
        return this.mFileBean;
    }

    /**
     * Nothing is observed, so no field change can ask for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so bits set by a setter during the updates
        // remain for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        long fileBeanSize = 0L;
        String fileBeanTitle = null;
        VaultFileBean mFileBean = this.mFileBean;

        // Mask 6 matches a bean change (2) or a full refresh (4).
        if ((dirtyFlags & 6L) != 0L) {
            // With no bean, size 0 goes to SizeShowUtil and the title is set to null.
            if (mFileBean != null) {
                fileBeanSize = mFileBean.getSize();
                fileBeanTitle = mFileBean.getTitle();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            SizeShowUtil.showSize(this.tvSize, fileBeanSize);
            TextViewBindingAdapter.setText(this.tvTitle, fileBeanTitle);
        }
    }

    @NonNull
    public static ItemVaultFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVaultFileBinding) DataBindingUtil.inflate(inflater, com.garvotec.galleryvault.R.layout.item_vault_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVaultFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root tag is checked in bind rather than by
        // DataBindingUtil.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_vault_file, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemVaultFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other tag raises a RuntimeException.
        if (!"layout/item_vault_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemVaultFileBinding(bindingComponent, view);
        }
    }
}
