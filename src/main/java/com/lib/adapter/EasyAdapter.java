package com.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * List adapter whose rows are EasyHolders: a holder inflates its layout, binds its views with
 * ButterKnife and shows one T in setData.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public EasyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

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
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyHolder holder;
        if (convertView == null) {
            holder = getHolder(getItemViewType(position));
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (EasyHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }

    public abstract EasyHolder getHolder(int viewType);

    public abstract class EasyHolder {
        protected Context context;
        protected View view;

        public EasyHolder(Context context) {
            this.context = context;
            view = LayoutInflater.from(context).inflate(getLayout(), null);
            ButterKnife.bind(this, view);
        }

        public abstract void setData(T data);

        public abstract int getLayout();
    }
}
