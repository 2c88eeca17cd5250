/*
 * Binds one vault-music row, showing a title, a formatted size and a formatted duration taken from
 * a VaultMusicBean. Setting the bean sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, and if either the bean bit or the full-refresh
 * bit is set it copies the bean's values into the three text views. The withdraw area is exposed
 * as a field but gets no bound value here, and the adapter passed in as the command is only
 * stored.
 */
package com.garvotec.basic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.VaultMusicAdapter;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.utils.SizeShowUtil;
import com.garvotec.lib.utils.TimeShowUtil;

public class ItemVaultMusicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the withdraw area is found by id, in slot 4; the other four views carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout llItemVaultMusic;
    @NonNull
    public final RelativeLayout rlWithdraw;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bit 2 marks the music bean and bit 4 a full refresh; the command has no bit.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VaultMusicAdapter mCommand;
    @Nullable
    private VaultMusicBean mMusicBean;

    static {
        sViewsWithIds.put(R.id.rlWithdraw, 4);
    }

    public ItemVaultMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so changes inside the bean are not seen until setMusicBean or
        // invalidateAll runs.
        super(bindingComponent, root, 0);

        // Slots: 0 is the root, 1 the title, 2 the size, 3 the duration and 4 the withdraw area.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llItemVaultMusic = (LinearLayout) bindings[0];
        this.llItemVaultMusic.setTag((Object) null);
        this.rlWithdraw = (RelativeLayout) bindings[4];
        this.tvDuration = (TextView) bindings[3];
        this.tvDuration.setTag((Object) null);
        this.tvSize = (TextView) bindings[2];
        this.tvSize.setTag((Object) null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag((Object) null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the 6 mask in executeBindings, so the first pass fills all three
            // texts.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setCommand((VaultMusicAdapter) variable);
        } else if (5 == variableId) {
            this.setMusicBean((VaultMusicBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCommand(@Nullable VaultMusicAdapter Command) {
        // Only stores the value; executeBindings never reads the command, so no rebind is
        // requested.
        this.mCommand = Command;
    }

    @Nullable
    public VaultMusicAdapter getCommand() {
        return this.mCommand;
    }

    public void setMusicBean(@Nullable VaultMusicBean musicBean) {
        // Setting the bean again is the only way for its new values to reach the views, since the
        // bean itself is not observed.
        this.mMusicBean = musicBean;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public VaultMusicBean getMusicBean() {
        return this.mMusicBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so bits set during the updates remain for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int musicBeanDuration = 0;
        String musicBeanTitle = null;
        long musicBeanSize = 0L;
        VaultMusicBean mMusicBean = this.mMusicBean;

        // Mask 6 matches a bean change (2) or a full refresh (4).
        if ((dirtyFlags & 6L) != 0L) {
            // With no bean, duration 0 goes to TimeShowUtil, size 0 goes to SizeShowUtil and the
            // title is set to null.
            if (mMusicBean != null) {
                musicBeanDuration = mMusicBean.getDuration();
                musicBeanTitle = mMusicBean.getTitle();
                musicBeanSize = mMusicBean.getSize();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            TimeShowUtil.showTime(this.tvDuration, musicBeanDuration);
            SizeShowUtil.showSize(this.tvSize, musicBeanSize);
            TextViewBindingAdapter.setText(this.tvTitle, musicBeanTitle);
        }

    }

    @NonNull
    public static ItemVaultMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemVaultMusicBinding) DataBindingUtil.inflate(inflater, com.garvotec.galleryvault.R.layout.item_vault_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVaultMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root tag is checked in bind.
        return bind(inflater.inflate(com.garvotec.galleryvault.R.layout.item_vault_music, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemVaultMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVaultMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other tag raises a RuntimeException.
        if (!"layout/item_vault_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemVaultMusicBinding(bindingComponent, view);
        }
    }
}
