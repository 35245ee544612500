// Stand-in for the MVP framework's DefaultAdapter (not served): a RecyclerView adapter over a list; subclasses
// give the layout a(viewType) and the holder a(View, viewType); a(listener) hears item clicks as (view,
// viewType, data, position); static a(RecyclerView) releases the holders shown.
package com.jess.arms.a;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class e<T> extends RecyclerView.Adapter<d<T>> {
    protected List<T> mInfos;
    private a<T> itemClickListener;

    public e(List<T> infos) {
        this.mInfos = infos;
    }

    @NonNull
    @Override
    public d<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(a(viewType), parent, false);
        d<T> holder = a(view, viewType);
        holder.a((v, position) -> {
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.a(v, viewType, mInfos.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull d<T> holder, int position) {
        holder.a(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /** The items. */
    public List<T> a() {
        return mInfos;
    }

    /** The layout for viewType. */
    public abstract int a(int viewType);

    /** The holder for a view of viewType. */
    public abstract d<T> a(View v, int viewType);

    public void a(a<T> listener) {
        this.itemClickListener = listener;
    }

    /** Releases every holder the RecyclerView shows. */
    public static void a(RecyclerView recyclerView) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof d) {
                ((d<?>) holder).a();
            }
        }
    }

    public interface a<T> {
        void a(View view, int viewType, T data, int position);
    }
}
