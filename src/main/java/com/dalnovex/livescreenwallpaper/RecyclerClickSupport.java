/*
 * Gives each row view of one RecyclerView a shared click listener as the row attaches, and turns a
 * click into the row's adapter position for onItemClickListener. addTo checks the tag first, so
 * repeated calls return the same instance instead of registering a second attach listener.
 */
package com.dalnovex.livescreenwallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.samsangedge.livewallpaper.R;

/**
 * Reports taps on a RecyclerView's rows by adapter position. Each RecyclerView gets one instance,
 * kept in its tag.
 */
final class RecyclerClickSupport implements RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener {
    private final RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;

    interface OnItemClickListener {
        void onItemClicked(int position);
    }

    private RecyclerClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    static RecyclerClickSupport addTo(RecyclerView view) {
        RecyclerClickSupport support = (RecyclerClickSupport) view.getTag(R.id.item_click_support);
        return support != null ? support : new RecyclerClickSupport(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Set on every attach, so rows recycled or created later also report clicks.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(recyclerView.getChildViewHolder(view).getAdapterPosition());
        }
    }
}
