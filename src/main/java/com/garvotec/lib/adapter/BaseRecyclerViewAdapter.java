package com.garvotec.lib.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over data; each holder binds one item. addAll and clear do not notify: callers
 * call notifyDataSetChanged themselves.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * getData hands out this live list, so callers see and change the adapter's own data.
     */
    protected List<T> data = new ArrayList<>();

    /**
     * When set, position 0 is a header that binds null, and row p shows data.get(p - 1); the
     * subclass counts the header in getItemCount.
     */
    protected boolean hasHead;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (hasHead) {
            // Header row 0 binds null; row 3 shows data.get(2).
            holder.onBindViewHolder(position == 0 ? null : data.get(position - 1), position);
        } else {
            holder.onBindViewHolder(data.get(position), position);
        }
        // Rows also set views directly, so the bound values are written at once.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Counts data only. With hasHead set, the subclass adds the header row.
        return data.size();
    }

    public void addAll(List<T> items) {
        // items must not be null.
        data.addAll(items);
    }

    public void clear() {
        data.clear();
    }

    public List<T> getData() {
        return data;
    }
}
