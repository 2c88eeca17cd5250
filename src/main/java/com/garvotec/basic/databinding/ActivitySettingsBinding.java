/*
 * Gives typed access to the switches, rows and banner container of the activity_settings screen,
 * resolved once at construction from the inflated tree. Every factory ends in bind, which checks
 * the root's layout tag before calling the constructor. The constructor maps the views by id into
 * an 11-slot array, clears the root tag and schedules a first rebind. One dirty flag, guarded by
 * the instance lock, links invalidateAll, hasPendingBindings and executeBindings. No variables are
 * bound, so a rebind only clears that flag and leaves the views untouched.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.widget.BeautifulSlipButton;
import com.garvotec.lib.widget.BeautyTextView;

/**
 * Binding of activity_settings: the lock switches, the lock type and change rows, the intruder
 * photo and fingerprint switches and the banner container.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is kept for the
        // root, so the ids run from 1 to 10 and the array needs 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bsPattern, 1);
        sViewsWithIds.put(R.id.bsPin, 2);
        sViewsWithIds.put(R.id.btvPasswordType, 3);
        sViewsWithIds.put(R.id.tvTipPasswordType, 4);
        sViewsWithIds.put(R.id.lnChangePassword, 5);
        sViewsWithIds.put(R.id.btvChangePattern, 6);
        sViewsWithIds.put(R.id.btvChangePin, 7);
        sViewsWithIds.put(R.id.bsIntruderRecord, 8);
        sViewsWithIds.put(R.id.bsFingerprint, 9);
        sViewsWithIds.put(R.id.rlAdContainerSettings, 10);
    }

    @NonNull
    public final BeautifulSlipButton bsFingerprint;
    @NonNull
    public final BeautifulSlipButton bsIntruderRecord;
    @NonNull
    public final BeautifulSlipButton bsPattern;
    @NonNull
    public final BeautifulSlipButton bsPin;
    @NonNull
    public final BeautyTextView btvChangePattern;
    @NonNull
    public final BeautyTextView btvChangePin;
    @NonNull
    public final BeautyTextView btvPasswordType;
    @NonNull
    public final LinearLayout lnChangePassword;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final RelativeLayout rlAdContainerSettings;
    @NonNull
    public final TextView tvTipPasswordType;
    /**
     * All bits are set before the constructor runs; invalidateAll reduces the value to 0x1 and
     * executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 must exceed the highest slot in sViewsWithIds, which is 10; adding an id
        // there means raising this count.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields are read by slot, not in declaration order; each index must match the put call
        // for that id.
        this.bsFingerprint = (BeautifulSlipButton) bindings[9];
        this.bsIntruderRecord = (BeautifulSlipButton) bindings[8];
        this.bsPattern = (BeautifulSlipButton) bindings[1];
        this.bsPin = (BeautifulSlipButton) bindings[2];
        this.btvChangePattern = (BeautyTextView) bindings[6];
        this.btvChangePin = (BeautyTextView) bindings[7];
        this.btvPasswordType = (BeautyTextView) bindings[3];
        this.lnChangePassword = (LinearLayout) bindings[5];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root ScrollView's layout tag is cleared, so passing this view to bind again throws.
        this.mboundView0.setTag(null);
        this.rlAdContainerSettings = (RelativeLayout) bindings[10];
        this.tvTipPasswordType = (TextView) bindings[4];
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with executeBindings, so a reset cannot interleave
            // with the read-and-clear there.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, the answer rests on this binding's own flag alone: 0x1
            // after construction, 0 after a rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flag as one step with respect to invalidateAll; with no bound
        // expressions, nothing else follows.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingsBinding)DataBindingUtil.<ActivitySettingsBinding>inflate(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not derived from one.
        return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout carries a different tag, and that tag value
        // is put into the exception message.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
