/*
 * Full-screen image viewer that takes a list of image URLs and a start index from its intent. Each
 * URL becomes one swipeable pager page, with a zoomable PhotoView loaded by Picasso and a dot
 * indicator beneath. Tapping a page closes the viewer, and the save button downloads the current
 * image into the cache folder and announces the file to the media scanner. onViewCreated must fill
 * imgs before building the adapter, because the adapter reads that list for its count and URLs.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.lib.utils.AppTips;
import com.lib.utils.FileUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.net.FileDownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoScanActivity extends CommonActivity
{
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.page_indicator)
    CirclePageIndicator page_indicator;

    /**
     * Starts empty but is replaced in onViewCreated by the list passed in the intent.
     */
    List<String> imgs = new ArrayList<>();

    @Override
    protected int getContentView()
    {
        return R.layout.activity_photoscan;
    }

    @Override
    protected void onViewCreated()
    {
        super.onViewCreated();
        setTitle("预览");
        setTitleBarDisable();
        // The "imgs" extra is expected to be a serializable List<String>; the cast is unchecked.
        imgs = (List<String>) getIntent().getSerializableExtra("imgs");
        initViewPage();

        // Missing index defaults to 0; it is applied after the adapter is set so the page exists,
        // e.g. index 2 with five URLs opens on the third image.
        int index = getIntent().getIntExtra("index", 0);
        mPager.setCurrentItem(index);
    }

    public void initViewPage()
    {
        mPager.setAdapter(new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position)
            {
                // Inflated without a parent; the container adds it below.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.view_photoview, null);
                final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview);
                // A click on the page's root view closes the whole viewer.
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });
                photoView.enable();
                // The query suffix is added only for display; save() downloads the plain URL from
                // imgs.
                Picasso.with(mActivity).load(imgs.get(position) + "?imageMogr2/auto-orient").noFade().into(photoView,
                        new Callback.EmptyCallback()
                        {
                            @Override
                            public void onSuccess()
                            {
                                super.onSuccess();
                                // The spinner is hidden only on success; EmptyCallback leaves
                                // onError empty, so a failed load keeps it spinning.
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                // The view has to be in the container before it is returned as the page key.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                // Removes exactly the view that instantiateItem returned for this page.
                container.removeView((View) object);
            }
        });
        // Attached after setAdapter because the indicator takes its dot count from the pager's
        // adapter.
        page_indicator.setViewPager(mPager);
    }

    @OnClick(R.id.tv_savephoto)
    public void save()
    {
        String fileFolder = FileUtil.getCacheFolderPath();
        // A millisecond timestamp name keeps successive saves from overwriting each other.
        final File file = new File(fileFolder + "/" + System.currentTimeMillis() + ".jpg");
        // Saves whichever page is currently shown in the pager.
        String url = imgs.get(mPager.getCurrentItem());
        Api.download(url, file, new FileDownloadCallback()
        {
            @Override
            public void onDone()
            {
                // let the media scanner pick up the saved image
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                // Only the completion callback is handled here, so the toast appears solely after
                // the download finishes.
                AppTips.showToast("保存成功");
            }
        });
    }
}
