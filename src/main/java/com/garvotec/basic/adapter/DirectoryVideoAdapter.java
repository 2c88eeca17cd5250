/*
 * Shows vault videos with their durations in a selectable list and keeps the selection as a list
 * of vault paths. The view holder's click handler toggles the path, tints the thumbnail through
 * selectVideo and reports the change; binding re-reads the list so recycled views show the right
 * state. Unlike pictures, there is no zoom or pop animation. Removal works by origin or vault
 * path. Opening a video hands its vault path to the picture library's external player.
 */
package com.garvotec.basic.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemDirectoryVideoBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.VaultVideoBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectoryVideoAdapter extends BaseRecyclerViewAdapter<VaultVideoBean> {
    private Activity mActivity;
    /**
     * Vault paths of the selected videos; null until the first add or select-all, so readers check
     * for null.
     */
    private List<String> selectedVideos;
    private OnVideoSelectChangeListener onVideoSelectChangeListener;

    public void setOnVideoSelectChangeListener(OnVideoSelectChangeListener onVideoSelectChangeListener) {
        this.onVideoSelectChangeListener = onVideoSelectChangeListener;
    }

    /**
     * The Activity is used both for color lookups and as the host for PictureSelector.
     */
    public DirectoryVideoAdapter(Activity context) {
        mActivity = context;
    }

    public void addSelectedVideo(String video) {
        if (selectedVideos == null) {
            selectedVideos = new ArrayList<>();
        }
        if (!selectedVideos.contains(video)) {
            selectedVideos.add(video);
        }
    }

    public List<String> getSelectedVideos() {
        return selectedVideos;
    }

    /**
     * For each selected path in order, takes the first bean with an equal non-empty vault path;
     * unmatched paths are skipped. With nothing selected, the result is an empty list.
     */
    public List<VaultVideoBean> getSelectedVideoBeans() {
        List<VaultVideoBean> vaultVideoList = new ArrayList<>();
        if (selectedVideos != null && selectedVideos.size() > 0) {
            for (String selectedVideo : selectedVideos) {
                for (VaultVideoBean datum : data) {
                    if (!TextUtils.isEmpty(datum.getVaultPath())){
                        if (selectedVideo.equals(datum.getVaultPath())) {
                            vaultVideoList.add(datum);
                            break;
                        }
                    }
                }
            }
        }
        return vaultVideoList;
    }

    /**
     * Skips empty entries, gathers matching beans by origin path, then removes them in one call.
     * Any exception is caught and printed, so a failure leaves data as it was before removeAll and
     * sends no refresh.
     */
    public void removeVideos(String[] filePath) {    //删除视频
        try {
            if (filePath != null && filePath.length > 0 && data != null && data.size() > 0) {
                List<VaultVideoBean> removeVideoList = new ArrayList<>();
                for (int j = 0; j < filePath.length; j++) {
                    if (!TextUtils.isEmpty(filePath[j])){
                        for (int i = 0; i < data.size(); i++) {
                            if (!TextUtils.isEmpty(data.get(i).getOriginPath())){
                                if(filePath[j].equals(data.get(i).getOriginPath())){
                                    removeVideoList.add(data.get(i));
                                }
                            }
                        }
                    }
                }
                data.removeAll(removeVideoList);
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Matches on vault path instead; beans without one are never removed. Null or empty input does
     * nothing.
     */
    public void removeVideosByVaultPath(String[] filePath) {    //删除视频
        if (filePath != null && filePath.length > 0 && data != null && data.size() > 0) {
            List<VaultVideoBean> removeVideoList = new ArrayList<>();
            for (int j = 0; j < filePath.length; j++) {
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).getVaultPath())){
                        if(filePath[j].equals(data.get(i).getVaultPath())){
                            removeVideoList.add(data.get(i));
                        }
                    }
                }
            }
            data.removeAll(removeVideoList);
            notifyDataSetChanged();
        }
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(parent, R.layout.item_directory_video);
    }

    private boolean isSelected(String picturePath) {//判断是否已经选中
        return selectedVideos != null && selectedVideos.contains(picturePath);
    }


    /**
     * Only the check flag and the overlay tint change. The colors come from the picture library's
     * resources.
     */
    public void selectVideo(TextView viewCheck, ImageView imageView, boolean isCheck) {
        viewCheck.setSelected(isCheck);
        if (isCheck) {
            imageView.setColorFilter(
                    ContextCompat.getColor(mActivity, com.luck.picture.lib.R.color.image_overlay_true),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.setColorFilter(
                    ContextCompat.getColor(mActivity, com.luck.picture.lib.R.color.image_overlay_false),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    private class VideoViewHolder extends BaseRecyclerViewHolder<VaultVideoBean, ItemDirectoryVideoBinding> {
        VideoViewHolder(ViewGroup context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(final VaultVideoBean positionData, int position) {
            binding.setVaultVideoBean(positionData);
            binding.setCommand(DirectoryVideoAdapter.this);
            binding.llCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read from the check view's flag, which was set during
                    // binding from selectedVideos.
                    boolean isSelect = binding.checkPicture.isSelected();
                    if (isSelect) {
                        if (selectedVideos != null && selectedVideos.contains(positionData.getVaultPath())) {
                            selectedVideos.remove(positionData.getVaultPath());
                        }
                    } else {
                        addSelectedVideo(positionData.getVaultPath());
                    }
                    // Requests a redraw from the updated list; selectVideo below also updates the
                    // current binding at once.
                    notifyItemChanged(getAdapterPosition());
                    selectVideo(binding.checkPicture, binding.ivVideo, !isSelect);
                    if (onVideoSelectChangeListener != null) {
                        // Passes true for a newly selected item and false for a deselected one.
                        onVideoSelectChangeListener.onChanged(isSelect ? false : true);
                    }
                }
            });
            // The duration is formatted by the picture library's DateUtils.timeParse, so its unit
            // must match what that helper expects.
            long duration = positionData.getDuration();
            binding.tvDuration.setText(DateUtils.timeParse(duration));
            selectVideo(binding.checkPicture, binding.ivVideo, isSelected(positionData.getVaultPath()));
        }
    }

    public void openVideoHandlePage(VaultVideoBean vaultVideoBean) {
        PictureSelector.create(mActivity).externalPictureVideo(vaultVideoBean.getVaultPath());
    }

    /**
     * If anything is selected, clears everything and reports false; otherwise selects all
     * non-empty vault paths and reports true. The listener must be set first, because it is called
     * without a null check.
     */
    public void selectOrUnselectAllVideo() {
        if (selectedVideos != null && selectedVideos.size() > 0) {
            selectedVideos.clear();
            notifyDataSetChanged();
            onVideoSelectChangeListener.onChanged(false);
        } else {
            if (data != null && data.size() > 0) {
                if (selectedVideos == null) {
                    selectedVideos = new ArrayList<>();
                }
                for (VaultVideoBean datum : data) {
                    if (!TextUtils.isEmpty(datum.getVaultPath())) {
                        selectedVideos.add(datum.getVaultPath());
                    }
                }
                notifyDataSetChanged();
                onVideoSelectChangeListener.onChanged(true);
            }
        }
    }

    public interface OnVideoSelectChangeListener {
        void onChanged(boolean isAllSelect);
    }

}
