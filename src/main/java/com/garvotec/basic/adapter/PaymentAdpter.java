/*
 * Shows purchase plans as item_payment rows: onCreateViewHolder inflates a row and injects its
 * views, and onBindViewHolder writes the plan length and either a per-month price with a savings
 * label or the plain price. A tap reports the plan's own index to the listener. The constructor
 * stores the caller's list by reference, so getItemCount and binding read that same list.
 */
package com.garvotec.basic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotec.basic.R;
import com.garvotec.lib.inapp.model.ItemInfo;
import com.garvotec.lib.viewinject.annotation.BindViewById;
import com.garvotec.lib.viewinject.utils.BindViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdpter extends RecyclerView.Adapter<PaymentAdpter.PaymentHolder> {


    private List<ItemInfo> mItemInfos = new ArrayList<>();

    private Context         mContext         = null;
    private LayoutInflater  mLayoutInflater  = null;
    private OnCoinItemClickListener         mOnCoinItemClickListener;

    public PaymentAdpter(List<ItemInfo> objects, Context context, OnCoinItemClickListener listener) {
        mItemInfos = objects;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mOnCoinItemClickListener = listener;
    }


    @Override
    public PaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.item_payment, parent, false);
        PaymentHolder holder = new PaymentHolder(rootView,mContext);
        return holder;
    }


    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    @Override
    public void onBindViewHolder(PaymentHolder viewHolder, int i) {
        // With getItemCount returning the list size, i is in range whenever a row is bound; an
        // empty list yields no rows.
        if (mItemInfos != null && !mItemInfos.isEmpty()){
            final ItemInfo itemInfo = mItemInfos.get(i);
            // The plural suffix is added only above one: month 1 gives "1 month", month 3 gives "3
            // months".
            viewHolder.tvItemMonth.setText(itemInfo.month + " month" + (itemInfo.month > 1 ? "s" : ""));
            // A non-empty saveStr switches the row to the discounted form, avgStr with "/m" and a
            // visible label, e.g. saveStr "20%" gives "Save 20%"; otherwise the full price shows
            // and the label is hidden, which also clears a label left visible on a recycled row.
            if (!TextUtils.isEmpty(itemInfo.saveStr)) {
                viewHolder.tvItemPricePurMonth.setText(itemInfo.avgStr + "/m");
                viewHolder.tvSaveRate.setText("Save " + itemInfo.saveStr);
                viewHolder.tvSaveRate.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvItemPricePurMonth.setText(itemInfo.price);
                viewHolder.tvSaveRate.setVisibility(View.GONE);
            }
            viewHolder.flItemPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mOnCoinItemClickListener != null) {
                            // Sends itemInfo.index, the plan's own index, not the adapter position
                            // i; any exception the listener throws is caught and only printed.
                            mOnCoinItemClickListener.onItemClick(itemInfo.index);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public class PaymentHolder extends RecyclerView.ViewHolder {

        /**
         * The four annotated fields are set by the BindViewUtils inject call in the constructor,
         * before any bind reads them.
         */
        @BindViewById
        private FrameLayout flItemPayment;
        @BindViewById
        private TextView tvItemMonth;
        @BindViewById
        private TextView tvItemPricePurMonth;
        @BindViewById
        private TextView tvSaveRate;

        public PaymentHolder(View itemView,Context c) {
            super(itemView);
            BindViewUtils.getInstance(c).inject(this, itemView);
        }
    }


    public interface OnCoinItemClickListener {

        void onItemClick(int position);

    }

}
