/*
 * Holds a RecyclerView row and caches its child views by id in a SparseArray, so each found id is
 * looked up with findViewById once per holder; the cast to the requested type is unchecked.
 */
package com.raldefen.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public MyRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // An id that is not found caches null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }
}
