/*
 * Makes one pager page per picture in the list it is given; each page is a binding whose root view
 * is both the view added to the container and the key object the pager keeps.
 */
package com.garvotec.basic.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.basic.databinding.ItemHandlePictureBinding;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.utils.ImgLoadUtil;

import java.util.List;

/**
 * One full-screen page per vault picture.
 */
public class PictureHandleAdapter extends PagerAdapter {

    /**
     * The caller's list is held as given, so a change to it shows after notifyDataSetChanged.
     */
    private final List<VaultPictureBean> pictures;

    public PictureHandleAdapter(List<VaultPictureBean> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page counts as its object only when the two are the same view, because instantiateItem
        // returns the page's root view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemHandlePictureBinding binding = ItemHandlePictureBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        binding.setVaultPictureBean(pictures.get(position));
        // The adapter is handed to the page layout as its command object.
        binding.setCommand(this);
        // The binding draws nothing itself.
        ImgLoadUtil.showImg(binding.ivPicture, pictures.get(position).getVaultPath());
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view returned by instantiateItem, so removing it undoes the
        // addView there.
        container.removeView((View) object);
    }

    /**
     * Every page is made again on notifyDataSetChanged, so an edited picture shows anew.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
