package com.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a List&lt;T&gt;: subclasses make the row in getView(position, data, convertView).
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public SimpleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list (kept, not copied).
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends rows, for paging.
     */
    public void addData(List<T> data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, getItem(position), convertView);
    }

    public abstract View getView(int position, T data, View convertView);
}
