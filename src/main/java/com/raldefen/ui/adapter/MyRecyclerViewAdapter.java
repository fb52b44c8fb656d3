/*
 * Generic RecyclerView base class in which subclasses only bind items and react to taps. Every row
 * inflates the same layoutId and uses this adapter as its click listener. onBindViewHolder stores
 * the position in the row's tag, and onClick reads it back to find the tapped item and pass it to
 * onItemClick.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.util.MyRecyclerViewHolder;

import java.util.List;

public abstract class MyRecyclerViewAdapter<T> extends RecyclerView.Adapter
        implements View.OnClickListener
{
    protected Context context;

    protected List<T> items;

    protected int layoutId;

    public MyRecyclerViewAdapter(Context context, List<T> items, int layoutId)
    {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void onItemClick(View view,T item, List<T> items, int position);

    public abstract void onBindItem(MyRecyclerViewHolder holder, T item, List<T> items, int position);

    private T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The tag must be set before any tap, because onClick casts it back to an int. Rebinding
        // refreshes it when rows move.
        holder.itemView.setTag(position);
     	onBindItem((MyRecyclerViewHolder) holder, getItem(position), items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        MyRecyclerViewHolder viewHolder = new MyRecyclerViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onClick(View v)
    {
        // Unboxes the Integer position that onBindViewHolder stored.
        int position = (int) v.getTag();
        onItemClick(v,getItem(position), items, position);
    }
}
