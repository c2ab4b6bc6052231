/*
 * Binds area rows made of a label and a banner image as wide as the screen. The banner first takes
 * a height from a fixed 692:248 ratio, so the row has a size while loading. Picasso's success
 * callback then resizes it to the loaded image's own aspect ratio. The callback works on the same
 * layout params object and screen width computed in getView.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.ShopArea;

public class ShopListAreaAdapter extends SimpleAdapter<ShopArea> {
    public ShopListAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, ShopArea data, View convertView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_shoparea_item, null);
        }
        TextView textView = ViewHolder.get(convertView, R.id.tv_shoparea);
        textView.setText(data.getCon_label());
        final ImageView imageView = ViewHolder.get(convertView, R.id.iv_shoparea_img);
        // The cast assumes the image's parent in view_shoparea_item is a RelativeLayout.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        final int screenW = DensityUtil.screenWidthInPx(context);
        // On a 1080 px screen this gives 1080 * 248 / 692 = 387 px after integer division.
        int H = screenW * 248 / 692;

        params.width = screenW;
        params.height = H;
        imageView.setLayoutParams(params);

        Picasso.with(context).load(data.getCon_extra()).placeholder(R.drawable.ic_placeholder_homebanner).into(imageView, new Callback.EmptyCallback() {
            @Override
            public void onSuccess() {
                int imageW = imageView.getDrawable().getIntrinsicWidth();   // 图片宽度
                int imageH = imageView.getDrawable().getIntrinsicHeight();  // 图片高度
                // Keeps the image's aspect ratio at screen width: a 750x300 image on a 1080 px
                // screen becomes 1080 * 300 / 750 = 432 px. An intrinsic width of zero would make
                // this divide by zero.
                int H = screenW * imageH / imageW;

                params.width = screenW;
                params.height = H;
                imageView.setLayoutParams(params);
            }
        });
        return convertView;
    }
}
