/*
 * Shows a list of strings as image tiles, where reserved strings become control tiles and every
 * other string is an image url. Image urls load through Picasso with a size query appended and get
 * a close button. Each tap is reported to the callback given at construction, which learns the url
 * through view tags.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lib.utils.DensityUtil;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;

import java.util.List;

public class RecyclerShopImageAdapter extends RecyclerView.Adapter<RecyclerShopImageAdapter.MViewHolder> {
    private List<String> list;
    private Context context;
    ShopImageAdapterCallBack callBack;

    /**
     * From this adapter onCloseClick always receives type 1, since only image tiles have a close
     * button.
     */
    public interface ShopImageAdapterCallBack {
        void onSelectPic();
        void onItemClick(String url);
        void onCloseClick(int type, String url);
    }

    public RecyclerShopImageAdapter(Context context, ShopImageAdapterCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * The given list is kept by reference, not copied, so later edits to it show only after
     * another notify; null shows nothing because getItemCount then returns 0.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = new MViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_recyclershopimage_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {
        final String entry = (String) getItem(position);
        if (entry != null) {
            // Size, scale type and close-button visibility are reset to the 80dp image defaults on
            // every bind, because a recycled holder may last have shown the 150 by 80dp hint tile
            // or an image with its close button.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_img.getLayoutParams();
            params.width = DensityUtil.dip2px(context, 80);
            params.height = DensityUtil.dip2px(context, 80);
            holder.iv_img.setLayoutParams(params);
            holder.rl_imgcontent.setLayoutParams(params);

            holder.iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.iv_close.setVisibility(View.GONE);

            // "img" is the add-picture button, "tip" the hint image, anything else an image url
            if ("img".equals(entry)) {
                holder.iv_img.setImageResource(R.drawable.ic_add_publish_img);
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        callBack.onSelectPic();
                    }
                });
            } else if ("tip".equals(entry)) {
                // getLayoutParams returns the params object just set above, so this widens that
                // same object to 150 by 80dp for both the image and its container.
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.iv_img.getLayoutParams();
                params2.width = DensityUtil.dip2px(context, 150);
                params2.height = DensityUtil.dip2px(context, 80);
                holder.iv_img.setLayoutParams(params2);
                holder.rl_imgcontent.setLayoutParams(params2);

                holder.iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.iv_img.setImageResource(R.drawable.ic_add_shop_tips);
                // Clearing the listener stops a recycled holder from keeping the add tile's tap
                // action.
                holder.iv_img.setOnClickListener(null);
            } else {
                holder.iv_close.setVisibility(View.VISIBLE);
                // The url travels in the view's tag and is read back from the tapped view at click
                // time, so the callback gets the url of the latest bind.
                holder.iv_close.setTag(entry);
                holder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=(String)v.getTag();
                        callBack.onCloseClick(1,url);
                    }
                });
                Picasso.with(context)
                        .load(entry + "?imageView2/1/w/130/h/130")
                        .placeholder(R.drawable.ic_placeholder_x130)
                        .into(holder.iv_img);
                // Tagging the image the same way lets onItemClick receive the url bound last,
                // replacing any url stored by an earlier bind.
                holder.iv_img.setTag(entry);
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick((String) v.getTag());
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null only when no list is set; a position outside the list throws from List.get.
     */
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    /**
     * Looks up the tile's views once, when the holder is created, so each bind reuses them.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_close;
        RelativeLayout rl_imgcontent,item_layout;

        public MViewHolder(View view) {
            super(view);
            item_layout=(RelativeLayout)view.findViewById(R.id.item_layout);
            rl_imgcontent = (RelativeLayout) view.findViewById(R.id.rl_imgcontent);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
        }
    }

}
