/*
 * Defines the base adapter a pager uses to create, destroy and size pages and to announce data
 * changes. Observers registered through the package-private methods share one DataSetObservable,
 * and notifyDataSetChanged reaches each of them. Each ViewGroup callback casts its container to
 * View and forwards to the View overload.
 */
package com.raldefen.view.verticalpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses must implement getCount and isViewFromObject. They must also override instantiateItem
 * and destroyItem: the ViewGroup versions forward to the View versions, which throw.
 */
public abstract class PagerAdapter2 {

    /**
     * Per-adapter observer list; an observer stays in it until unregisterDataSetObserver removes
     * it.
     */
    private DataSetObservable observable = new DataSetObservable();


    public Object instantiateItem(View container, int position) {
        // Also reached through instantiateItem(ViewGroup, int) when neither overload is
        // overridden.
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }


    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }


    /**
     * Empty default, as are startUpdate and setPrimaryItem, so subclasses override only the hooks
     * they need.
     */
    public void finishUpdate(View container){}

      
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public float getPageWidth(int position) {
        return 1.f;
    }

    public float getPageWeight(int position) {
        return 1.f;
    }

    public int getItemPosition(Object object) {
        // 位置未改变
        return -1;
    }

    /**
     * Default keeps nothing: it returns null, and restoreState ignores whatever state it is given.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * These are package-private, so only classes in this package can register observers.
     */
    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        // Calls onChanged on each registered observer.
        observable.notifyChanged();
    }


    public void startUpdate(View container){}

    public void setPrimaryItem(View container, int position, Object object){}

    /**
     * Overriding the View overload alone is enough, because this overload forwards to it.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast selects the View overload at compile time; without it this call would resolve
        // to itself and recurse.
        return instantiateItem((View) container, position);
    }
 
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void startUpdate(ViewGroup container){
        startUpdate((View) container);
    }
 
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }
 
    public void finishUpdate(ViewGroup container){
        finishUpdate((View) container);
    }
}
