/*
 * Shows each category as a row with its name and a full-width banner image loaded by Picasso. The
 * banner is first sized to a fixed placeholder aspect ratio, then resized once the real image
 * arrives. Both sizings change the same layout params object.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.CatModel;

public class HomeImageAdapter extends SimpleAdapter<CatModel> {

    public HomeImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, final CatModel item, View convertView) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_homeimage_item,
                    null);
        }

        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_cat_name);
        tvName.setText(item.getCat_name());
        final ImageView ivCover = (ImageView) ViewHolder.get(convertView, R.id.iv_cover);
        // The cast assumes the image sits inside a LinearLayout.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        final int screenW = DensityUtil.screenWidthInPx(context);
        // Placeholder banner aspect ratio until the real image is loaded
        int w = 692;
        int h = 248;
        // Multiplying before dividing keeps integer precision; for a 1080 px wide screen, 1080 *
        // 248 / 692 = 387 px.
        final int height = screenW * h / w;
        params.width = screenW;
        params.height = height;
        ivCover.setLayoutParams(params);
        // Only the success path resizes the image, so a failed load keeps the placeholder height.
        Picasso.with(context).load(item.getCat_banner_image()).placeholder(R.drawable.ic_placeholder_homebanner).into(ivCover,
                new Callback.EmptyCallback() {

                    @Override
                    public void onSuccess() {
                        // Resize to the loaded image's aspect ratio at full screen width
                        int w = ivCover.getDrawable().getIntrinsicWidth();
                        int h = ivCover.getDrawable().getIntrinsicHeight();
                        // For example, an 800x400 image on a 1080 px screen gets a height of 540
                        // px.
                        int height = screenW * h / w;
                        params.width = screenW;
                        params.height = height;
                        ivCover.setLayoutParams(params);
                    }
                });
        return convertView;
    }
}
