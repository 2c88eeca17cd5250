/*
 * Exposes the views of the fragment_file layout as public final fields: three LinearLayouts, three
 * TextViews, three RelativeLayouts, a plain View and a RecyclerView beneath a FrameLayout root.
 * Callers get an instance from an inflate overload or from bind on a view inflated from that
 * layout, and bind throws when the root's tag does not match. The constructor collects the tree
 * into a twelve-slot array in one pass and copies each slot into its field, then marks the binding
 * dirty and schedules a rebind. Since the layout has no variables, executeBindings only clears the
 * dirty flag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.R;

public class FragmentFileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final LinearLayout lZip;
    @NonNull
    public final LinearLayout llDocument;
    @NonNull
    public final LinearLayout llText;
    @NonNull
    public final RelativeLayout rlAdContainerFile;
    @NonNull
    public final RelativeLayout rlFileList;
    @NonNull
    public final RelativeLayout rlNoFiles;
    @NonNull
    public final RecyclerView rvVaultFile;
    @NonNull
    public final TextView tvCountDocument;
    @NonNull
    public final TextView tvCountTxt;
    @NonNull
    public final TextView tvCountZip;
    /**
     * Declared as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewTopList;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.rlNoFiles, 1);
        VIEWS_WITH_IDS.put(R.id.rlAdContainerFile, 2);
        // Three of the entries use ids from the galleryvault R class and the rest use the basic R
        // class; the layout id in the inflate methods also comes from galleryvault.
        VIEWS_WITH_IDS.put(com.garvotec.galleryvault.R.id.llDocument, 3);
        VIEWS_WITH_IDS.put(R.id.tvCountDocument, 4);
        VIEWS_WITH_IDS.put(com.garvotec.galleryvault.R.id.lZip, 5);
        VIEWS_WITH_IDS.put(R.id.tvCountZip, 6);
        VIEWS_WITH_IDS.put(com.garvotec.galleryvault.R.id.llText, 7);
        VIEWS_WITH_IDS.put(R.id.tvCountTxt, 8);
        VIEWS_WITH_IDS.put(R.id.viewTopList, 9);
        VIEWS_WITH_IDS.put(R.id.rlFileList, 10);
        VIEWS_WITH_IDS.put(R.id.rvVaultFile, 11);
    }

    public FragmentFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the root plus the 11 table entries; rvVaultFile, mapped to 11, is the highest
        // index read below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.lZip = (LinearLayout) bindings[5];
        this.llDocument = (LinearLayout) bindings[3];
        this.llText = (LinearLayout) bindings[7];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is dropped after mapping, and setRootTag replaces it with this
        // binding.
        this.mboundView0.setTag(null);
        this.rlAdContainerFile = (RelativeLayout) bindings[2];
        this.rlFileList = (RelativeLayout) bindings[10];
        this.rlNoFiles = (RelativeLayout) bindings[1];
        this.rvVaultFile = (RecyclerView) bindings[11];
        this.tvCountDocument = (TextView) bindings[4];
        this.tvCountTxt = (TextView) bindings[8];
        this.tvCountZip = (TextView) bindings[6];
        this.viewTopList = (View) bindings[9];
        setRootTag(root);
        // Called last, so every field exists before executeBindings can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is in use, since there are no variables.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because the field begins at -1, and stays true until executeBindings
            // resets it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps an invalidateAll that races this call from being lost.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil
                .<FragmentFileBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.fragment_file, root,
                        attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root gets no layout params from a parent
        // and stays detached.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.fragment_file, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag, including null, skips construction, and the exception below reports
        // the tag that was found.
        if ("layout/fragment_file_0".equals(view.getTag())) {
            return new FragmentFileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
