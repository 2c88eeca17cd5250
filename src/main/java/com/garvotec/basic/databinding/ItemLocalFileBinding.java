/*
 * Binds a local-file list item by putting the file bean's title into one text view and its size,
 * shown through SizeShowUtil, into another. The icon and checkbox are only exposed for callers to
 * set. Setting the bean ORs in bit 0x2 and requests a rebind, invalidateAll sets 0x4, and
 * executeBindings acts whenever either bit is among the taken flags. The adapter variable is
 * stored and returned but is not used by any pass here.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.LocalFileAdapter;
import com.garvotec.lib.bean.FileBean;

public class ItemLocalFileBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the icon and checkbox are found by id, in slots 3 and 4; slots 0 to 2 (root row,
        // title, size) come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFileIcon, 3);
        sViewsWithIds.put(R.id.checkboxItemApp, 4);
    }
    @NonNull
    public final android.widget.CheckBox checkboxItemApp;
    @NonNull
    public final android.widget.ImageView ivFileIcon;
    @NonNull
    public final LinearLayout llItemLocalFile;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private LocalFileAdapter mCommand;
    @Nullable
    private FileBean mFileBean;

    public ItemLocalFileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the three tagged views plus the two id-mapped ones, and the indices cast
        // below must match them.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkboxItemApp = (android.widget.CheckBox) bindings[4];
        this.ivFileIcon = (android.widget.ImageView) bindings[3];
        this.llItemLocalFile = (LinearLayout) bindings[0];
        // The three tagged views have their tags cleared once mapped; the id-mapped icon and
        // checkbox keep theirs.
        this.llItemLocalFile.setTag(null);
        this.tvSize = (TextView) bindings[2];
        this.tvSize.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // Ids 1 and 2 go to the adapter and bean setters; other ids return false.
        if (1 == variableId) {
            setCommand((LocalFileAdapter) variable);
        } else if (2 == variableId) {
            setFileBean((FileBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommand(@Nullable LocalFileAdapter Command) {
        // Stores the adapter without setting a flag, so this call schedules no pass.
        this.mCommand = Command;
    }

    @Nullable
    public LocalFileAdapter getCommand() {
        return mCommand;
    }

    public void setFileBean(@Nullable FileBean FileBean) {
        this.mFileBean = FileBean;
        synchronized (this) {
            // Bit 0x2 marks the bean changed, so the next pass re-reads the title and size.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public FileBean getFileBean() {
        return mFileBean;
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
        com.garvotec.lib.bean.FileBean fileBean = mFileBean;
        java.lang.String fileBeanTitle = null;
        long androidDatabindingViewDataBindingSafeUnboxFileBeanSize = 0;

        // For example, a bean titled "a.txt" of size 2048 yields those two values, while a null
        // bean yields a null title and size 0, which are passed on instead of keeping the old
        // values.
        if ((dirtyFlags & 0x6L) != 0) {
                fileBeanTitle = (fileBean != null) ? fileBean.getTitle() : null;
                androidDatabindingViewDataBindingSafeUnboxFileBeanSize = (fileBean != null) ? fileBean.getSize() : 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views update together on a new bean or a full refresh; a pass with neither bit
            // set touches neither view.
            com.garvotec.lib.utils.SizeShowUtil.showSize(this.tvSize, androidDatabindingViewDataBindingSafeUnboxFileBeanSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fileBeanTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, attached to root only when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ItemLocalFileBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.item_local_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check applies.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_local_file, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLocalFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalFileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, throwing a RuntimeException before
        // the constructor casts the views.
        if (!"layout/item_local_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalFileBinding(bindingComponent, view);
    }
}
