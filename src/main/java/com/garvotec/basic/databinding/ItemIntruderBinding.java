/*
 * Binds an intruder-record list item by pushing the bean's photo path and record time into an
 * image view and a time label. A click on the inner RelativeLayout passes the current bean to the
 * adapter's openIntruderPicture. Each setter stores its variable, ORs in its own dirty bit and
 * requests a rebind, and executeBindings recomputes only what the taken bits touch. Bit 0x1 marks
 * the command, 0x2 the bean and 0x4 the full refresh from invalidateAll, while 0x8 to 0x40 are
 * added inside a pass to pick bean values or defaults.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.adapter.IntruderAdapter;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.bean.IntruderRecordBean;

public class ItemIntruderBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nothing is looked up by id, so all four slots are filled from the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.ImageView ivIntruderPicture;
    @NonNull
    public final TextView tvIntrudeTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * The only click source, created with id 1; when fired it calls back into
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // variables
    @Nullable
    private IntruderAdapter mCommand;
    @Nullable
    private IntruderRecordBean mIntruderBean;

    public ItemIntruderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivIntruderPicture = (android.widget.ImageView) bindings[2];
        this.ivIntruderPicture.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvIntrudeTime = (TextView) bindings[3];
        this.tvIntrudeTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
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
        // Ids 1 and 3 reach the command and bean setters; other ids return false and leave the
        // state unchanged.
        if (1 == variableId) {
            setCommand((IntruderAdapter) variable);
        } else if (3 == variableId) {
            setIntruderBean((IntruderRecordBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommand(@Nullable IntruderAdapter Command) {
        this.mCommand = Command;
        synchronized (this) {
            // Bit 0x1 lies outside both masks that executeBindings checks, so changing only the
            // command repaints nothing; clicks still see the new adapter because the callback
            // reads mCommand when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public IntruderAdapter getCommand() {
        return mCommand;
    }

    public void setIntruderBean(@Nullable IntruderRecordBean IntruderBean) {
        this.mIntruderBean = IntruderBean;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass reloads both the image and the
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public IntruderRecordBean getIntruderBean() {
        return mIntruderBean;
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
        IntruderAdapter command = mCommand;
        java.lang.String intruderBeanPhotoPath = null;
        long androidDatabindingViewDataBindingSafeUnboxIntruderBeanRecordTime = 0;
        java.lang.String intruderBeanGetPhotoPath = null;
        com.garvotec.lib.bean.IntruderRecordBean intruderBean = mIntruderBean;
        long intruderBeanRecordTime = 0;
        boolean intruderBeanJavaLangObjectNull = false;

        // The 0x6 mask matches a new bean (0x2) or a full refresh (0x4). For example, right after
        // construction the flags are 0x4 and the bean is null, so 0x8 and 0x20 are added and the
        // views get an empty path and time 0.
        if ((dirtyFlags & 0x6L) != 0) {
            intruderBeanJavaLangObjectNull = (intruderBean) != (null);
            // 0x10/0x40 select the bean's values, 0x8/0x20 the defaults
            if (intruderBeanJavaLangObjectNull) {
                dirtyFlags |= 0x10L | 0x40L;
            } else {
                dirtyFlags |= 0x8L | 0x20L;
            }
        }
        // The getters run only when the bean branch set their bit and the bean is non-null, so a
        // null bean is never dereferenced.
        if ((dirtyFlags & 0x40L) != 0 && intruderBean != null) {
            intruderBeanPhotoPath = intruderBean.getPhotoPath();
        }
        if ((dirtyFlags & 0x10L) != 0 && intruderBean != null) {
            intruderBeanRecordTime = intruderBean.getRecordTime();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Picks the loaded values or the defaults 0 and "" according to the null test made
            // above.
            androidDatabindingViewDataBindingSafeUnboxIntruderBeanRecordTime = intruderBeanJavaLangObjectNull ? intruderBeanRecordTime : 0;
            intruderBeanGetPhotoPath = intruderBeanJavaLangObjectNull ? intruderBeanPhotoPath : "";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views are updated together whenever either trigger bit is present, so a null
            // bean hands the defaults to ImgLoadUtil and DateShowUtil.
            com.garvotec.lib.utils.ImgLoadUtil.showImg(this.ivIntruderPicture, intruderBeanGetPhotoPath);
            com.garvotec.lib.utils.DateShowUtil.showShotDate(this.tvIntrudeTime, androidDatabindingViewDataBindingSafeUnboxIntruderBeanRecordTime);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is re-attached only on passes carrying the full-refresh bit; bean or
            // command changes leave the attached listener in place.
            this.mboundView1.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because this layout has one click source. The bean passed on may
        // be null if none was set, and a null command makes the click do nothing.
        com.garvotec.lib.bean.IntruderRecordBean intruderBean = mIntruderBean;
        IntruderAdapter command = mCommand;
        boolean commandJavaLangObjectNull = false;

        commandJavaLangObjectNull = (command) != (null);
        if (commandJavaLangObjectNull) {
            command.openIntruderPicture(intruderBean);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.item_intruder through DataBindingUtil, attached to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemIntruderBinding>inflate(inflater, R.layout.item_intruder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntruderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.item_intruder, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIntruderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntruderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, throwing a RuntimeException before
        // the constructor casts the views.
        if (!"layout/item_intruder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIntruderBinding(bindingComponent, view);
    }
}
