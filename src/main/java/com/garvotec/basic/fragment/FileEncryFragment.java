/*
 * Hosts the four vault tabs (pictures, videos, audio and files) in a ViewPager with a fixed
 * TabLayout. initFragmentList fills two lists in matching order: the tab titles and the child
 * fragments. MyFragmentPagerAdapter pairs them by index, and the adapter must be set before
 * setupWithViewPager so the tabs take their labels from it.
 */
package com.garvotec.basic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.garvotec.basic.R;
import com.garvotec.basic.databinding.FragmentFilelistBinding;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.adapter.MyFragmentPagerAdapter;
import com.garvotec.lib.utils.ViewUtils;

import java.util.ArrayList;

public class FileEncryFragment extends BaseFragment<FragmentFilelistBinding> {

    private ArrayList<String> mTitleList = new ArrayList<>(4);//页卡标题集合
    /**
     * Index-aligned with mTitleList; reordering one list without the other mislabels the tabs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>(4);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs on every onActivityCreated, so the lists are filled afresh each time.
        initFragmentList();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitleList);
        bindingView.vpFile.setAdapter(pagerAdapter);
        // With four pages and a limit of 4, every page stays within range of any other, so all
        // four child fragments stay alive while the user switches tabs.
        bindingView.vpFile.setOffscreenPageLimit(4);
        pagerAdapter.notifyDataSetChanged();
        bindingView.tabFile.setTabMode(TabLayout.MODE_FIXED);
        // Called after the adapter is set, so the tabs are created from its page titles.
        bindingView.tabFile.setupWithViewPager(bindingView.vpFile);
        showContentView();
    }

    @Override
    public int setContent() {
        return R.layout.fragment_filelist;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initFragmentList() {
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add(ViewUtils.getString(R.string.picture));
        mTitleList.add(ViewUtils.getString(R.string.video));
        mTitleList.add(ViewUtils.getString(R.string.audio));
        mTitleList.add(ViewUtils.getString(R.string.file));
        mFragments.add(new PictureFragment());
        mFragments.add(new VideoFragment());
        mFragments.add(new AudioFragment());
        mFragments.add(new FileFragment());
    }
}
