/*
 * Gives the host the views of the drawer header layout as fields: the root and nine views found by
 * id. The constructor maps them into ten slots and schedules one pass that changes nothing,
 * because no view's content or click is bound here. The one variable, a click listener, can be set
 * by id through setVariable or directly and is read back through getListener.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garvotec.galleryvault.R;

/**
 * Binding of nav_header_main, the drawer's header: the account row and the menu rows. The listener
 * variable is only stored; the host sets each row's click itself.
 */
public class NavHeaderMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers run from 1 to 9 and must match the casts in the constructor; slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnTopUpgrade, 1);
        sViewsWithIds.put(R.id.ivPremium, 2);
        sViewsWithIds.put(R.id.tvAccountType, 3);
        sViewsWithIds.put(R.id.llNavSettings, 4);
        sViewsWithIds.put(R.id.llNavPay, 5);
        sViewsWithIds.put(R.id.llNavUnlock, 6);
        sViewsWithIds.put(R.id.llNavShare, 7);
        sViewsWithIds.put(R.id.llNavContactUs, 8);
        sViewsWithIds.put(R.id.llNavAbout, 9);
    }

    @NonNull
    public final ImageView ivPremium;
    @NonNull
    public final LinearLayout llNavAbout;
    @NonNull
    public final LinearLayout llNavContactUs;
    @NonNull
    public final LinearLayout llNavPay;
    @NonNull
    public final LinearLayout llNavSettings;
    @NonNull
    public final LinearLayout llNavShare;
    @NonNull
    public final LinearLayout llNavUnlock;
    @NonNull
    public final LinearLayout lnTopUpgrade;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAccountType;
    @Nullable
    private View.OnClickListener mListener;
    /**
     * All bits are set at first; invalidateAll in the constructor sets this to 1.
     */
    private long mDirtyFlags = -1L;

    public NavHeaderMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root plus nine ids. Only the root's tag is cleared below; the nine views
        // are located by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivPremium = (ImageView) bindings[2];
        this.llNavAbout = (LinearLayout) bindings[9];
        this.llNavContactUs = (LinearLayout) bindings[8];
        this.llNavPay = (LinearLayout) bindings[5];
        this.llNavSettings = (LinearLayout) bindings[4];
        this.llNavShare = (LinearLayout) bindings[7];
        this.llNavUnlock = (LinearLayout) bindings[6];
        this.lnTopUpgrade = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccountType = (TextView) bindings[3];
        this.setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag is cleared by the next pass without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the listener, and any other id returns false; a value that is not a click
        // listener throws ClassCastException.
        if (4 == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener; no view reads it.
     */
    public void setListener(@Nullable View.OnClickListener Listener) {
        // Sets no dirty bit and asks for no rebind, so hasPendingBindings is unaffected; a later
        // call replaces the earlier listener, and null clears it.
        this.mListener = Listener;
    }

    @Nullable
    public View.OnClickListener getListener() {
        // Returns whatever was last set, or null.
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; the flags select nothing, so the pass ends here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates nav_header_main and returns the binding built on its root.
        return (NavHeaderMainBinding)DataBindingUtil.<NavHeaderMainBinding>inflate(inflater, R.layout.nav_header_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then validated by the tag check in bind.
        return bind(inflater.inflate(R.layout.nav_header_main, null, false), bindingComponent);
    }
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view throws, naming the tag it has.
        if (!"layout/nav_header_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderMainBinding(bindingComponent, view);
    }
}
