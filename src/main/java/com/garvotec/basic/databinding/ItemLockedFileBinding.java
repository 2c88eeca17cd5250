/*
 * Binds one list row to a LockedFileBean in both directions: the editable title and the checkbox
 * show the bean's name and selected state, and user edits are written back into the bean. The
 * forward path works like the other row bindings: setFileBean observes the bean in slot 0, field
 * changes set bits in mDirtyFlags, and executeBindings writes only the affected views. The reverse
 * path uses two InverseBindingListener fields, which are attached to the checkbox and the text
 * field only on a full refresh (bit 0x10). Each listener reads mFileBean at the moment of the
 * event, so the listeners keep working after the bean is replaced. The file icon is located but
 * never bound.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.LockedFileAdapter;
import com.garvotec.lib.bean.LockedFileBean;

public class ItemLockedFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the icon view is listed here, because it has no binding tag and must be found by its
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkboxItemApp;
    @NonNull
    public final ImageView ivFileIcon;
    @NonNull
    public final LinearLayout llItemLocalMusic;
    @NonNull
    public final AppCompatEditText tvTitle;
    /**
     * Copies the checkbox state into the bean with setSelected; when no bean is set, the toggle is
     * simply not recorded.
     */
    private InverseBindingListener checkboxItemAppandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fileBean.selected
            //         is fileBean.setSelected((boolean) result)
            boolean isChecked = checkboxItemApp.isChecked();
            // fileBean != null
            boolean fileBeanJavaLangObjectNull = false;
            // fileBean
            LockedFileBean fileBean = mFileBean;

            fileBeanJavaLangObjectNull = (fileBean) != (null);
            if (fileBeanJavaLangObjectNull) {


                fileBean.setSelected(((boolean) (isChecked)));
            }
        }
    };
    /**
     * Reads the current text as a String and stores it with setName; when no bean is set, the edit
     * stays only in the view.
     */
    private InverseBindingListener tvTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of fileBean.name
            //         is fileBean.setName((java.lang.String) result)
            java.lang.String tvTitleTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // fileBean != null
            boolean fileBeanJavaLangObjectNull = false;
            // fileBean
            LockedFileBean fileBean = mFileBean;

            fileBeanJavaLangObjectNull = (fileBean) != (null);
            if (fileBeanJavaLangObjectNull) {


                fileBean.setName(((java.lang.String) (tvTitleTextString)));
            }
        }
    };
    /**
     * Bits: 0x1 means the bean was replaced or changed as a whole, 0x4 means field 6 changed, 0x8
     * means field 8 changed, and 0x10 means refresh everything, including attaching the listeners.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private LockedFileBean mFileBean;
    @Nullable
    private LockedFileAdapter mCommand;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFileIcon, 3);
    }

    /**
     * The four bound views are the root at index 0, the title at 1, the checkbox at 2 and the icon
     * at 3; the icon's tag is not cleared because it was found by id.
     */
    public ItemLockedFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkboxItemApp = (CheckBox) bindings[2];
        this.checkboxItemApp.setTag(null);
        this.ivFileIcon = (ImageView) bindings[3];
        this.llItemLocalMusic = (LinearLayout) bindings[0];
        this.llItemLocalMusic.setTag(null);
        this.tvTitle = (AppCompatEditText) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in all three masks used in executeBindings (0x15, 0x19 and 0x10),
            // so the next pass sets the text and the checked state and attaches both listeners.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setCommand((LockedFileAdapter) variable);
        } else if (2 == variableId) {
            setFileBean((LockedFileBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommand(@Nullable LockedFileAdapter Command) {
        // Sets no dirty bit and requests no rebind, because executeBindings never reads the
        // command.
        this.mCommand = Command;
    }

    @Nullable
    public LockedFileAdapter getCommand() {
        return mCommand;
    }

    public void setFileBean(@Nullable LockedFileBean FileBean) {
        // Moves observation in slot 0 to the new bean; setting only 0x1 leaves the listeners that
        // are already attached in place.
        updateRegistration(0, FileBean);
        this.mFileBean = FileBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public LockedFileBean getFileBean() {
        return mFileBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFileBean((LockedFileBean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 6 refreshes only the title (0x4) and field id 8 refreshes only the checkbox (0x8);
     * id 0 refreshes both, and any other id returns false.
     */
    private boolean onChangeFileBean(LockedFileBean FileBean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change raised by a listener while
        // views are being written leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvotec.lib.bean.LockedFileBean fileBean = mFileBean;
        java.lang.String fileBeanName = null;
        boolean fileBeanSelected = false;

        // Example: a field-6 change gives 0x4; 0x4 & 0x15 is 4, so the name is read and written,
        // and 0x4 & 0x19 is 0, so the checkbox is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                if (fileBean != null) {
                    // read fileBean.name
                    fileBeanName = fileBean.getName();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (fileBean != null) {
                    // read fileBean.selected
                    fileBeanSelected = fileBean.isSelected();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxItemApp, fileBeanSelected);
        }
        // The listeners are attached only on a full refresh because the same listener objects
        // serve every bean, and they are passed with null plain callbacks so that only the inverse
        // listeners run.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxItemApp, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkboxItemAppandroidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvTitleandroidTextAttrChanged);
        }
        // A null bean leaves fileBeanName null, so the title is set from null rather than left
        // with the previous bean's name.
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, fileBeanName);
        }
    }


    @NonNull
    public static ItemLockedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLockedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLockedFileBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.item_locked_file, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLockedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLockedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, so the tag check
        // below applies here too.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_locked_file, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLockedFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLockedFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This tag marks the root of the item_locked_file layout; any other view throws before the
        // constructor maps views by index.
        if (!"layout/item_locked_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLockedFileBinding(bindingComponent, view);
    }
}
