/*
 * Backs a list view with a list of items. getCount and getItem read the held list, and getView
 * inflates an item view only when the list view offers none to recycle. It then hands that view's
 * holder and the item at the position to the subclass's convert, which fills the view in.
 */
package com.ralsadex.inputmethod.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one item layout per view, keeps a ViewHolder on each item view and
 * lets the subclass fill it in convert.
 */
public abstract class ArrayAdapterBase<T> extends BaseAdapter {
    private final Context context;
    private final int layout;
    private List<T> data = new ArrayList<>();

    public ArrayAdapterBase(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    /**
     * Keeps the given list itself rather than copying it, so later edits to it show at the next
     * getView.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public abstract void convert(ViewHolder viewHolder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            // The holder is made once per inflated view, and a recycled view still carries this
            // tag, so the cast below holds for every view this adapter made.
            convertView.setTag(new ViewHolder(convertView));
        }
        convert((ViewHolder) convertView.getTag(), getItem(position));
        return convertView;
    }
}
