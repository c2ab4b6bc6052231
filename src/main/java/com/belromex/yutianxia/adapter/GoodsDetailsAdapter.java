/*
 * Shows a product's detail images as a vertical list of full-width pictures loaded through the
 * Cube ImageLoader passed in. The constructor installs a load handler on that loader: while
 * loading or on error each view shows a square placeholder. When a bitmap arrives, the view is
 * resized to screen width with a height that keeps the image's aspect ratio. getView resets each
 * row to the placeholder before starting the load, because rows are recycled.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.adapter.SimpleAdapter;
import com.lib.utils.DensityUtil;
import com.lib.viewholder.ViewHolder;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.util.ImageSize;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageTask;
import in.srain.cube.image.impl.DefaultImageLoadHandler;

import java.util.List;

public class GoodsDetailsAdapter extends SimpleAdapter<String>{


    /**
     * Screen width in pixels, read once in the constructor and used by both the load handler and
     * the placeholder sizing.
     */
    int screenW;
    ImageLoader mImageLoader;

    /**
     * Returns the backing list field itself, so callers see and share the same URLs the adapter
     * binds.
     */
    public List<String> getData() {
        return list;
    }

    public GoodsDetailsAdapter(Context context,ImageLoader mImageLoader) {
        super(context);
        screenW = DensityUtil.screenWidthInPx(context);
        this.mImageLoader = mImageLoader;
        // The handler is installed on the loader passed in, so it applies to every view that
        // loader fills, not only rows built here.
        mImageLoader.setImageLoadHandler(new DefaultImageLoadHandler(context){
            @Override
            public void onLoading(ImageTask imageTask, CubeImageView imageView) {
                setLaggerHolder(imageView);
            }

            @Override
            public void onLoadError(ImageTask imageTask, CubeImageView imageView, int errCode) {
                setLaggerHolder(imageView);
            }

            @Override
            public void onLoadFinish(ImageTask imageTask, CubeImageView imageView, BitmapDrawable drawable) {
                if (drawable != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // e.g. a 1080 px screen and an 800 by 600 image give a height of 1080 * 600 /
                    // 800 = 810.
                    int imageW = drawable.getIntrinsicWidth();
                    int imageH = drawable.getIntrinsicHeight();

                    // scale to full screen width, keeping the image's aspect ratio
                    int  imageHNew= (screenW *imageH)/imageW ;

                    params.width= screenW;
                    params.height= imageHNew;
                    imageView.setLayoutParams(params);
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public View getView(int position, String data, View contentView) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.view_goodsdetails_item, null);
        }
        CubeImageView ivCover = ViewHolder.get(contentView, R.id.iv_cover);
        // The placeholder is applied before loading so a recycled row never shows the previous
        // image at its old size.
        setLaggerHolder(ivCover);
        // FIT_XY replaces the placeholder's FIT_CENTER so the loaded bitmap fills the view that
        // onLoadFinish sizes to match it.
        ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
        ivCover.loadImage(mImageLoader,data+"?imageMogr2/auto-orient", ImageSize.sBigImageReuseInfo);
        return contentView;
    }

    /**
     * Makes a full-width square showing the placeholder drawable centred; used before each load
     * and after a failure.
     */
    public void setLaggerHolder(CubeImageView imageView){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width= screenW;
        params.height= screenW;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_placeholder_lagger_square);
    }
}
