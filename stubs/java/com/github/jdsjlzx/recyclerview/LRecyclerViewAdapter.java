// Stand-in for LRecyclerView's wrapping adapter (not served): wraps the list's own adapter, puts
// the refresh row first, then the header views given to addHeaderView(View), then the wrapped items, then the
// footer row; item clicks report the position within the wrapped adapter (header rows excluded).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    // Header i has the view type TYPE_HEADER + i.
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private LRecyclerView owner;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        });
    }

    /** Adds a header view above the items. */
    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /** Item clicks, with the position in the wrapped adapter. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        notifyDataSetChanged();
    }

    int innerCount() {
        return inner.getItemCount();
    }

    private int offset() {
        return 1 + headers.size();
    }

    @Override
    public int getItemCount() {
        return offset() + inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_REFRESH;
        if (position < offset()) return TYPE_HEADER + position - 1;
        if (position < offset() + inner.getItemCount()) return inner.getItemViewType(position - offset());
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH || viewType == TYPE_FOOTER || (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size())) {
            View row;
            if ((viewType != TYPE_REFRESH && viewType != TYPE_FOOTER) || owner == null) {
                // A header view moves into the container of whichever holder shows it.
                row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                row = owner.newRow(parent);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_REFRESH || viewType == TYPE_FOOTER) {
            if (owner != null) owner.bindRow(holder.itemView, viewType == TYPE_FOOTER);
        } else if (position < offset()) {
            FrameLayout container = (FrameLayout) holder.itemView;
            View header = headers.get(position - 1);
            if (header.getParent() != container) {
                if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
                container.removeAllViews();
                container.addView(header);
            }
        } else {
            inner.onBindViewHolder(holder, position - offset());
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, adapterPosition - offset());
                    }
                });
            }
        }
    }

    /**
     * Unlike the library's adapter, which makes the refresh, header and footer rows span the full
     * width under a GridLayoutManager, this stub sets no span size lookup, so in a grid each of
     * those rows takes a single cell.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        owner = recyclerView instanceof LRecyclerView ? (LRecyclerView) recyclerView : null;
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
