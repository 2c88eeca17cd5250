/*
 * Binds locked-file records into list rows: onCreateViewHolder inflates item_locked_file for each
 * row, and the holder fills the binding with the record and this adapter, routes a tap on the row
 * to the listener given at construction, and picks the row icon by file type through Glide. The
 * context passed in is kept only for those Glide loads.
 */
package com.garvotec.basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemLockedFileBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.LockedFileBean;
import com.garvotec.lib.config.LockFileType;
import com.bumptech.glide.Glide;

public class LockedFileAdapter extends BaseRecyclerViewAdapter<LockedFileBean> {

    /**
     * Context passed to Glide.with for every icon load, so those loads are tied to it.
     */
    private Context mContext;
    /**
     * Must be non-null: a tap on a row calls it with no check.
     */
    private LockedFileItemListener itemListener;

    public LockedFileAdapter(Context context, LockedFileItemListener itemListener) {
        mContext = context;
        this.itemListener = itemListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LockedFileViewHolder(parent, R.layout.item_locked_file);
    }

    private class LockedFileViewHolder extends BaseRecyclerViewHolder<LockedFileBean, ItemLockedFileBinding> {

        LockedFileViewHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(final LockedFileBean object, int position) {
            // A null record is skipped, so nothing in that row is rebound.
            if (object != null) {
                binding.setFileBean(object);
                binding.setCommand(LockedFileAdapter.this);
                // The handler is set again on each bind and captures this record, so a recycled
                // row reports the record it now shows.
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onClick(object);
                    }
                });
                // A picture loads the file's own lock path as a thumbnail; video, audio and every
                // other type get a fixed drawable.
                if (object.getFileType() == LockFileType.TYPE_PICTURE){
                    Glide.with(mContext).load(object.getLockPath()).into(binding.ivFileIcon);
                }else if (object.getFileType() == LockFileType.TYPE_VIDEO){
                    Glide.with(mContext).load(R.drawable.video).into(binding.ivFileIcon);
                }else if (object.getFileType() == LockFileType.TYPE_AUDIO){
                    Glide.with(mContext).load(R.drawable.music).into(binding.ivFileIcon);
                }else {
                    Glide.with(mContext).load(R.drawable.file).into(binding.ivFileIcon);
                }

            }
        }
    }

    public interface LockedFileItemListener{
        void onClick(LockedFileBean fileBean);
    }

}
