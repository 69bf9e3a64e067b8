/*
 * Lets a RecyclerView adapter produce and refresh a view outside a RecyclerView. createView and
 * rebindView work as a pair: the first tags the item view with its holder, and the second reads
 * that tag back and binds again, doing nothing for an untagged view.
 */
package com.solvanor.android.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvanor.android.app.R;

public class RecyclerViewUtils {
    // Creates and binds a holder outside of a RecyclerView; the holder is kept in the view's tag for rebinding.

    public static <VH extends RecyclerView.ViewHolder> View createView(RecyclerView.Adapter<VH> adapter, int position, ViewGroup parent) {
        // The holder is created for the view type at that position, so the adapter builds the
        // matching layout.
        int viewType = adapter.getItemViewType(position);
        VH viewHolder = adapter.createViewHolder(parent, viewType);
        adapter.bindViewHolder(viewHolder, position);
        viewHolder.itemView.setTag(R.id.holder_tag, viewHolder);
        return viewHolder.itemView;
    }

    @SuppressWarnings("unchecked")
    public static <VH extends RecyclerView.ViewHolder> void rebindView(RecyclerView.Adapter<VH> adapter, int index, View view) {
        Object holder = view.getTag(R.id.holder_tag);
        if (holder != null) {
            adapter.bindViewHolder((VH)holder, index);
        }
    }
}
