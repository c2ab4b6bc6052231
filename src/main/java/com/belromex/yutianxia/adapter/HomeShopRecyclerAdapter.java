/*
 * Backs a RecyclerView of shop cells. setData hands in the list, getItemCount and getItem read it,
 * onCreateViewHolder builds a holder that looks up its two views once, and onBindViewHolder fills
 * them for a position. Until setData is called the count is 0, so nothing is bound.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.HomeShopModel;

import java.util.List;

/**
 * The recommended shops on the home page, in a horizontal row: logo and name.
 */
public class HomeShopRecyclerAdapter extends RecyclerView.Adapter<HomeShopRecyclerAdapter.MViewHolder> {
    /**
     * Holds the caller's own list, not a copy. Changes made to it later show only after another
     * notify.
     */
    private List<HomeShopModel> list;
    private Context context;

    public HomeShopRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeShopModel> list) {
        this.list = list;
        // Rebinds every visible cell, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while leaving
        // the RecyclerView to add the view itself.
        return new MViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_home_shop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        HomeShopModel data = getItem(position);
        // Asks the image host for a 200 by 200 logo.
        Picasso.with(context).load(data.getShop_image() + "?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(holder.iv_cover);
        holder.tv_name.setText(data.getShop_name());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public HomeShopModel getItem(int position) {
        // Returns null only when no list is set. In that case getItemCount is 0, so
        // onBindViewHolder never reaches this.
        return list == null ? null : list.get(position);
    }

    /**
     * Finds the cover and name views once per holder, so binding a recycled holder needs no
     * further lookups.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_name;

        public MViewHolder(View view) {
            super(view);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
