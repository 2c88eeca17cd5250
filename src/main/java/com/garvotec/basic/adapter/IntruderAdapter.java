/*
 * Lists intruder records and opens a record's detail screen on request. The layout calls into the
 * adapter through the command object set at bind time. openIntruderPicture starts the detail
 * activity from the fragment with a request code, so the result comes back to that fragment.
 */
package com.garvotec.basic.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.garvotec.basic.IntrudeRecordActivity;
import com.garvotec.basic.R;
import com.garvotec.basic.databinding.ItemIntruderBinding;
import com.garvotec.lib.adapter.BaseRecyclerViewAdapter;
import com.garvotec.lib.adapter.BaseRecyclerViewHolder;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.utils.ActivityUtils;

/**
 * Implementing ActivityCodeConfig lets REQUEST_INTRUDER_RECORD be used without qualification.
 */
public class IntruderAdapter extends BaseRecyclerViewAdapter<IntruderRecordBean> implements ActivityCodeConfig {
    private Context mContext;
    /**
     * The activity is launched from this fragment so that its result is delivered there.
     */
    private Fragment fragment;
    public IntruderAdapter(Context context, Fragment fragment){
        mContext=context;
        this.fragment=fragment;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntruderViewHolder(parent, R.layout.item_intruder);
    }
    private class IntruderViewHolder extends BaseRecyclerViewHolder<IntruderRecordBean, ItemIntruderBinding> {
        IntruderViewHolder(ViewGroup context, @LayoutRes int layoutId) {
            super(context, layoutId);
        }
        @Override
        public void onBindViewHolder(final IntruderRecordBean positionData, int position) {
            binding.setIntruderBean(positionData);
            // Exposes the adapter to the layout so that item clicks can reach openIntruderPicture.
            binding.setCommand(IntruderAdapter.this);
        }
    }

    /**
     * The record is passed as a Serializable extra; REQUEST_INTRUDER_RECORD is the request code the
     * fragment's result handler must match.
     */
    public void openIntruderPicture(IntruderRecordBean object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraDataKeyConfig.EXTRA_INTRUDE_RECORD, object);
        ActivityUtils.getInstance().fragmentSwitchActivity(mContext,fragment, IntrudeRecordActivity.class, bundle,REQUEST_INTRUDER_RECORD);
    }
}
