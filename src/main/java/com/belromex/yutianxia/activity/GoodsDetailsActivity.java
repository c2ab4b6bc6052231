/*
 * Shows one item's details. A header holds the shop and an optional video, the list holds the
 * item's images, and a footer holds specs, price, stock, likes and actions. onViewCreated builds
 * the list, header and footer, and then loadData fetches the item and, after it, the item's shop.
 * setDataToView then fills the title bar, header, footer and image adapter, while the like list
 * loads alongside. The replies are cached in tempGoodsModel and tempShopDetailModel and copied
 * into HeaderView and FooterView, whose actions read them. EventBus events and a successful
 * payment trigger a reload or a re-render.
 */
package com.belromex.yutianxia.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.lib.utils.DensityUtil;
import com.lib.utils.FileUtil;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.Constants;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.GoodsDetailsAdapter;
import com.belromex.yutianxia.adapter.GoodsNiceAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.DeleteGoodsEvent;
import com.belromex.yutianxia.event.EditGoodsEvent;
import com.belromex.yutianxia.event.PayDistributieEvent;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.DistributeModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.NiceModel;
import com.belromex.yutianxia.model.ShareInfo;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.FileDownloadCallback;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.PayUtil;
import com.belromex.yutianxia.util.ShareUtils;
import com.belromex.yutianxia.util.ViewToImageUtil;
import com.belromex.yutianxia.view.CannotRollGridView;
import com.belromex.yutianxia.view.dialog.OneKeyShareDialog;
import com.belromex.yutianxia.view.dialog.SelectShareDialog;

import in.srain.cube.app.lifecycle.IComponentContainer;
import in.srain.cube.app.lifecycle.LifeCycleComponent;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;

import io.jchat.android.chatting.ChatActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品详情部分AC
public class GoodsDetailsActivity extends CommonActivity implements IComponentContainer {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Helpers that own the header and footer layouts placed around the image rows of the list.
     */
    HeaderView headerView;
    FooterView footerView;
    /**
     * Holds the image URLs split from item_img by setDataToView.
     */
    GoodsDetailsAdapter adapter;

    TextView tvCollect;
    TextView tvDetele;
    TextView tvSelled;
    TextView tvShare;
    /**
     * Follows the item's favourite state. setTitleBar sets it from is_favor, and forcollect flips
     * it after each successful request. It decides whether forcollect collects or uncollects.
     */
    boolean iscollected = false;
    /**
     * Item id from the launching intent, or 0 when the extra is absent. Every request in this
     * class sends it.
     */
    int goodsId;
    ImageLoader imageLoader;
    /**
     * Latest item and shop replies from loadData, null until they arrive. setTitleBar reads
     * tempGoodsModel only after it is set, and onPayDistributieEvent re-renders from both.
     */
    GoodsModel tempGoodsModel;
    ShopDetailModel tempShopDetailModel;

    @Override
    protected int getFrameLayout() {
        return R.layout.activity_common_style1;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goodsdetails;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("商品详情");
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        // The image loader is created before initView because the image adapter is built with it.
        imageLoader = ImageLoaderFactory.create(this)
                .tryToAttachToContainer(this);
        initView();
        // goodsId is read before addHistory and loadData, which both send it.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        addHistory();
        // This dialog is closed by the shop-detail reply or by either failure path in loadData.
        showProgressDialog("正在获取数据");
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity comes back into view, this closes any dialog left open and deletes the
        // ImageCache folder that discuss and downloadImg fill.
        hideProgressDialog();
        deleteTempImage();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the header's media player along with the activity.
        EventBus.getDefault().unregister(this);
        headerView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void addHistory() {
        // Records a view of this item. Beyond NSCallback's default handling, the reply is not
        // used.
        Api.histroyCreate("item", goodsId, 0,
                new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                    @Override
                    public void onSuccess(SuccessComm successComm) {
                        super.onSuccess(successComm);
                    }
                });
    }

    public void initView() {
        tvDetele = (TextView) findViewById(R.id.tv_delete);
        tvSelled = (TextView) findViewById(R.id.tv_selled);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        // The four title-bar buttons are found by id rather than bound, and setTitleBar decides
        // which of them are shown.
        tvDetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fordelete();
            }
        });
        tvSelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forsell();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forShare();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forcollect();
            }
        });

        // Header and footer are added before setAdapter. On older Android versions, ListView
        // rejects addHeaderView after an adapter is set.
        listview.addHeaderView((headerView = new HeaderView()).getView());
        listview.addFooterView((footerView = new FooterView()).getView());
        listview.setAdapter(adapter = new GoodsDetailsAdapter(mActivity, imageLoader));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and adapter.getCount() + 1 is the footer, so only image
                // rows open the viewer. With 3 images, positions 1 to 3 open indexes 0 to 2 and
                // position 4 is ignored.
                if (position != 0 && position != adapter.getCount() + 1) {
                    List<String> imgs = adapter.getData();
                    Intent intent = new Intent(mActivity, PhotoScanActivity.class);
                    // The viewer gets the whole image list as a Serializable extra, plus the
                    // tapped index.
                    intent.putExtra("imgs", (Serializable) imgs);
                    intent.putExtra("index", position - 1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The shop request needs shop_id from the item reply, so the two requests run in sequence and
     * the views are filled only when both arrive. The like list is requested at the same time,
     * independently.
     */
    private void loadData() {
        Api.goodsDetail(goodsId,
                new NSCallback<GoodsModel>(mActivity, GoodsModel.class) {

                    @Override
                    public void onSuccess(final GoodsModel goodsModel) {
                        // Cached before the shop request so that setTitleBar, called from
                        // setDataToView, can read it.
                        tempGoodsModel = goodsModel;
                        //获取店铺信息
                        Api.shopDetail(goodsModel.getShop_id(), new NSCallback<ShopDetailModel>(mActivity, ShopDetailModel.class) {
                            @Override
                            public void onSuccess(ShopDetailModel shopDetailModel) {
                                hideProgressDialog();
                                tempShopDetailModel = shopDetailModel;
                                setDataToView(goodsModel, shopDetailModel);


                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // If only the shop request fails, the page stays open with its
                                // views unfilled. Only a failed item request closes it.
                                super.onFail(code, msg);
                                hideProgressDialog();

                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideProgressDialog();
                        // Without the item there is nothing to show, so the activity closes.
                        finish();
                    }
                });
        loadNiceData();
    }

    /**
     * Deletes the folder under FileUtil's base folder where discuss and downloadImg save item
     * images.
     */
    private void deleteTempImage() {
        File fold = new File(FileUtil.getFoder().getAbsolutePath() + "/ImageCache");
        Log.i("图片", fold + "");
        FileUtil.deleteFolderAndFile(fold);
    }

    private void loadNiceData() {
        // Requests page 1 with up to 20 likes and hands the result to the footer's grid.
        Api.getNiceList(goodsId, 1, 20, new NSCallback<NiceModel>(mActivity, NiceModel.class) {
            @Override
            public void onSuccess(List<NiceModel> t, int total) {
                footerView.setNiceList(t);
            }
        });
    }

    /**
     * item_img is a comma-separated list, so "a.jpg,b.jpg" gives two image rows. When it is empty
     * the adapter is not called, so any images already shown stay.
     */
    private void setDataToView(GoodsModel goodsModel, ShopDetailModel shopDetailModel) {
        setTitleBar();
        headerView.setData(goodsModel, shopDetailModel);
        footerView.setData(goodsModel, shopDetailModel);
        String imgs = goodsModel.getItem_img();

        String[] imgArray = new String[]{};
        if (!TextUtils.isEmpty(imgs)) {
            imgArray = imgs.split(",");
        }
        if (imgArray.length > 0) {
            List<String> imgList = Arrays.asList(imgArray);
            adapter.setData(imgList);
        }

    }


    /**
     * Owners see delete, plus sold only while stock is above 0. Others see collect, labelled from
     * is_favor. This method requires tempGoodsModel.
     */
    public void setTitleBar() {
        if (tempGoodsModel.getIs_owner() == 1) {
            tvCollect.setVisibility(View.GONE);
            tvDetele.setVisibility(View.VISIBLE);
            if (tempGoodsModel.getItem_number() > 0) {
                tvSelled.setVisibility(View.VISIBLE);
            } else {
                tvSelled.setVisibility(View.GONE);
            }
        } else {
            tvDetele.setVisibility(View.GONE);
            tvSelled.setVisibility(View.GONE);
            tvCollect.setVisibility(View.VISIBLE);
            if (tempGoodsModel.getIs_favor() == 1) {
                iscollected = true;
                tvCollect.setText("已收藏");
            } else {
                iscollected = false;
                tvCollect.setText("收藏");
            }
        }


    }

    @Override
    public void paySuccess() {
        // Reloads the item, shop and like data, then offers the order list, opened with type 1, or
        // a button that just closes the dialog.
        loadData();
        new AlertDialog.Builder(mActivity).setTitle("提示")
                .setMessage("购买成功！")
                .setPositiveButton("查看订单", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(mActivity,
                                MyOrderListActivity.class).putExtra("type", 1));
                    }
                })
                .setNegativeButton("继续逛逛", null).show();
    }

    public void fordelete() {
        new AlertDialog.Builder(mActivity).setTitle("提醒")
                .setMessage("确定删除商品？")
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is removed only after confirmation. On success,
                        // DeleteGoodsEvent tells other subscribers, and the page closes since the
                        // item is gone.
                        Api.itemremove(goodsId,
                                new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {

                                    @Override
                                    public void onSuccess(SuccessComm commonModel) {
                                        AppTips.showToast("删除成功");
                                        EventBus.getDefault().post(new DeleteGoodsEvent());
                                        finish();
                                    }

                                });
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void forsell() {
        new AlertDialog.Builder(mActivity).setTitle("提醒")
                .setMessage("确定标记商品已售？")
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both success callbacks do the same thing, so either reply form counts as
                        // success. The posted EditGoodsEvent also reaches onEditGoodsEvent, so the
                        // page reloads through that handler as well as through the direct loadData
                        // call.
                        Api.itemSoldOut(goodsId,
                                new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {

                                    @Override
                                    public void onSuccess(SuccessComm commonModel) {
                                        AppTips.showToast("标记成功");
                                        EventBus.getDefault().post(new EditGoodsEvent());
                                        loadData();
                                    }

                                    @Override
                                    public void onSuccess(List<SuccessComm> t, int total) {
                                        AppTips.showToast("标记成功");
                                        EventBus.getDefault().post(new EditGoodsEvent());
                                        loadData();
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public void forcollect() {
        // Guests are sent to notLogin. The request is chosen by iscollected, and the label and
        // flag change only on success.
        if (!HApplication.isLogin()) {
            notLogin();
        } else {
            if (iscollected) {
                Api.unCollectGoods(goodsId, new NSCallback<CommonModel>(mActivity,
                        CommonModel.class, true, "取消收藏中……") {

                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        iscollected = false;
                        tvCollect.setText("收藏");
                        AppTips.showToast("取消收藏成功");
                    }

                });
            } else {
                Api.collectGoods(goodsId, new NSCallback<CommonModel>(mActivity,
                        CommonModel.class, true, "收藏中……") {
                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        iscollected = true;
                        tvCollect.setText("已收藏");
                        AppTips.showToast("收藏成功");
                    }

                });
            }

        }
    }

    public void forShare() {
        // Reads tempGoodsModel; until the goods detail has loaded there is nothing to share.
        if (tempGoodsModel == null) {
            return;
        }
        // Builds a text-and-picture share of the item name, the description and a web link made
        // from WEB_URL and the item id.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShareType(ShareInfo.ShareType.TXTPIC);
        shareInfo.setTitle(tempGoodsModel.getItem_name());
        shareInfo.setContent(tempGoodsModel.getItem_desc());
        shareInfo.setUrl(Constants.WEB_URL + "/appshare/goodDetail?project=yutianxia&good_id=" + tempGoodsModel.getItem_id());

        SelectShareDialog shareDialog = new SelectShareDialog(mActivity);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
    }


    //头部展示部分。
    public class HeaderView implements SurfaceHolder.Callback {
        /**
         * The header layout, inflated with no parent because the list adds it as a header view.
         * HeaderView is also the surface callback, so its player is created and released with the
         * surface.
         */
        private View header = LayoutInflater.from(mActivity).inflate(
                R.layout.view_goodsdetail_header, null);
        @BindView(R.id.tv_shopname)
        TextView tvShopname;
        @BindView(R.id.surface)
        SurfaceView surface;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        /**
         * Created in surfaceCreated and released in surfaceDestroyed or onDestroy. It is null
         * before the surface exists.
         */
        MediaPlayer player;
        /**
         * True once the player holds the video and is prepared; play() starts only such a player.
         */
        boolean prepared;
        @BindView(R.id.iv_shoplogo)
        ImageView ivShoplogo;
        ShopDetailModel shopDetailModel;
        @BindView(R.id.tv_deposit)
        TextView tvDeposit;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        /**
         * Video URL of the item. surfaceCreated sets a data source only when this is non-empty.
         */
        String path;
        String htm = "";

        public HeaderView() {
            ButterKnife.bind(this, header);
            // Binding must come first, because initSurface reads the bound surface field.
            initSurface();
        }

        public View getView() {
            return header;
        }

        GoodsModel goodsModel;

        public void setData(GoodsModel goodsModel, ShopDetailModel shopDetailModel) {
            this.shopDetailModel = shopDetailModel;
            this.goodsModel = goodsModel;
            // surfaceCreated reads this path. A player made before this reply, or for another
            // video, is made again for this one.
            boolean newPath = !TextUtils.equals(path, goodsModel.getItem_video());
            path = goodsModel.getItem_video();
            if (newPath && player != null) {
                surfaceDestroyed(surface.getHolder());
                surfaceCreated(surface.getHolder());
            }
            // A deposit of 0 shows the unpaid label. Any other value shows the amount, so 500
            // gives 已缴纳￥500保证金.
            if (shopDetailModel.getDeposit() == 0) {
                tvDeposit.setText("未缴纳保证金");
            } else {
                tvDeposit.setText("已缴纳￥" + shopDetailModel.getDeposit() + "保证金");
            }

            tvShopname.setText(shopDetailModel.getShop_name());
            tvDesc.setText(shopDetailModel.getShop_desc());
            // The logo is requested as a 200 by 200 variant through a query added to the image
            // URL.
            Picasso.with(mActivity).load(shopDetailModel.getShop_image() + "?imageView2/5/w/200/h/200")
                    .placeholder(R.drawable.ic_placeholder_lagger_square)
                    .into(ivShoplogo);

            String videoUrl = goodsModel.getItem_video();
            // A poster is loaded only when the item has a video, and the play button appears only
            // after that poster loads.
            if (!TextUtils.isEmpty(videoUrl)) {
                // The poster is a still frame taken by the image host from offset 0 of the video.
                String poster = videoUrl + "?vframe/jpg/offset/0/rotate/auto";
                Picasso.with(mActivity).load(poster)
                        .placeholder(R.drawable.ic_placeholder_homebanner)
                        .into(ivThumb, new com.squareup.picasso.Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                int imageW = ivThumb.getDrawable().getIntrinsicWidth();
                                int imageH = ivThumb.getDrawable().getIntrinsicHeight();
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
                                int screenW = DensityUtil.screenWidthInPx(mActivity);
                                // The height keeps the poster's aspect ratio at full screen width.
                                // With a 1080 px screen and a 640 by 360 frame, H = 1080 * 360 /
                                // 640 = 607 after integer division.
                                int H = screenW * imageH / imageW;
                                params.width = screenW;
                                params.height = H;
                                // The same params object goes to both the surface and the poster,
                                // so both take the same size.
                                surface.setLayoutParams(params);
                                ivThumb.setLayoutParams(params);
                                ivPlay.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }


        private void initSurface() {
            SurfaceHolder surfaceHolder = surface.getHolder();
            surfaceHolder.addCallback(this);
            // SURFACE_TYPE_PUSH_BUFFERS is needed for MediaPlayer output on old Android versions
            // and is ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A new player is made each time the surface is created. prepare() blocks until the
            // source is ready; errors are printed and leave the player unprepared, so play() does
            // not start it.
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDisplay(holder);
            if (!TextUtils.isEmpty(path)) {
                try {
                    player.setDataSource(path);
                    player.prepare();
                    prepared = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // When playback ends the play button reappears. Calling start() on the finished player
            // then plays from the beginning.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The player goes with its surface, and surfaceCreated makes a new one. The poster and
            // play button come back, since the new player starts from the beginning.
            onDestroy();
            player = null;
            prepared = false;
            if (ivThumb.getVisibility() == View.GONE) {
                ivThumb.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }

        public void onDestroy() {
            // player is null if the surface was never created or is gone.
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        }

        @OnClick(R.id.ll_root)
        public void gotoShopDetails() {
            // Guarded because the click can arrive before the shop reply.
            if (shopDetailModel != null) {
                startActivity(new Intent(mActivity, ShopDetailsAcitvity.class)
                        .putExtra("shopId", shopDetailModel.getShop_id()));
            }
        }

        @OnClick(R.id.iv_play)
        public void play() {
            // Needs the surface to have been created, otherwise player is null. Toggles between
            // pause, which shows the poster and button, and play, which hides both; a player
            // that could not be prepared is not started.
            if (player.isPlaying()) {
                player.pause();
                ivPlay.setVisibility(View.VISIBLE);
                ivThumb.setVisibility(View.VISIBLE);
            } else if (prepared) {
                player.start();
                ivThumb.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.surface)
        public void surface() {
            // Tapping the video only pauses it. Resuming goes through the play button.
            if (player.isPlaying()) {
                player.pause();
                ivThumb.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }


    }

    //text展示部分
    public class FooterView {
        /**
         * Footer layout, inflated without a parent and bound in the constructor. The fields below
         * hold its views, and the last item and shop are passed to setData.
         */
        private View footer = LayoutInflater.from(mActivity).inflate(
                R.layout.view_goodsdetail_footer, null);
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_cat)
        TextView tvCat;
        @BindView(R.id.tv_mat)
        TextView tvMat;
        @BindView(R.id.tv_thm)
        TextView tvThm;
        @BindView(R.id.tv_master)
        TextView tvMaster;
        @BindView(R.id.tv_mor)
        TextView tvMor;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_disprice)
        TextView tvGoodsDisPrice;
        @BindView(R.id.bt_discuss)
        TextView btDiscuss;
        @BindView(R.id.bt_buynow)
        TextView btBuynow;
        @BindView(R.id.bt_forsell)
        TextView btForsell;
        @BindView(R.id.tv_nice)
        TextView tvNice;
        @BindView(R.id.nicelist)
        CannotRollGridView nicelist;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_count_sub)
        ImageView ivCountSub;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.iv_count_add)
        ImageView ivCountAdd;
        /**
         * Adapter for the like grid. Inside FooterView this name hides the activity's image
         * adapter.
         */
        GoodsNiceAdapter adapter;
        /**
         * Stock from the last setData. itemSub reads this field, while itemAdd reads stock from
         * goodsModel.
         */
        int count;

        @BindView(R.id.ll_comm_infoview)
        LinearLayout llCommInfoview;
        @BindView(R.id.iv_share_qcode)
        ImageView ivShareQcode;
        @BindView(R.id.ll_share_infoview)
        LinearLayout llShareInfoview;


        public FooterView() {
            ButterKnife.bind(this, footer);
            nicelist.setAdapter(adapter = new GoodsNiceAdapter(mActivity));
            nicelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NiceModel model = adapter.getItem(position);
                    // A shop id of 0 means the liker has no shop to open.
                    if (model == null || model.getShop_id() == 0) {
                        AppTips.showToast("该用户尚未开店");
                    } else {
                        startActivity(new Intent(mActivity,
                                ShopDetailsAcitvity.class).putExtra(
                                "shopId", model.getShop_id()));
                    }
                }
            });

        }

        public void setNiceList(List<NiceModel> list) {
            adapter.setData(list);
        }


        public View getView() {
            return footer;
        }

        GoodsModel goodsModel;
        ShopDetailModel shopDetailModel;

        public void setData(GoodsModel goodsModel, ShopDetailModel shopDetailModel) {
            this.goodsModel = goodsModel;
            this.shopDetailModel = shopDetailModel;
            // Shows the normal info block and hides the QR share block. forYutianxiaShare swaps
            // them while it captures the long image.
            llCommInfoview.setVisibility(View.VISIBLE);
            llShareInfoview.setVisibility(View.INVISIBLE);
            //描述部分
            StringBuffer sBuffer = new StringBuffer();
            sBuffer.append("【七天无理由退货】 ");
            // Sizes are added only when all three are set, so 100, 50 and 20 give " 100*50*20mm".
            // Weight follows in grams when it is set.
            if (!TextUtils.isEmpty(goodsModel.getItem_length()) && !TextUtils.isEmpty(goodsModel.getItem_width()) &&
                    !TextUtils.isEmpty(goodsModel.getItem_height())) {
                if ("yibahu".equals("yutianxia")) {
                    sBuffer.append(" " + goodsModel.getItem_length() + "*" + goodsModel.getItem_width() + "*" + goodsModel.getItem_height() + "cm");
                } else {
                    sBuffer.append(" " + goodsModel.getItem_length() + "*" + goodsModel.getItem_width() + "*" + goodsModel.getItem_height() + "mm");
                }
            }


            if ("yutianxia".equals("yutianxia") && !TextUtils.isEmpty(goodsModel.getItem_weight())) {
                sBuffer.append(" " + goodsModel.getItem_weight() + "g");
            }

            sBuffer.append("\n");
            sBuffer.append(goodsModel.getItem_desc());
            tvDesc.setText(sBuffer.toString());

            // Each label comes from a string resource, and 未填写 is shown when the name is empty.
            tvMaster.setText(getString(R.string.catgory_name1) + "：" +
                    (TextUtils.isEmpty(goodsModel.getMaster_name()) ? "未填写" : goodsModel.getMaster_name()));
            tvCat.setText(getString(R.string.catgory_name2) + "：" +
                    (TextUtils.isEmpty(goodsModel.getCat_name()) ? "未填写" : goodsModel.getCat_name()));
            tvMat.setText(getString(R.string.catgory_name3) + "：" +
                    (TextUtils.isEmpty(goodsModel.getMat_name()) ? "未填写" : goodsModel.getMat_name()));
            tvThm.setText(getString(R.string.catgory_name4) + "：" +
                    (TextUtils.isEmpty(goodsModel.getThm_name()) ? "未填写" : goodsModel.getThm_name()));
            tvMor.setText(getString(R.string.catgory_name5) + "：" +
                    (TextUtils.isEmpty(goodsModel.getMoral_name()) ? "未填写" : goodsModel.getMoral_name()));

            tvNice.setText(goodsModel.getNice_number() + "");
            if ("yibahu".equals("yutianxia")) {
                tvMor.setText("");
            }
            tvGoodsPrice.setText("￥" + goodsModel.getShop_price());

            User user = HApplication.getInstance().getCurrentUser();
            // The distributor price appears only for a logged-in user whose distributePay is 1 or
            // whose shop id is above 0. The item must also have a non-zero distributor price.
            if (user != null && (user.getDistributePay() == 1 || user.getShop_id() > 0) &&
                    goodsModel.getDistributePrice() != 0) {
                tvGoodsDisPrice.setVisibility(View.VISIBLE);
                tvGoodsDisPrice.setText("代理价:￥" + goodsModel.getDistributePrice());
            } else {
                tvGoodsDisPrice.setVisibility(View.GONE);
            }

            // Stock drives the footer buttons. Resale shows when stock is above 0, and chat shows
            // only for non-owners with stock. Buy or edit needs stock; without it the button
            // becomes a disabled 已售.
            tvNumber.setText("库存" + goodsModel.getItem_number() + "件");
            if (goodsModel.getItem_number() > 0) {
                btForsell.setVisibility(View.VISIBLE);
            } else {
                btForsell.setVisibility(View.INVISIBLE);
            }
            if (goodsModel.getIs_owner() != 1 && goodsModel.getItem_number() > 0) {
                btDiscuss.setVisibility(View.VISIBLE);
            } else {
                btDiscuss.setVisibility(View.INVISIBLE);
            }

            //立即购买或者编辑
            if (goodsModel.getItem_number() > 0) {
                btBuynow.setEnabled(true);
                if (goodsModel.getIs_owner() == 1) {
                    btBuynow.setText("编辑");
                } else {
                    btBuynow.setText("立即购买");
                }
            } else {
                btBuynow.setEnabled(false);
                btBuynow.setText("已售");
                btBuynow.setBackgroundColor(getResources().getColor(R.color.gray_light));
            }

            // With no stock, both quantity buttons are disabled.
            count = goodsModel.getItem_number();
            if (count <= 0) {
                ivCountAdd.setEnabled(false);
                ivCountSub.setEnabled(false);
            }

        }


        @OnClick(R.id.bt_buynow)
        public void buy() {
            // An empty etNumber is refused with a message; it takes digits only. The "编辑" label
            // opens the publish editor instead. The "已售" state never reaches here because the
            // button is disabled.
            if (!HApplication.isLogin()) {
                notLogin();
            } else {
                // The action is chosen by the label that setData put on the button, so the text
                // compared here must match it.
                String s = btBuynow.getText().toString();
                if ("立即购买".equals(s)) {
                    if (TextUtils.isEmpty(etNumber.getText())) {
                        AppTips.showToast("请输入购买数量");
                        return;
                    }
                    int number = Integer.parseInt(etNumber.getText().toString());
                    PayUtil.doPay(mActivity, goodsModel.getItem_id(), goodsModel
                            .getItem_name(), goodsModel.getShop_price(), number);

                } else {
                    Intent intent = new Intent(mActivity,
                            PublishActivity.class);
                    intent.putExtra("goodsModel", goodsModel);
                    startActivity(intent);
                }

            }
        }

        @OnClick(R.id.bt_forsell)
        public void forsell() {
            if (!HApplication.isLogin()) {
                notLogin();
            } else {
                // A resale of an item from the user's own shop skips the distribution check. For
                // another shop's item, the options appear only when distributeStatus returns 1.
                // Any other status, or a failed request, shows the prompt that opens
                // FixProfileActivity.
                User user = HApplication.getInstance().getCurrentUser();
                //判断是自己商铺的商品还是其他商铺的商品。
                if (user.getShop_id() == shopDetailModel.getShop_id()) {

                    new AlertDialog.Builder(mActivity).setTitle("提醒")
                            .setMessage("选择一键转售方式 ？")
                            .setPositiveButton("普通转售", new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    forShareSell();

                                }
                            })
                            .setNegativeButton("分享长图", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    forYutianxiaShare();
                                }
                            }).show();
                } else {
                    Api.distributeStatus(shopDetailModel.getShop_id(), new NSCallback<DistributeModel>(mActivity, DistributeModel.class) {

                        @Override
                        public void onSuccess(DistributeModel distributeModel) {
                            if (1 == distributeModel.getStatus()) {
                                new AlertDialog.Builder(mActivity).setTitle("提醒")
                                        .setMessage("选择一键转售方式 ？")
                                        .setPositiveButton("普通转售", new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                forShareSell();

                                            }
                                        })
                                        .setNegativeButton("分享长图", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                forYutianxiaShare();
                                            }
                                        }).show();
                            } else {
                                new AlertDialog.Builder(mActivity).setTitle("提醒")
                                        .setMessage("开通分销功能需要提交个人微信二维码，分享后的页面内会显示该二维码！")
                                        .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(mActivity, FixProfileActivity.class));
                                            }
                                        })
                                        .setNegativeButton("取消", null).show();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            new AlertDialog.Builder(mActivity).setTitle("提醒")
                                    .setMessage("开通分销功能需要提交个人微信二维码，分享后的页面内会显示该二维码！")
                                    .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(mActivity, FixProfileActivity.class));
                                        }
                                    })
                                    .setNegativeButton("取消", null).show();
                        }
                    });
                }
            }
        }


        public void forShareSell() {
            // The dialog is prefilled with the item description. Its share() keeps the dialog open
            // when the price is empty. Otherwise it closes, records the resale with the price and
            // built text, and starts the image share, plus a video download when the item has a
            // video.
            String desc = goodsModel.getItem_desc();
            new OneKeyShareDialog(mActivity, desc) {
                @Override
                public void share() {

                    String price = etSharePrice.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        AppTips.showToast("请输入您理想的价格");
                    } else {
                        dismiss();
                        String contentDisc = etShareContent.getText().toString().trim();
                        final String shareText = getShareText(price, contentDisc);

                        // The resale record's reply is only logged, and the image share starts
                        // without waiting for it.
                        Api.add_resale(goodsModel.getItem_id(),
                                price, shareText,
                                new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                                    @Override
                                    public void onSuccess(SuccessComm successComm) {
                                        AppLog.d("Tag", "转售记录");
                                    }
                                });
                        //下载图片分享到朋友圈
                        showProgressDialog("正在下载图片，请稍后……");
                        downloadImgAndShare(goodsModel.getItem_img(), shareText);
                        if (!TextUtils.isEmpty(goodsModel.getItem_video())) {
                            //下载视频。
                            downloadVideo(goodsModel.getItem_video());
                        }
                    }
                }
            }.show();
        }

        public void forYutianxiaShare() {
            // Hides the normal info and shows the distributor QR code if one exists, then captures
            // the list. When there is a QR URL, capture waits until the QR image has loaded or
            // failed; shareLongImage restores the views, and a failed info request does.
            llCommInfoview.setVisibility(View.INVISIBLE);
            showProgressDialog("请稍后……");
            Api.distributeInfo(new NSCallback<DistributeModel>(mActivity, DistributeModel.class) {
                @Override
                public void onSuccess(DistributeModel distributeModel) {
                    if (!TextUtils.isEmpty(distributeModel.getQrcodeUrl())) {
                        llShareInfoview.setVisibility(View.VISIBLE);
                        Picasso.with(mActivity).load(distributeModel.getQrcodeUrl())
                                .into(ivShareQcode, new com.squareup.picasso.Callback.EmptyCallback() {
                                    @Override
                                    public void onSuccess() {
                                        shareLongImage();
                                    }

                                    @Override
                                    public void onError() {
                                        // Shared without the QR code, as when there is none.
                                        llShareInfoview.setVisibility(View.INVISIBLE);
                                        shareLongImage();
                                    }
                                });
                    } else {
                        //直接分享
                        shareLongImage();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    // Nothing is shared: the dialog closes and the normal info comes back.
                    super.onFail(code, msg);
                    hideProgressDialog();
                    llCommInfoview.setVisibility(View.VISIBLE);
                }
            });
        }

        private void shareLongImage() {
            // Capture starts 800 ms after the call, which gives the visibility changes from
            // forYutianxiaShare time to be laid out before the list is drawn to an image.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewToImageUtil.generateImage(listview,
                            new ViewToImageUtil.OnImageSavedCallback() {
                                @Override
                                public void onFinishCallback(String path) {
                                    hideProgressDialog();
                                    // Views are restored before the share dialog opens, so the
                                    // page looks normal again whatever the user picks.
                                    llCommInfoview.setVisibility(View.VISIBLE);
                                    llShareInfoview.setVisibility(View.INVISIBLE);
                                    ShareInfo shareInfo = new ShareInfo();
                                    shareInfo.setShareType(ShareInfo.ShareType.IMG);
                                    shareInfo.setContent(goodsModel.getItem_name());
                                    shareInfo.setImagePath(path);
                                    SelectShareDialog shareDialog = new SelectShareDialog(mActivity);
                                    shareDialog.setShareInfo(shareInfo);
                                    shareDialog.show(new SelectShareDialog.ShareDialogListener() {
                                        // When the dialog closes, the resale is recorded with the
                                        // shop price and the item name as its text.
                                        @Override
                                        public void onClose() {
                                            //记录转售记录。
                                            Api.add_resale(goodsModel.getItem_id(),
                                                    goodsModel.getShop_price() + "", goodsModel.getItem_name(),
                                                    new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                                                        @Override
                                                        public void onSuccess(SuccessComm successComm) {
                                                            AppLog.d("Tag", "转售记录");
                                                        }
                                                    });
                                            // This is the activity's setDataToView, which fills
                                            // the header, footer and title bar again from the
                                            // models this footer holds.
                                            setDataToView(goodsModel, shopDetailModel);
                                        }
                                    });
                                }
                            });
                }
            }, 800);
        }

        @OnClick(R.id.bt_discuss)
        public void discuss() {
            if (!HApplication.isLogin()) {
                notLogin();
            } else {
                // A chat target needs the seller's user name.
                if (TextUtils.isEmpty(goodsModel.getUser_name())) {
                    AppTips.showToast("用户不存在");
                    return;
                }

                String targetId = "";
                // The IM account name is the user name with a prefix chosen by Constants.DEBUG.
                // For example, user name abc becomes pro_u_abc outside debug builds.
                if (Constants.DEBUG) {
                    targetId = "qa_u_" + goodsModel.getUser_name();
                } else {
                    targetId = "pro_u_" + goodsModel.getUser_name();
                }

                // The target is compared with both the user name and the nickname of the signed-in
                // IM account. When there is no IM login, the check is skipped.
                if (JMessageClient.getMyInfo() != null &&
                        (targetId.equals(JMessageClient.getMyInfo().getUserName()) ||
                                targetId.equals(JMessageClient.getMyInfo().getNickname()))
                        ) {
                    AppTips.showToast("不能和自己聊天");
                    return;
                }

                // The chat opens with the item summary at the shop price and, when possible, the
                // first image. The image download only decides whether imgpath is added, since
                // both outcomes open the chat.
                String shareText = getShareText(goodsModel.getShop_price() + "", goodsModel.getItem_desc());
                String shareImg = "";
                String imgs = goodsModel.getItem_img();
                if (!TextUtils.isEmpty(imgs)) {
                    // Takes the first URL of the comma-separated list, so "a.jpg,b.jpg" gives
                    // a.jpg.
                    shareImg = imgs.split(",")[0];
                }

                final Bundle bundle = new Bundle();
                bundle.putString("msgType", "simplemsg");
                bundle.putString("text", shareText);
                bundle.putInt("titleBarColor", getResources().getColor(R.color.main_color));
                final String finalTargetId = targetId;
                if (TextUtils.isEmpty(shareImg)) {
                    ChatActivity.displayActivityBundleMsg(mActivity, finalTargetId, bundle);
                } else {
                    File fold = new File(FileUtil.getFoder().getAbsolutePath() + "/ImageCache/");
                    if (!fold.exists()) {
                        fold.mkdirs();
                    }
                    final File file = new File(fold, System.currentTimeMillis() + ".jpg");
                    Api.download(shareImg, file, new FileDownloadCallback() {
                        @Override
                        public void onDone() {
                            bundle.putString("imgpath", file.getAbsolutePath());
                            ChatActivity.displayActivityBundleMsg(mActivity, finalTargetId, bundle);
                        }

                        @Override
                        public void onFailure() {
                            ChatActivity.displayActivityBundleMsg(mActivity, finalTargetId, bundle);
                        }
                    });
                }
            }
        }

        @OnClick(R.id.tv_nice)
        public void addNice() {
            // On success the like grid reloads and the count shows the loaded number plus one, so
            // 5 becomes 6. goodsModel is not changed, so a second like still shows 6 until the
            // item reloads.
            Api.addNice(goodsModel.getItem_id(), new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    loadNiceData();
                    tvNice.setText((goodsModel.getNice_number() + 1) + "");
                }
            });
        }

        @OnClick(R.id.iv_count_sub)
        public void itemSub() {
            // The toast does not stop the method. The field never goes below 1, so 1 stays 1, 3
            // becomes 2 and an empty field becomes 1.
            if (count <= 0) {
                ivCountSub.setEnabled(false);
                AppTips.showToast("该商品已售");
            }
            int buycount = TextUtils.isEmpty(etNumber.getText()) ? 1 : Integer.parseInt(etNumber.getText().toString());
            if (buycount > 1) {
                --buycount;
            }
            etNumber.setText(buycount + "");
        }

        @OnClick(R.id.iv_count_add)
        public void itemAdd() {
            // Reads stock from goodsModel each time. The value is capped at stock: with stock 3
            // and a field of 3, it becomes 4, then goes back to 3 with a toast. An empty field
            // counts as 0, so it becomes 1.
            int count = goodsModel.getItem_number();
            if (count <= 0) {
                ivCountAdd.setEnabled(false);
                AppTips.showToast("该商品已售");
            }

            int buycount = TextUtils.isEmpty(etNumber.getText()) ? 0 : Integer.parseInt(etNumber.getText().toString());

            ++buycount;
            if (buycount > count) {
                AppTips.showToast("购买数量不能大于商品数量");
                buycount = count;
            }

            etNumber.setText(buycount + "");
        }

        /**
         * Builds the text used for resale and chat: the name when set, a line from the cat, mat
         * and thm names, the size in mm when all three parts are set, the weight in grams when
         * set, the given price, and the description when not empty. With name A, price 88 and no
         * sizes, weight or description, the result is the 【名称】A line, the category line and
         * 【价格】88, each ending in a newline.
         */
        private String getShareText(String price, String contentDisc) {
            StringBuffer sBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(goodsModel.getItem_name())) {
                sBuffer.append("【名称】" + goodsModel.getItem_name() + "\n");
            }
            sBuffer.append("【类别】" + goodsModel.getCat_name() + "," +
                    goodsModel.getMat_name() + "," + goodsModel.getThm_name() + "\n");
            //【规格】
            if (!TextUtils.isEmpty(goodsModel.getItem_length()) && !TextUtils.isEmpty(goodsModel.getItem_width()) &&
                    !TextUtils.isEmpty(goodsModel.getItem_height())) {
                sBuffer.append("【尺寸】" + goodsModel.getItem_length() + "*" + goodsModel.getItem_width() + "*" + goodsModel.getItem_height() + "mm" + "\n");
            }
            if (!TextUtils.isEmpty(goodsModel.getItem_weight())) {
                sBuffer.append("【重量】" + goodsModel.getItem_weight() + "g" + "\n");
            }
            sBuffer.append("【价格】" + price + "\n");
            if (!TextUtils.isEmpty(contentDisc)) {
                sBuffer.append("【描述】" + contentDisc);
            }

            return sBuffer.toString();
        }

        /**
         * Carried across the asynchronous download chain by downloadImgAndShare and downloadImg. A
         * new call replaces all three.
         */
        String[] imsArray;
        List<String> paths;
        String shareText;

        private void downloadImgAndShare(String imgString, String shareText) {
            // These fields carry state across the download chain and are reset on each call. An
            // item without images has nothing to share, as when every download fails.
            if (TextUtils.isEmpty(imgString)) {
                AppTips.showToast("转售失败");
                hideProgressDialog();
                return;
            }
            paths = new ArrayList<>();
            imsArray = new String[]{};
            imsArray = imgString.split(",");
            this.shareText = shareText;
            downloadImg(0);
        }

        private void downloadImg(final int index) {
            // Downloads one URL per call and starts the next from the callback, so images are
            // fetched one after another. A success adds the local path, and a failure skips that
            // image. The last index decides the outcome: if it succeeds, the collected paths and
            // text are shared; if it fails, 转售失败 shows. With three URLs and only the second
            // failing, two paths are shared.
            String url = imsArray[index];
            File fold = new File(FileUtil.getFoder().getAbsolutePath() + "/ImageCache/");
            if (!fold.exists()) {
                fold.mkdirs();
            }
            // Files are named by the current time in milliseconds inside ImageCache, which
            // onRestart deletes.
            final File file = new File(fold, System.currentTimeMillis() + ".jpg");
            Api.download(url, file, new FileDownloadCallback() {
                @Override
                public void onDone() {
                    // The media scan makes the saved image visible to other apps before the share.
                    scannerByReceiver(mActivity, file.getAbsolutePath());
                    Log.i("图片file", String.valueOf(file) + "");
                    paths.add(file.getAbsolutePath());
                    if (index < imsArray.length - 1) {
                        downloadImg(index + 1);
                    } else {
                        copy(mActivity, shareText);
                        ShareUtils.share9PicsToWXCircle(mActivity, shareText, paths);
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure() {
                    if (index < imsArray.length - 1) {
                        downloadImg(index + 1);
                    } else {
                        AppTips.showToast("转售失败");
                        hideProgressDialog();
                    }
                }
            });
        }

        private void downloadVideo(String url) {
            File fold = new File(FileUtil.getFoder().getAbsolutePath() + "/VideoCache/");
            if (!fold.exists()) {
                fold.mkdirs();
            }

            // The name keeps its leading slash, so .../v/abc.mp4 gives /abc.mp4, which is appended
            // straight to the folder path.
            int index = url.lastIndexOf("/");
            String name = url.substring(index);
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + ".mp4";
            }
            final File file = new File(fold.getAbsolutePath() + name);
            // Download failures are ignored. A success only triggers a media scan.
            Api.download(url, file, new FileDownloadCallback() {
                @Override
                public void onDone() {
                    scannerByReceiver(mActivity, file.getAbsolutePath());
                }

                @Override
                public void onFailure() {

                }
            });
        }

        private void copy(Context context, String content) {
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The share text is trimmed and placed on the clipboard, alongside the image share
            // that follows.
            cmb.setText(content.trim());
            if ("samsung".contains(android.os.Build.MANUFACTURER
                    .toLowerCase())) {
            }
        }


        private void scannerByReceiver(Context context, String path) {
            // Asks the media scanner to index the file so it appears in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                    .parse("file://" + path)));
        }
    }

    @Override
    public void addComponent(LifeCycleComponent lifeCycleComponent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditGoodsEvent(EditGoodsEvent event) {
        // Reloads item, shop and like data whenever an item is edited, including after the event
        // this activity's forsell posts.
        loadData();
    }

    /**
     * PayDistribute的监听
     * 如果是代理还原代理金额
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onPayDistributieEvent(PayDistributieEvent event) {
        // Re-renders from the cached models without a request, so the distributor price is checked
        // again against the current user. Both cached models must already be set.
        setDataToView(tempGoodsModel, tempShopDetailModel);
    }
}
