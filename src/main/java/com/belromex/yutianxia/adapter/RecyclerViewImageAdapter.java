/*
 * Shows a list of strings as media tiles, where reserved strings become add-picture, add-video and
 * hint tiles and every other string is a media url with a close button. A url ending in ".mp4" is
 * drawn as a video cover through a frame query and gets a play button that reports onPlayClick.
 * Other urls load as images whose taps report onItemClick. The close button reports onCloseClick
 * with type 2 for videos and 1 for images, so the callback can tell which kind to remove.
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

public class RecyclerViewImageAdapter extends RecyclerView.Adapter<RecyclerViewImageAdapter.MViewHolder> {
    private List<String> list;
    private Context context;
    ViewImageAdapterCallBack callBack;

    public interface ViewImageAdapterCallBack {
        void onSelectVdo();
        void onSelectPic();
        void onItemClick(String url);
        void onPlayClick(String url);
        void onCloseClick(int type, String url);
    }

    public RecyclerViewImageAdapter(Context context, ViewImageAdapterCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * The list is kept by reference, so the caller's later edits show only after another notify;
     * null shows nothing since getItemCount returns 0.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MViewHolder holder = new MViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_recyclerview_imageitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {
        final String entry = (String) getItem(position);
        if (entry != null) {
            // Size, scale type and the close and play buttons are reset on every bind, since a
            // recycled holder may have shown the wider hint tile or a video with its play button.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_img.getLayoutParams();
            params.width = DensityUtil.dip2px(context, 80);
            params.height = DensityUtil.dip2px(context, 80);
            holder.iv_img.setLayoutParams(params);

            holder.iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.iv_close.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);

            // "img"/"vdo" are add buttons, "tip" the hint image, anything else a media url
            if ("img".equals(entry)) {
                holder.iv_img.setImageResource(R.drawable.ic_add_publish_img);
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        callBack.onSelectPic();
                    }
                });
            } else if ("vdo".equals(entry)) {
                holder.iv_img.setImageResource(R.drawable.ic_add_publish_video);
                holder.iv_img.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        callBack.onSelectVdo();
                    }
                });
            } else if ("tip".equals(entry)) {
                // These are the params set just above, now widened to 150 by 80dp.
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.iv_img.getLayoutParams();
                params2.width = DensityUtil.dip2px(context, 150);
                params2.height = DensityUtil.dip2px(context, 80);
                holder.iv_img.setLayoutParams(params2);

                holder.iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.iv_img.setImageResource(R.drawable.ic_add_publish_tips);
                // The hint does nothing when tapped.
                holder.iv_img.setOnClickListener(null);
            } else {
                holder.iv_close.setVisibility(View.VISIBLE);
                holder.iv_close.setTag(entry);
                holder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = (String) v.getTag();
                        // The type is decided from the tagged url at tap time, and the suffix
                        // check is case-sensitive: ".../clip.mp4" gives 2, while ".../clip.MP4" or
                        // ".../pic.jpg" give 1.
                        if (url.endsWith(".mp4")) {
                            callBack.onCloseClick(2, url);
                        } else {
                            callBack.onCloseClick(1, url);
                        }
                    }
                });
                // This uses the same case-sensitive suffix test as the close button, so a url is
                // drawn as a video exactly when closing it reports type 2.
                if (entry.endsWith(".mp4")) {
                    holder.iv_play.setVisibility(View.VISIBLE);

                    // first video frame as cover
                    Picasso.with(context)
                            .load(entry + "?vframe/jpg/offset/0/w/320/rotate/auto")
                            .placeholder(R.drawable.ic_placeholder_x130)
                            .into(holder.iv_img);
                    // The video cover does not respond to taps; playback is requested only from
                    // the play button, which carries the url in its tag.
                    holder.iv_img.setOnClickListener(null);

                    holder.iv_play.setTag(entry);
                    holder.iv_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onPlayClick((String) v.getTag());
                        }
                    });
                } else {
                    Picasso.with(context)
                            .load(entry + "?imageView2/1/w/130/h/130")
                            .placeholder(R.drawable.ic_placeholder_x130)
                            .into(holder.iv_img);
                    // The tag supplies the url to onItemClick and replaces whatever a previous
                    // bind stored on this view.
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

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        // Returns null only when no list is set; an out-of-range position throws from List.get.
        return list == null ? null : list.get(position);
    }

    /**
     * Finds the tile's views once per holder, so each bind reuses them.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play, iv_close;
        RelativeLayout item_layout;

        public MViewHolder(View view) {
            super(view);
            item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            iv_play = (ImageView) view.findViewById(R.id.iv_play);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
        }
    }

}
