/*
 * Lists video directories as item_video_directory rows, each binding receiving its directory
 * record plus this adapter as its command object. openVaultDirectory starts
 * VaultVideoDirectoryActivity for one directory through ActivityUtils, with the fragment given at
 * construction as the launching fragment. Implementing ActivityCodeConfig brings the request codes
 * into scope without qualification.
 */
package com.garvotec.basic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemVideoDirectoryBinding;
import com.garvotec.basic.vault.activity.VaultVideoDirectoryActivity;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.VideoDirectoryBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.utils.ActivityUtils;

public class VideoDirectoryAdapter extends BaseRecyclerViewAdapter<VideoDirectoryBean> implements ActivityCodeConfig {

    /**
     * Context handed on to ActivityUtils when the video directory activity is started.
     */
    private Context mContext;

    private Fragment fragment;

    public VideoDirectoryAdapter(Context context, Fragment fragment) {
        mContext = context;
        this.fragment = fragment;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoDirectoryViewHolder(parent, R.layout.item_video_directory);
    }

    private class VideoDirectoryViewHolder extends BaseRecyclerViewHolder<VideoDirectoryBean, ItemVideoDirectoryBinding> {

        VideoDirectoryViewHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(final VideoDirectoryBean positionData, int position) {
            // The record goes into the binding with no null check; both values are rebound on each
            // bind, so a recycled row points at its current directory and this adapter.
            binding.setVideoDirectoryBean(positionData);
            binding.setCommand(VideoDirectoryAdapter.this);
        }
    }

    /**
     * Started through the fragment with REQUEST_VIDEO_DIRECTORY so the result returns to that
     * fragment; the directory name is passed under "directory_name".
     */
    public void openVaultDirectory(VideoDirectoryBean directoryBean){
        Bundle bundle = new Bundle();
        // directoryBean must be non-null; its name is the only data the started activity receives
        // from here.
        bundle.putString(IntentExtraDataKeyConfig.EXTRA_DIRECTORY_NAME, directoryBean.getDirectoryName());
        ActivityUtils.getInstance().fragmentSwitchActivity(mContext, fragment, VaultVideoDirectoryActivity.class, bundle, REQUEST_VIDEO_DIRECTORY);
    }

}
