// Stand-in for the MVP framework's BaseHolder (not served): a ViewHolder that binds ButterKnife to its itemView,
// shows an item with a(T, int), releases with a() and reports clicks on its itemView.
package com.jess.arms.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class d<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private a clickListener;

    public d(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    /** Shows data, the item at position. */
    public abstract void a(T data, int position);

    /** Lets go of what the holder holds (images, ...); DefaultAdapter's a(RecyclerView) calls it. */
    protected void a() {
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.a(view, getAdapterPosition());
        }
    }

    public void a(a listener) {
        this.clickListener = listener;
    }

    public interface a {
        void a(View view, int position);
    }
}
