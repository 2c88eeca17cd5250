/*
 * Binds the content ad layout, whose root is a NativeContentAdView holding a CardView with
 * headline, image, call-to-action text, body, advertiser text and logo. The inflate overloads
 * produce the view tree and go through bind or DataBindingUtil to reach the constructor. The
 * constructor collects every identified view in one mapBindings pass and casts each slot into a
 * final field, with the root kept as adItmContentView. The layout has no variables, so the binding
 * cycle only raises and clears one dirty flag.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class AdContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.menu_item_card_view, 1);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_headline, 2);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_image, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_call_to_action, 4);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_body, 5);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_advertiser, 6);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.contentad_logo, 7);
    }

    public final NativeContentAdView adItmContentView;
    public final TextView contentadAdvertiser;
    public final TextView contentadBody;
    public final TextView contentadCallToAction;
    public final TextView contentadHeadline;
    public final ImageView contentadImage;
    public final ImageView contentadLogo;
    public final CardView menuItemCardView;

    /**
     * Starts fully set, so the binding reports pending work from construction.
     */
    private long mDirtyFlags = -1;

    public AdContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The root arrives in slot 0 and becomes the public ad view field.
        this.adItmContentView = (NativeContentAdView) bindings[0];
        // Clears the plain tag that bind just matched, so directly binding this view again would
        // throw.
        this.adItmContentView.setTag(null);
        this.contentadAdvertiser = (TextView) bindings[6];
        this.contentadBody = (TextView) bindings[5];
        // contentadCallToAction is cast to TextView, so any TextView subclass in the layout fits.
        // contentadImage (slot 3) and contentadLogo (slot 7) must be ImageView instances.
        this.contentadCallToAction = (TextView) bindings[4];
        this.contentadHeadline = (TextView) bindings[2];
        this.contentadImage = (ImageView) bindings[3];
        this.contentadLogo = (ImageView) bindings[7];
        this.menuItemCardView = (CardView) bindings[1];
        // Stores the binding on the root view so the library can find it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit under the lock used by the other flag methods, then schedules
            // a rebind.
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
        // With no layout variables, every call reports success without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the lock so a concurrent invalidation is not dropped.
        // Afterwards, hasPendingBindings is false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is true.
        return (AdContentBinding)DataBindingUtil.<AdContentBinding>inflate(inflater, R.layout.ad_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then applies the root tag check in bind.
        return bind(inflater.inflate(R.layout.ad_content, null, false), bindingComponent);
    }
    @NonNull
    public static AdContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout passes. Any other view, or one already bound here,
        // throws with the tag it actually had.
        if (!"layout/ad_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdContentBinding(bindingComponent, view);
    }
}
