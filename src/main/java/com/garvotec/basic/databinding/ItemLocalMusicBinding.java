/*
 * Fills one list row from a MusicBean: a checkbox shows its selected state, and three text views
 * show its title, formatted size and formatted duration. A bean passed to setMusicBean or
 * setVariable is observed through slot 0. Its change callbacks pass through onFieldChange and set
 * bits in mDirtyFlags, and requestRebind later leads to executeBindings, which takes the flags and
 * writes only the views whose bits are set. The static inflate and bind methods build an instance
 * from the item_local_music layout; bind first checks the root view's tag. The command adapter is
 * only stored and read back.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotec.basic.adapter.LocalMusicAdapter;
import com.garvotec.galleryvault.R;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.utils.SizeShowUtil;
import com.garvotec.lib.utils.TimeShowUtil;

public class ItemLocalMusicBinding extends ViewDataBinding {
    /**
     * Both tables are null because this layout has no included layouts and no views found by id,
     * so mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox checkboxItemApp;
    @NonNull
    public final LinearLayout llItemLocalMusic;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bits: 0x1 means the bean was replaced or changed as a whole, 0x4 means bean field 8 changed,
     * and 0x8 means refresh everything; starting at -1 makes hasPendingBindings true before the
     * first bind.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MusicBean mMusicBean;
    @Nullable
    private LocalMusicAdapter mCommand;

    /**
     * The 1 passed to super reserves the single observed slot that setMusicBean uses; mapBindings
     * returns the root at index 0, then title, size, duration and checkbox at 1 to 4, whose tags
     * are then cleared.
     */
    public ItemLocalMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkboxItemApp = (CheckBox) bindings[4];
        this.checkboxItemApp.setTag(null);
        this.llItemLocalMusic = (LinearLayout) bindings[0];
        this.llItemLocalMusic.setTag(null);
        this.tvDuration = (TextView) bindings[3];
        this.tvDuration.setTag(null);
        this.tvSize = (TextView) bindings[2];
        this.tvSize.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks tested in executeBindings (0x9 and 0xd), so the next pass
            // writes every view.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setCommand((LocalMusicAdapter) variable);
        } else if (5 == variableId) {
            setMusicBean((MusicBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, because executeBindings never reads the command.
     */
    public void setCommand(@Nullable LocalMusicAdapter Command) {
        this.mCommand = Command;
    }

    @Nullable
    public LocalMusicAdapter getCommand() {
        return mCommand;
    }

    public void setMusicBean(@Nullable MusicBean MusicBean) {
        // Moves observation in slot 0 to the new bean, so changes later reported by that bean
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, MusicBean);
        this.mMusicBean = MusicBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public MusicBean getMusicBean() {
        return mMusicBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMusicBean((MusicBean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the whole bean dirty, while id 8 sets only 0x4, which refreshes just the
     * checkbox; any other id returns false, so no rebind is requested for it.
     */
    private boolean onChangeMusicBean(MusicBean MusicBean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being written sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicBeanTitle = null;
        com.garvotec.lib.bean.MusicBean musicBean = mMusicBean;
        boolean musicBeanSelected = false;
        int musicBeanDuration = 0;
        long musicBeanSize = 0;

        // Example: after a field-8 change the flags are 0x4; 0x4 & 0x9 is 0, so the text views are
        // skipped, and 0x4 & 0xd is 4, so only selected is read.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // With no bean the defaults stay in place: null title, size 0, duration 0 and an
                // unchecked box.
                if (musicBean != null) {
                    // read musicBean.duration
                    musicBeanDuration = musicBean.getDuration();
                    // read musicBean.title
                    musicBeanTitle = musicBean.getTitle();
                    // read musicBean.size
                    musicBeanSize = musicBean.getSize();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (musicBean != null) {
                    // read musicBean.selected
                    musicBeanSelected = musicBean.isSelected();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxItemApp, musicBeanSelected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Turning the raw numbers into display text is left to TimeShowUtil and SizeShowUtil.
            TimeShowUtil.showTime(this.tvDuration, musicBeanDuration);
            SizeShowUtil.showSize(this.tvSize, musicBeanSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, musicBeanTitle);
        }
    }


    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLocalMusicBinding>inflate(inflater, R.layout.item_local_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then goes through bind, so the tag check
        // below applies here too.
        return bind(inflater.inflate(R.layout.item_local_music, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLocalMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLocalMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This tag marks the root of the item_local_music layout; any other view throws instead of
        // being bound with the wrong view indices.
        if (!"layout/item_local_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalMusicBinding(bindingComponent, view);
    }
}
