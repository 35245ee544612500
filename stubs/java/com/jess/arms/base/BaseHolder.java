// Stand-in for the MVP framework's BaseHolder (not served): a ViewHolder that binds ButterKnife to its itemView,
// shows an item with setData(T, int), releases with onRelease() and reports clicks on its itemView.
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener clickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /** Shows data, the item at position. */
    public abstract void setData(T data, int position);

    /** Lets go of what the holder holds (images, ...); DefaultAdapter.releaseAllHolder calls it. */
    protected void onRelease() {
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onViewClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
