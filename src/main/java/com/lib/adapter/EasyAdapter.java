/*
 * Binds each row through a holder that inflates its layout once and binds its views with
 * ButterKnife. getView makes a holder for a new row and keeps it in the row's tag. For a recycled
 * row it reads the holder back from the tag, then hands the row's item to setData.
 */
package com.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * List adapter whose rows are EasyHolders: a holder inflates its layout, binds its views with
 * ButterKnife and shows one T in setData.
 */
public abstract class EasyAdapter<T> extends SimpleAdapter<T> {

    public EasyAdapter(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, T data, View convertView) {
        EasyHolder holder;
        // A new row's view type picks the holder; a recycled row keeps the holder made for it, so
        // its tag must hold only an EasyHolder.
        if (convertView == null) {
            holder = getHolder(getItemViewType(position));
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (EasyHolder) convertView.getTag();
        }
        holder.setData(data);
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
