/*
 * Holds typed references to the views of the dialog_payment layout: two ImageViews, two
 * LinearLayouts and a RecyclerView. A binding is made either by inflating the layout through one
 * of the inflate overloads or by wrapping an already inflated view with bind, which accepts only a
 * root whose tag matches this layout. The constructor maps the view tree into a five-slot array
 * whose indices come from the static id table, then marks the binding dirty. No variables or
 * observable fields exist, so a rebind only clears the dirty flag.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotec.galleryvault.R;

public class DialogPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final ImageView imgProgress;
    @NonNull
    public final ImageView ivClosePayment;
    @NonNull
    public final LinearLayout llLoadingPrice;
    @NonNull
    public final LinearLayout llPayContainer;
    @NonNull
    public final RecyclerView rvPayList;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.ivClosePayment, 1);
        VIEWS_WITH_IDS.put(com.garvotec.basic.R.id.rvPayList, 2);
        VIEWS_WITH_IDS.put(com.garvotec.basic.R.id.llLoadingPrice, 3);
        VIEWS_WITH_IDS.put(com.garvotec.basic.R.id.imgProgress, 4);
    }

    public DialogPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has five slots: the root plus the four ids in VIEWS_WITH_IDS, so the view with
        // id rvPayList lands in bindings[2].
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.imgProgress = (ImageView) bindings[4];
        this.ivClosePayment = (ImageView) bindings[1];
        this.llLoadingPrice = (LinearLayout) bindings[3];
        this.llPayContainer = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it, and setRootTag below stores
        // this binding on the root instead.
        this.llPayContainer.setTag(null);
        this.rvPayList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, because the layout has no variables.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flag is read and reset under the lock, so a concurrent invalidateAll is not lost
            // between the read and the reset.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogPaymentBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_payment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached and bind must check its tag.
        return bind(inflater.inflate(R.layout.dialog_payment, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals check, and the message then shows the actual tag,
        // for example "null".
        if ("layout/dialog_payment_0".equals(view.getTag())) {
            return new DialogPaymentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
