/*
 * Shows vault pictures in a selectable grid and keeps the selection as a list of vault paths. A
 * tap on an item's check area adds or removes its path, scales the thumbnail up or back, tints it
 * through selectImage and reports the change to the listener. Binding reads the same list to
 * restore the tint and scale on recycled views. The removal methods drop beans from the adapter
 * data by origin or vault path. getSelectedPictureBeans maps the stored paths back to beans, and
 * openPictureHandlePage hands the whole data list to the detail screen.
 */
package com.garvotec.basic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.basic.databinding.ItemDirectoryPictureBinding;
import com.garvotec.basic.vault.activity.PictureHandleActivity;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.utils.ActivityUtils;
import com.luck.picture.lib.R;
import com.luck.picture.lib.anim.OptAnimationLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DirectoryPictureAdapter extends BaseRecyclerViewAdapter<VaultPictureBean> {
    private Context mContext;
    /**
     * Vault paths of the selected items, kept in the order they were chosen. It stays null until
     * the first add or select-all, so every reader checks for null first.
     */
    private List<String> selectedPictures;
    /**
     * Length in milliseconds of both the zoom and the unzoom animator sets.
     */
    private static final int DURATION = 450;
    private OnPictureSelectChangeListener onPictureSelectChangeListener;
    /**
     * Loaded once in the constructor and reused for every check-mark pop, so the file is not
     * reloaded on each tap.
     */
    private Animation animation;

    public void setOnPictureSelectChangeListener(OnPictureSelectChangeListener onPictureSelectChangeListener) {
        this.onPictureSelectChangeListener = onPictureSelectChangeListener;
    }

    public DirectoryPictureAdapter(Context context) {
        mContext = context;
        animation = OptAnimationLoader.loadAnimation(mContext,
                R.anim.modal_in);
    }

    /**
     * Creates the list lazily and skips a path that is already present, so tapping the same item
     * twice stores it only once.
     */
    public void addSelectedPicture(String picture) {
        if (selectedPictures == null) {
            selectedPictures = new ArrayList<>();
        }
        if (!selectedPictures.contains(picture)) {
            selectedPictures.add(picture);
        }
    }

    public List<String> getSelectedPictures() {
        return selectedPictures;
    }

    /**
     * Walks the selected paths in selection order and, for each one, takes the first bean whose
     * non-empty vault path equals it. A path with no matching bean is skipped. For example, a
     * selection of [b, a] over data [a, b] yields [bean b, bean a]. With nothing selected, the
     * result is an empty list.
     */
    public List<VaultPictureBean> getSelectedPictureBeans() {
        List<VaultPictureBean> vaultPictureBeans = new ArrayList<>();//选择的图片集合
        if (selectedPictures != null && selectedPictures.size() > 0) {
            for (String selectedPicture : selectedPictures) {
                for (VaultPictureBean datum : data) {
                    if (!TextUtils.isEmpty(datum.getVaultPath())){
                        if (selectedPicture.equals(datum.getVaultPath())) {
                            vaultPictureBeans.add(datum);
                            break;
                        }
                    }
                }
            }
        }
        return vaultPictureBeans;
    }

    /**
     * First collects every bean whose origin path equals a non-empty entry and only then calls
     * removeAll, so data is not changed while it is being indexed. A null or empty array, or empty
     * data, does nothing and sends no refresh.
     */
    public void removePicturesByOriginPath(String[] filePath) {    //删除图片
        if (filePath != null && filePath.length > 0 && data != null && data.size() > 0) {
            List<VaultPictureBean> removePictureList = new ArrayList<>();
            for (int j = 0; j < filePath.length; j++) {
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(filePath[j]) && !TextUtils.isEmpty(data.get(i).getOriginPath())){
                        if (filePath[j].equals(data.get(i).getOriginPath())) {
                            removePictureList.add(data.get(i));
                        }
                    }
                }
            }
            data.removeAll(removePictureList);
            notifyDataSetChanged();
        }
    }

    /**
     * Same two-pass removal, matched on vault path instead. Beans without a vault path are never
     * removed.
     */
    public void removePicturesByVaultPath(String[] filePath) {    //删除图片
        if (filePath != null && filePath.length > 0 && data != null && data.size() > 0) {
            List<VaultPictureBean> removePictureList = new ArrayList<>();
            for (int j = 0; j < filePath.length; j++) {
                for (int i = 0; i < data.size(); i++) {
                    if (!TextUtils.isEmpty(data.get(i).getVaultPath())){
                        if (filePath[j].equals(data.get(i).getVaultPath())) {
                            removePictureList.add(data.get(i));
                        }
                    }
                }
            }
            data.removeAll(removePictureList);
            notifyDataSetChanged();
        }
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from this module's R, while the overlay colors and the animation come
        // from the picture library's R imported above.
        return new PictureViewHolder(parent, com.garvotec.basic.R.layout.item_directory_picture);
    }

    private boolean isSelected(String picturePath) {//判断是否已经选中
        return selectedPictures != null && selectedPictures.contains(picturePath);
    }


    /**
     * Sets the check view's selected flag, which the click handler later reads back as the current
     * state, and tints the thumbnail with the library's selected or unselected overlay color. The
     * pop animation runs only for a check with isAnim true; rebinding passes false, so scrolling
     * never replays it.
     */
    public void selectImage(TextView viewCheck, ImageView imageView, boolean isCheck, boolean isAnim) {
        viewCheck.setSelected(isCheck);
        if (isCheck) {
            if (isAnim) {
                if (animation != null) {
                    viewCheck.startAnimation(animation);
                }
            }
            imageView.setColorFilter(
                    ContextCompat.getColor(mContext, R.color.image_overlay_true),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.setColorFilter(
                    ContextCompat.getColor(mContext, R.color.image_overlay_false),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Binds one picture bean and installs the click handler that keeps the adapter's selection
     * list, the check view and the thumbnail scale in step.
     */
    private class PictureViewHolder extends BaseRecyclerViewHolder<VaultPictureBean, ItemDirectoryPictureBinding> {

        PictureViewHolder(ViewGroup context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }


        @Override
        public void onBindViewHolder(final VaultPictureBean positionData, int position) {
            binding.setVaultPictureBean(positionData);
            binding.setCommand(DirectoryPictureAdapter.this);
            binding.llCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's selected flag is the item's current state, as set by selectImage
                    // during binding from selectedPictures.
                    boolean isSelect = binding.checkPicture.isSelected();
                    if (isSelect) {
                        if (selectedPictures != null && selectedPictures.contains(positionData.getVaultPath())) {
                            selectedPictures.remove(positionData.getVaultPath());
                        }
                        // Shrinks the thumbnail from 1.12 back to 1 over DURATION.
                        disZoom(binding.ivPicture);
                    } else {
                        addSelectedPicture(positionData.getVaultPath());
                        zoom(binding.ivPicture);
                    }
                    // Requests a rebind so the item is redrawn from the updated list. The direct
                    // selectImage call below still runs on this binding, which is what starts the
                    // pop animation.
                    notifyItemChanged(getAdapterPosition());
                    selectImage(binding.checkPicture, binding.ivPicture, !isSelect, true);
                    if (onPictureSelectChangeListener != null) {
                        // Passes true when this item became selected and false when it was
                        // deselected. Despite the parameter name, it does not say whether every
                        // item is selected.
                        onPictureSelectChangeListener.onChanged(isSelect ? false : true);
                    }
                }
            });
            // Rebinding restores the state from the selection list because recycled views keep the
            // previous item's state, the zoom of a selected one included.
            if (!isSelected(positionData.getVaultPath())) {
                binding.ivPicture.setScaleX(1f);
                binding.ivPicture.setScaleY(1f);
            }
            selectImage(binding.checkPicture, binding.ivPicture, isSelected(positionData.getVaultPath()), false);
        }

    }

    /**
     * Finds the index of the bean whose vault path equals the given bean's. It stays 0 when there
     * is no match or when the argument or its path is empty. The whole data list is sent as a
     * Serializable extra together with that index.
     */
    public void openPictureHandlePage(VaultPictureBean vaultPictureBean) {
        Bundle bundle = new Bundle();
        int currentPosition=0;
        for (int i = 0; i < data.size(); i++) {
            String vaultPath=data.get(i).getVaultPath();
            if (!TextUtils.isEmpty(vaultPath)){
                if(vaultPictureBean!=null && !TextUtils.isEmpty(vaultPictureBean.getVaultPath())){
                    if(vaultPath.equals(vaultPictureBean.getVaultPath())){
                        currentPosition=i;
                        break;
                    }
                }

            }
        }
        bundle.putSerializable(IntentExtraDataKeyConfig.EXTRA_DIRECTORY_PICTURES, (Serializable) data);
        bundle.putInt(IntentExtraDataKeyConfig.EXTRA_CURRENT_POSITION, currentPosition);
        ActivityUtils.getInstance().switchActivity(mContext, PictureHandleActivity.class, bundle);
    }

    /**
     * Toggles the selection as a whole. If anything is selected, everything is cleared and false
     * is reported; otherwise every non-empty vault path is selected and true is reported. With
     * empty data and no selection, nothing happens and no callback is made. The listener must be
     * set beforehand, because it is called here without a null check.
     */
    public void selectOrUnselectAllPicture() {
        if (selectedPictures != null && selectedPictures.size() > 0) {
            selectedPictures.clear();
            notifyDataSetChanged();
            onPictureSelectChangeListener.onChanged(false);
        } else {
            if (data != null && data.size() > 0) {
                if (selectedPictures == null) {
                    selectedPictures = new ArrayList<>();
                }
                for (VaultPictureBean datum : data) {
                    // Adds paths without the duplicate check, so repeated vault paths end up in
                    // the list as they are; a bean with no vault path is left out.
                    if (!TextUtils.isEmpty(datum.getVaultPath())) {
                        selectedPictures.add(datum.getVaultPath());
                    }
                }
                notifyDataSetChanged();
                onPictureSelectChangeListener.onChanged(true);
            }

        }
    }

    /**
     * Scales both axes from 1 to 1.12 together. The scale stays at 1.12 after the animation ends,
     * which is why binding resets unselected items to 1.
     */
    private void zoom(ImageView iv_img) {
        @SuppressLint("ObjectAnimatorBinding") ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_img, "scaleX", 1f, 1.12f);
        @SuppressLint("ObjectAnimatorBinding") ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_img, "scaleY", 1f, 1.12f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(DURATION);
        animatorSet.start();
    }

    private void disZoom(ImageView iv_img) {
        @SuppressLint("ObjectAnimatorBinding") ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(iv_img, "scaleX", 1.12f, 1f);
        @SuppressLint("ObjectAnimatorBinding") ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(iv_img, "scaleY", 1.12f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(DURATION);
        animatorSet.start();
    }


    /**
     * Receives true after an item or all items become selected, and false after a deselection or a
     * clear.
     */
    public interface OnPictureSelectChangeListener {
        void onChanged(boolean isAllSelect);
    }

}
