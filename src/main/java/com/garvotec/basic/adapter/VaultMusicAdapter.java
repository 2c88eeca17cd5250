/*
 * Lists vault music with one spacer row on top: position 0 is always a head view built from
 * item_head_margin, and every later position is a music row bound to its record. Each music row
 * has two tap targets, the row body and the withdraw area, both reported to the same listener. The
 * row count is the data size plus one, so an empty list still shows the spacer.
 */
package com.garvotec.basic.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemHeadMarginBinding;
import com.garvotec.basic.databinding.ItemVaultMusicBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.VaultMusicBean;

public class VaultMusicAdapter extends BaseRecyclerViewAdapter<VaultMusicBean> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; only
     * TYPE_HEAD is compared there, so any other value builds a music row.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM = 1;
    private VaultMusicItemListener vaultMusicItemListener;

    public VaultMusicAdapter(VaultMusicItemListener itemListener) {
        vaultMusicItemListener = itemListener;
        // Inherited flag set together with the extra head row; getItemCount and getItemViewType
        // here assume that row sits at position 0.
        hasHead = true;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(parent, R.layout.item_head_margin);
        } else {
            return new VaultMusicViewHolder(parent, R.layout.item_vault_music);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return (0 == position) ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // With three records the list reports four rows: 0 is the head and 1 to 3 are music rows.
        return data.size()+1;
    }

    private class HeadViewHolder extends BaseRecyclerViewHolder<Object, ItemHeadMarginBinding> {

        HeadViewHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(Object object, int position) {

        }
    }

    private class VaultMusicViewHolder extends BaseRecyclerViewHolder<VaultMusicBean, ItemVaultMusicBinding> {

        VaultMusicViewHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(final VaultMusicBean object, int position) {
            if (object != null) {
                binding.setMusicBean(object);
                binding.setCommand(VaultMusicAdapter.this);
                binding.llItemVaultMusic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both handlers check the listener for null, so with none set the taps
                        // have no effect.
                        if (vaultMusicItemListener != null){
                            vaultMusicItemListener.onClick(object);
                        }
                    }
                });
                binding.rlWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vaultMusicItemListener != null){
                            vaultMusicItemListener.onRestoreMusic(object);
                        }
                    }
                });
            }
        }
    }

    public interface VaultMusicItemListener{
        void onClick(VaultMusicBean musicBean);
        void onRestoreMusic(VaultMusicBean musicBean);
    }

}
