/*
 * Lists local music files with a checkbox and a clickable row. Ticking the checkbox writes the
 * bean's selected flag, so the beans carry the selection. Tapping the row passes the bean to the
 * LocalMusicItemListener given in the constructor.
 */
package com.garvotec.basic.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemLocalMusicBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.MusicBean;

public class LocalMusicAdapter extends BaseRecyclerViewAdapter<MusicBean> {
    /**
     * It may be null; the row click then does nothing.
     */
    private LocalMusicItemListener localMusicItemListener;
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalMusicViewHolder(parent, R.layout.item_local_music);
    }

    public LocalMusicAdapter(LocalMusicItemListener onModuleClick){
        localMusicItemListener=onModuleClick;
    }

    private class LocalMusicViewHolder extends BaseRecyclerViewHolder<MusicBean, ItemLocalMusicBinding> {
        LocalMusicViewHolder(ViewGroup context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }
        @Override
        public void onBindViewHolder(final MusicBean object, int position) {
            // A null item leaves the recycled view unchanged.
            if(object!=null){
                binding.setMusicBean(object);
                binding.setCommand(LocalMusicAdapter.this);
                // Replaced on each bind so that the tick updates the bean now shown in this row,
                // not an earlier one.
                binding.checkboxItemApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            object.setSelected(true);
                        } else {
                            object.setSelected(false);
                        }
                    }
                });
                // Row taps are routed to the constructor's listener, which decides what playing or
                // choosing means.
                binding.llItemLocalMusic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(localMusicItemListener!=null){
                            localMusicItemListener.onClick(object);
                        }
                    }
                });

            }
        }
    }



    public interface LocalMusicItemListener{
        void onClick(MusicBean object);
    }
}
