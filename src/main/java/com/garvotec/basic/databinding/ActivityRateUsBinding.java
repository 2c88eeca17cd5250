/*
 * Binds the rating screen's layout: the root RelativeLayout plus nineteen identified views, namely
 * three RelativeLayout panels, a LinearLayout that holds five star images, buttons, text views and
 * one EditText. The inflate overloads inflate the layout and go through bind or DataBindingUtil to
 * reach the constructor. The constructor uses mapBindings with the id-to-slot table below to
 * collect every view in one pass and casts each slot into a public final field. The layout
 * declares no variables, so the binding cycle only sets and clears one dirty flag: invalidateAll
 * raises it and executeBindings clears it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.galleryvault.R;

public class ActivityRateUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_rate_now, 1);
        sViewsWithIds.put(com.garvotec.basic.R.id.tv_title_now, 2);
        sViewsWithIds.put(com.garvotec.basic.R.id.layout_star_group, 3);
        sViewsWithIds.put(R.id.iv_star_1, 4);
        sViewsWithIds.put(R.id.iv_star_2, 5);
        sViewsWithIds.put(R.id.iv_star_3, 6);
        sViewsWithIds.put(R.id.iv_star_4, 7);
        sViewsWithIds.put(R.id.iv_star_5, 8);
        sViewsWithIds.put(R.id.tv_cancel_now, 9);
        sViewsWithIds.put(R.id.tv_ok_now, 10);
        sViewsWithIds.put(R.id.layout_rate_google, 11);
        sViewsWithIds.put(com.garvotec.basic.R.id.tv_title_google, 12);
        sViewsWithIds.put(R.id.tv_go_to_rate, 13);
        sViewsWithIds.put(R.id.layout_input, 14);
        sViewsWithIds.put(com.garvotec.basic.R.id.tv_text1, 15);
        sViewsWithIds.put(com.garvotec.basic.R.id.tv_text2, 16);
        sViewsWithIds.put(com.garvotec.basic.R.id.et_input, 17);
        sViewsWithIds.put(R.id.tv_cancel_input, 18);
        sViewsWithIds.put(R.id.tv_ok_input, 19);
    }

    public final EditText etInput;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final RelativeLayout layoutInput;
    public final RelativeLayout layoutRateGoogle;
    public final RelativeLayout layoutRateNow;
    public final LinearLayout layoutStarGroup;
    @NonNull
    private final RelativeLayout mboundView0;
    public final Button tvCancelInput;
    public final Button tvCancelNow;
    public final TextView tvGoToRate;
    public final Button tvOkInput;
    public final Button tvOkNow;
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvTitleGoogle;
    public final TextView tvTitleNow;

    /**
     * All bits start set, so hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = -1;

    public ActivityRateUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 20 because the highest slot is 19 and slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.etInput = (EditText) bindings[17];
        // The five stars sit in consecutive slots: ivStar1 reads slot 4 and ivStar5 reads slot 8.
        this.ivStar1 = (ImageView) bindings[4];
        this.ivStar2 = (ImageView) bindings[5];
        this.ivStar3 = (ImageView) bindings[6];
        this.ivStar4 = (ImageView) bindings[7];
        this.ivStar5 = (ImageView) bindings[8];
        this.layoutInput = (RelativeLayout) bindings[14];
        this.layoutRateGoogle = (RelativeLayout) bindings[11];
        this.layoutRateNow = (RelativeLayout) bindings[1];
        this.layoutStarGroup = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag after bind has matched it, so a second direct bind on this
        // view throws.
        this.mboundView0.setTag(null);
        // tvCancelInput, tvCancelNow, tvOkInput and tvOkNow are cast to Button, so the views with
        // those ids must be Button instances or subclasses. tvGoToRate and the other tv fields
        // only need to be TextView.
        this.tvCancelInput = (Button) bindings[18];
        this.tvCancelNow = (Button) bindings[9];
        this.tvGoToRate = (TextView) bindings[13];
        this.tvOkInput = (Button) bindings[19];
        this.tvOkNow = (Button) bindings[10];
        this.tvText1 = (TextView) bindings[15];
        this.tvText2 = (TextView) bindings[16];
        this.tvTitleGoogle = (TextView) bindings[12];
        this.tvTitleNow = (TextView) bindings[2];
        // Registers the binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 under the object lock, which is also used by hasPendingBindings and
            // executeBindings, before requesting a rebind outside the lock.
            mDirtyFlags = 0x1L;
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
        // No variables exist in this layout, so any variableId is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag in one locked step so a concurrent invalidateAll is not lost.
        // No view values are written afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil handles the inflate and, when attachToRoot is true, adds the result to
        // root.
        return (ActivityRateUsBinding)DataBindingUtil.<ActivityRateUsBinding>inflate(inflater, R.layout.activity_rate_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_rate_us, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRateUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name this layout. A root from any other layout, or one already bound by
        // this constructor (its tag was cleared), throws.
        if (!"layout/activity_rate_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRateUsBinding(bindingComponent, view);
    }
}
