/*
 * Binds the app-install ad layout, whose root is a NativeAppInstallAdView. Inside it sit a
 * CardView, and within that an icon, headline, star rating, body, media view, price, store text
 * and a call-to-action button. Both the inflate paths and bind lead to the constructor. The
 * constructor gathers the views with mapBindings and the slot table, and also exposes the root
 * itself as adItemInstall so callers can register the child views with the ad view. The layout
 * declares no variables, so the binding state is a single dirty flag that is set on invalidation
 * and cleared when bindings execute.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AdAppInstallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.menu_item_card_view, 1);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_app_icon, 2);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_headline, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_stars, 4);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_body, 5);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_media, 6);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_price, 7);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_store, 8);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.appinstall_call_to_action, 9);
    }

    public final NativeAppInstallAdView adItemInstall;
    public final ImageView appinstallAppIcon;
    public final TextView appinstallBody;
    public final Button appinstallCallToAction;
    public final TextView appinstallHeadline;
    public final MediaView appinstallMedia;
    public final TextView appinstallPrice;
    public final RatingBar appinstallStars;
    public final TextView appinstallStore;
    public final CardView menuItemCardView;

    /**
     * Every bit is set at start, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    public AdAppInstallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The root comes back in slot 0 and is kept as a public field, unlike layouts whose root
        // stays private.
        this.adItemInstall = (NativeAppInstallAdView) bindings[0];
        // Clearing the root's plain tag after bind has checked it means a second direct bind on
        // this view would throw.
        this.adItemInstall.setTag(null);
        this.appinstallAppIcon = (ImageView) bindings[2];
        this.appinstallBody = (TextView) bindings[5];
        this.appinstallCallToAction = (Button) bindings[9];
        this.appinstallHeadline = (TextView) bindings[3];
        // appinstallMedia comes from slot 6 as a MediaView, and appinstallStars from slot 4 as a
        // RatingBar. If the layout declared other types for those ids, these casts would throw
        // ClassCastException.
        this.appinstallMedia = (MediaView) bindings[6];
        this.appinstallPrice = (TextView) bindings[7];
        this.appinstallStars = (RatingBar) bindings[4];
        this.appinstallStore = (TextView) bindings[8];
        this.menuItemCardView = (CardView) bindings[1];
        // Links this binding to the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit under the lock shared with hasPendingBindings and
            // executeBindings, then requests a rebind.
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
        // The layout has no variables; every id is accepted with true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so changes never dirty the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flag together under the lock keeps an invalidateAll on another
        // thread from being lost between the two steps.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root only when attachToRoot is
        // true.
        return (AdAppInstallBinding)DataBindingUtil.<AdAppInstallBinding>inflate(inflater, R.layout.ad_app_install, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdAppInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the same tag check as a direct bind.
        return bind(inflater.inflate(R.layout.ad_app_install, null, false), bindingComponent);
    }
    @NonNull
    public static AdAppInstallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdAppInstallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or a root whose tag
        // the constructor already cleared, throws.
        if (!"layout/ad_app_install_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdAppInstallBinding(bindingComponent, view);
    }
}
