/*
 * Wraps the directory screen's view tree and exposes its views as typed final fields: a picture
 * list, a console of four action buttons in their containers, and a no-pictures placeholder with
 * its text. The inflate overloads lead either into DataBindingUtil or into bind, and bind checks
 * the root's tag before running the constructor. The constructor resolves every view by id in one
 * pass. No variables or observable fields are bound, so the dirty flag only records that a rebind
 * was requested, and executeBindings writes nothing to the views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.lib.widget.ReboundButton;

public class ActivityDirectoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root, so these run 1 to 12 and the constructor asks for 13 slots. The ids come
        // from two R classes, and each cast in the constructor depends on the slot number given
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvDirectory, 1);
        sViewsWithIds.put(R.id.lnPictureConsole, 2);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlCheckPicture, 3);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.imgCheckPicture, 4);
        sViewsWithIds.put(R.id.rlSharePictures, 5);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.imgSharePictures, 6);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlLockPicture, 7);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.imgLockPicture, 8);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.rlDeletePicture, 9);
        sViewsWithIds.put(com.garvotec.galleryvault.R.id.imgDeletePicture, 10);
        sViewsWithIds.put(R.id.rlDirectoryNoPictures, 11);
        sViewsWithIds.put(R.id.tvNoItems, 12);
    }
    
    @NonNull
    public final ReboundButton imgCheckPicture;
    @NonNull
    public final ReboundButton imgDeletePicture;
    @NonNull
    public final ReboundButton imgLockPicture;
    @NonNull
    public final ReboundButton imgSharePictures;
    @NonNull
    public final LinearLayout lnPictureConsole;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCheckPicture;
    @NonNull
    public final RelativeLayout rlDeletePicture;
    @NonNull
    public final RelativeLayout rlDirectoryNoPictures;
    @NonNull
    public final RelativeLayout rlLockPicture;
    @NonNull
    public final RelativeLayout rlSharePictures;
    @NonNull
    public final RecyclerView rvDirectory;
    @NonNull
    public final TextView tvNoItems;
    /**
     * Starts at -1 so every bit reads dirty until the constructor calls invalidateAll. After that
     * only 0x1 is ever written, and 0 means no rebind is pending.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityDirectoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills a 13-slot array, with the root at index 0 and
        // each mapped view at its index from sViewsWithIds. The casts below assume that ordering.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgCheckPicture = (ReboundButton) bindings[4];
        this.imgDeletePicture = (ReboundButton) bindings[10];
        this.imgLockPicture = (ReboundButton) bindings[8];
        this.imgSharePictures = (ReboundButton) bindings[6];
        this.lnPictureConsole = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on this same view fails the tag check.
        // setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        this.rlCheckPicture = (RelativeLayout) bindings[3];
        this.rlDeletePicture = (RelativeLayout) bindings[9];
        this.rlDirectoryNoPictures = (RelativeLayout) bindings[11];
        this.rlLockPicture = (RelativeLayout) bindings[7];
        this.rlSharePictures = (RelativeLayout) bindings[5];
        this.rvDirectory = (RecyclerView) bindings[1];
        this.tvNoItems = (TextView) bindings[12];
        this.setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true straight after
        // construction.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 rather than OR-ing is enough because a single flag is the only state
            // kept.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // reset on another thread is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Neither the id nor the value is examined and nothing is stored. The result is true for
        // any variableId, including a null value.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock is the method's entire effect: no view
            // is updated, and hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component DataBindingUtil holds, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDirectoryBinding)DataBindingUtil.<ActivityDirectoryBinding>inflate(inflater, com.garvotec.galleryvault.R.layout.activity_directory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind, so the tag check
        // runs on the new root.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.activity_directory, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDirectoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDirectoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, for example a root already bound
        // here (its tag cleared to null) or a view from another layout. The message shows the tag
        // that was found.
        if (!"layout/activity_directory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDirectoryBinding(bindingComponent, view);
    }
}
