/*
 * Shows intruder records as a two-column grid when recording is on, and an empty panel with a
 * button to the settings screen when it is off. Loading goes through IntruderViewModel, which
 * holds this fragment as its navigator and calls back showIntruderList with the records. Three
 * things refresh the view: a delete result from the record screen, a RecordStatusChangedEvent that
 * turns recording on or off, and an IntruderRecordEvent. Each one either asks the view model to
 * reload or switches to the empty panel.
 */
package com.garvotec.basic.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvotec.basic.R;
import com.garvotec.basic.SettingsActivity;
import com.garvotec.basic.adapter.IntruderAdapter;
import com.garvotec.basic.databinding.FragmentBreakinBinding;
import com.garvotec.basic.viewmodel.IntruderNavigator;
import com.garvotec.basic.viewmodel.IntruderViewModel;
import com.garvotec.lib.BaseFragment;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.event.IntruderRecordEvent;
import com.garvotec.lib.event.RecordStatusChangedEvent;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.ActivityUtils;
import com.garvotec.lib.utils.EventUtils;
import com.garvotec.lib.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BreakInFragment extends BaseFragment<FragmentBreakinBinding> implements ActivityCodeConfig, View.OnClickListener, IntruderNavigator {

    private IntruderAdapter adapter;
    /**
     * Scoped to this fragment by ViewModelProviders, so it outlives configuration changes;
     * setNavigator must run before any showIntruderList call so the callback has a target.
     */
    private IntruderViewModel intruderViewModel;

    @Override
    public int setContent() {
        return R.layout.fragment_breakin;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        initRecyclerView();
        intruderViewModel = ViewModelProviders.of(this).get(IntruderViewModel.class);
        intruderViewModel.setNavigator(this);
        // The stored recording switch decides the first screen: load records when on, or show the
        // panel with the open button when off.
        if (AcacheUtil.getOpenIntruderRecord()) {
            intruderViewModel.showIntruderList();
        } else {
            bindingView.rvFileList.setVisibility(View.GONE);
            bindingView.rlNoRecord.setVisibility(View.VISIBLE);
            bindingView.btnOpenRecord.setVisibility(View.VISIBLE);
            showAd();
        }
        initListener();
        EventUtils.registerEventBus(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for REQUEST_INTRUDER_RECORD with RESULT_INTRUDER_RECORD_DELETED. Other codes
        // leave the current view as it is.
        if (requestCode == REQUEST_INTRUDER_RECORD && resultCode == RESULT_INTRUDER_RECORD_DELETED) {
            intruderViewModel.showIntruderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in both onDestroy and onDetach, so whichever of them runs first
        // ends the event delivery.
        EventUtils.unregisterEventBus(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventUtils.unregisterEventBus(this);
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.btnOpenRecord: {
                    // The open button leads to SettingsActivity, where recording is turned on;
                    // that change comes back here as a RecordStatusChangedEvent.
                    ActivityUtils.getInstance().switchActivity(getActivity(), SettingsActivity.class);
                }
                break;
                default:
            }
        }
    }

    @Override
    public void showIntruderList(List<IntruderRecordBean> records) {
        if (records != null && records.size() > 0) {
            Collections.reverse(records);
            bindingView.rvFileList.setVisibility(View.VISIBLE);
            bindingView.rlNoRecord.setVisibility(View.GONE);
            setAdapter(records);
        } else {
            bindingView.rvFileList.setVisibility(View.GONE);
            bindingView.rlNoRecord.setVisibility(View.VISIBLE);
            // Recording is on in this branch and there are simply no records yet, so the open
            // button is hidden, unlike in the recording-off panels.
            bindingView.btnOpenRecord.setVisibility(View.GONE);
            showAd();
        }
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteFail() {

    }

    /**
     * Delivered on the main thread, so the visibility changes run even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordStatusChanged(RecordStatusChangedEvent event) {
        if (event != null) {
            if (event.isOpen()) {
                intruderViewModel.showIntruderList();
            } else {
                bindingView.rvFileList.setVisibility(View.GONE);
                bindingView.rlNoRecord.setVisibility(View.VISIBLE);
                bindingView.btnOpenRecord.setVisibility(View.VISIBLE);
                showAd();
            }
        }
    }

    /**
     * Uses EventBus's default posting mode, so it runs on whatever thread posted the event and
     * simply asks the view model to reload.
     */
    @Subscribe
    public void intruderRecord(IntruderRecordEvent recordEvent) {
        if (recordEvent != null) {
            intruderViewModel.showIntruderList();
        }
    }

    private void initListener() {
        bindingView.btnOpenRecord.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Two columns; setNestedScrollingEnabled(false) leaves scrolling to an enclosing scroll
        // container.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.rvFileList.setLayoutManager(mLayoutManager);
        bindingView.rvFileList.setNestedScrollingEnabled(false);
        bindingView.rvFileList.setHasFixedSize(false);
    }

    private void setAdapter(List<IntruderRecordBean> records) {
        // A new adapter, given this fragment as its navigator, is built on every refresh and
        // replaces the previous one on the RecyclerView.
        adapter = new IntruderAdapter(getActivity(), this);
        adapter.clear();
        adapter.addAll(records);
        bindingView.rvFileList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showAd() {
    }
}
