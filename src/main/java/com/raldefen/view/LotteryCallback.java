/*
 * Callback for items of type T: binding into a ViewHolder, selection, completion, and a coded
 * result report.
 */
package com.raldefen.view;

import com.raldefen.ui.ViewHolder;

import java.util.List;

public interface LotteryCallback<T> {
    void bindItem(int command, ViewHolder viewHolder, T item, List<T> items, int position);
    void onItemSelected(int command, T item, int position);
    void onComplete();
    void onResult(int code, int id, int prize, String title);
}
