/*
 * Screen for publishing a new goods listing or editing one passed in the launching Intent.
 * onViewCreated registers the activity with EventBus, binds the count buttons and the media strip,
 * loads any existing goods, then draws the strip. Picked images go into imageUrls as local paths
 * at once and are uploaded one at a time through QiNiu. Each local path is swapped for its
 * returned url on success, and a video is added only after its upload succeeds. Attribute choices
 * come back from PublishAttrsActivity as a CategroySelectEvent. publish checks the form, posts the
 * fields through Api.publishGoods, and on success posts an event and finishes.
 */
package com.belromex.yutianxia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.RecyclerViewImageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.api.QiNiu;
import com.belromex.yutianxia.event.CategroySelectEvent;
import com.belromex.yutianxia.event.EditGoodsEvent;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.event.PublishGoodsEvent;
import com.belromex.yutianxia.event.VideoSelectEvent;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.GalleryManager;
import com.belromex.yutianxia.util.VideoManager;
import com.belromex.yutianxia.view.dialog.SelectPhotoDialog;
import com.belromex.yutianxia.view.dialog.SelectVideoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends CommonActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.et_describe)
    EditText etDescribe;

    @BindView(R.id.tv_tcmlalble)
    TextView tvTcmlalble;

    /**
     * Log tag passed to AppLog for upload results and errors.
     */
    private String tag = "PublishActivity";

    @BindView(R.id.et_l)
    EditText etL;
    @BindView(R.id.et_w)
    EditText etW;
    @BindView(R.id.et_h)
    EditText etH;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_pirce)
    EditText etPirce;

    @BindView(R.id.bt_publish)
    Button btPublish;

    @BindView(R.id.ll_weight)
    LinearLayout llWeight;

    @BindView(R.id.et_distributeprice)
    EditText etDistributePrice;
    @BindView(R.id.ll_distribute)
    LinearLayout llDistribute;

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_count_add)
    ImageView ivCountAdd;
    @BindView(R.id.iv_count_sub)
    ImageView ivCountSub;

    /**
     * Created in initViewPage. doFitMediaData calls setData on it, so initViewPage must run before
     * any doFitMediaData call.
     */
    RecyclerViewImageAdapter rAdapter;


    /**
     * These selection models stay null until fitOldData rebuilds them or a CategroySelectEvent
     * supplies them. publish refuses to proceed while matModel, catModel, thmModel or morModel is
     * null; mstModel may stay null.
     */
    CatModel catModel;
    MatModel matModel;
    ThmModel thmModel;
    GoodsModel goodsModel;
    MoralModel morModel;
    MasterModel mstModel;

    /**
     * Paths from the latest gallery pick, uploaded in list order using upImageIndex.
     */
    List<String> localImagesPath = new ArrayList<>();
    String localVideoPath = "";
    /**
     * Holds a mix of uploaded urls and local paths still waiting to upload. publish sends only
     * entries starting with "http", so pending paths are never submitted.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * The strip offers a video tile only while this is empty, and publish sends only its first
     * entry.
     */
    List<String> videoUrls = new ArrayList<>();

    /**
     * Backing list for rAdapter. It holds the marker strings "img", "vdo" and "tip" mixed with
     * media urls, rebuilt on each doFitMediaData call.
     */
    List<String> medias = new ArrayList<>();

    /**
     * True only when a goodsModel extra was supplied. It turns off the exit confirmation, changes
     * the success toast and selects which event is posted.
     */
    boolean isEdit = false;
    /**
     * Stays 0 for a new listing. publish adds item_id only when this is nonzero.
     */
    int goodsId;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registration must happen before any selection screen can post events back. It is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("发布");
        initView();
        initViewPage();
        // getExtra fills imageUrls and videoUrls. doFitMediaData must come after it so the
        // existing media appear in the strip.
        getExtra();
        doFitMediaData();

    }

    @Override
    public void onBackClick() {
        // A new listing asks for confirmation before closing. An edit closes straight away.
        if (!isEdit) {
            confirExit();
        } else {
            super.onBackClick();
        }

    }

    @Override
    public void onBackPressed() {
        if (!isEdit) {
            confirExit();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * btPublish must already be bound here, because its text is changed for edit mode.
     */
    public void getExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("goodsModel")) {
            goodsModel = (GoodsModel) intent.getSerializableExtra("goodsModel");
            goodsId = goodsModel.getItem_id();
            isEdit = true;
            btPublish.setText("确定编辑");
            fitOldData();
        }
    }

    /**
     * Copies the goods fields into the form and rebuilds the five selection models from their ids
     * and names. This lets an edit pass publish's attribute checks without selecting again. The
     * label always has four slashes, so a missing master and moral name gives "mat/cat/thm//".
     */
    public void fitOldData() {

        etTitle.setText(goodsModel.getItem_name());
        etDescribe.setText(goodsModel.getItem_desc());
        tvTcmlalble.setText(goodsModel.getMat_name() + "/" + goodsModel.getCat_name() + "/" + goodsModel.getThm_name() + "/"
                + (TextUtils.isEmpty(goodsModel.getMaster_name()) ? "" : (goodsModel.getMaster_name())) + "/"
                + (TextUtils.isEmpty(goodsModel.getMoral_name()) ? "" : (goodsModel.getMoral_name())));
        // Null dimension strings become empty text, so the blank count in publish treats them as
        // unfilled.
        etL.setText(goodsModel.getItem_length() == null ? "" : (goodsModel.getItem_length()));
        etW.setText(goodsModel.getItem_width() == null ? "" : (goodsModel.getItem_width()));
        etH.setText(goodsModel.getItem_height() == null ? "" : (goodsModel.getItem_height()));
        etWeight.setText(goodsModel.getItem_weight() == null ? "" : (goodsModel.getItem_weight()));
        etPirce.setText("" + goodsModel.getShop_price());
        etDistributePrice.setText("" + goodsModel.getDistributePrice());
        etNumber.setText("" + goodsModel.getItem_number());



        catModel = new CatModel();
        catModel.setCat_id(goodsModel.getCat_id());
        catModel.setCat_name(goodsModel.getCat_name());

        matModel = new MatModel();
        matModel.setMat_id(goodsModel.getMat_id());
        matModel.setMat_name(goodsModel.getMat_name());

        thmModel = new ThmModel();
        thmModel.setThm_id(goodsModel.getThm_id());
        thmModel.setThm_name(goodsModel.getThm_name());

        mstModel = new MasterModel();
        mstModel.setMaster_id(goodsModel.getMaster_id());
        mstModel.setMaster_name(goodsModel.getMaster_name());

        morModel = new MoralModel();
        morModel.setMoral_id(goodsModel.getMoral_id());
        morModel.setMoral_name(goodsModel.getMoral_name());

        // Empty pieces are skipped, so "a,,b," yields the two entries a and b.
        String imgs = goodsModel.getItem_img();
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgArr = imgs.split(",");
            for (String url : imgArr) {
                if (!TextUtils.isEmpty(url)) {
                    imageUrls.add(url);
                }
            }
        }

        String vdo = goodsModel.getItem_video();
        if (!TextUtils.isEmpty(vdo)) {
            videoUrls.add(vdo);
        }

    }

    /**
     * The minus button starts disabled. The watcher below then enables it only while the count is
     * above 1.
     */
    private void initView() {

        ivCountSub.setEnabled(false);
        ivCountAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so plus gives 1. Other text must be an integer.
                int count = TextUtils.isEmpty(etNumber.getText()) ? 0 : Integer.parseInt(etNumber.getText().toString());
                count++;
                etNumber.setText("" + count);
            }
        });
        ivCountSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This runs only while the button is enabled, which needs a count of at least 2.
                // The guard still keeps the result from going below 1.
                int count = Integer.parseInt(etNumber.getText().toString());
                if (count > 1) {
                    count--;
                }
                etNumber.setText("" + count);
            }
        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Also fires for setText calls from fitOldData and the plus and minus buttons, so
                // the button state follows every change.
                if (TextUtils.isEmpty(s)) {
                    ivCountSub.setEnabled(false);
                    return;
                }
                // Any non-empty text is parsed as an integer, so the field must hold digits only.
                int count = Integer.parseInt(s.toString());
                if (count <= 1) {
                    ivCountSub.setEnabled(false);
                } else {
                    ivCountSub.setEnabled(true);
                }
            }
        });


    }

    /**
     * Lays the media strip out horizontally. The adapter's callbacks carry the preview, remove and
     * add actions back into this activity.
     */
    public void initViewPage() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        myRecyclerView.setAdapter(rAdapter = new RecyclerViewImageAdapter(mActivity, new RecyclerViewImageAdapter.ViewImageAdapterCallBack() {
            @Override
            public void onItemClick(String url) {
                // Finds the tapped image by suffix match against imageUrls. If nothing matches,
                // the preview opens at index 0. For example, tapping the second of three urls
                // opens at index 1.
                int index = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    if (url.endsWith(imageUrls.get(i))) {
                        index = i;
                        break;
                    }
                }

                Intent intent = new Intent(mActivity, PhotoScanActivity.class);
                intent.putExtra("imgs", (Serializable) imageUrls);
                intent.putExtra("index", index);
                startActivity(intent);

            }

            @Override
            public void onCloseClick(int type, String url) {

                // Type 1 removes an image and type 2 removes a video. The strip is rebuilt after
                // either one.
                if (1 == type) {
                    imageUrls.remove(url);
                    doFitMediaData();
                }
                if (2 == type) {
                    videoUrls.remove(url);
                    doFitMediaData();
                }
            }

            @Override
            public void onPlayClick(String url) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("title", "预览");
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void onSelectPic() {
                new SelectPhotoDialog(mActivity) {
                    @Override
                    public void onCamera() {
                        super.onCamera();
                        GalleryManager.startFromCamra(mActivity, false);
                    }

                    @Override
                    public void onGallery() {
                        super.onGallery();
                        // The album limit is what remains of nine images. With three images
                        // already present, up to six more can be picked.
                        GalleryManager.startFromAlbum(mActivity, 9 - imageUrls.size(), false, false);
                    }
                }.show();
            }

            @Override
            public void onSelectVdo() {
                new SelectVideoDialog(mActivity) {
                    @Override
                    public void onLocal() {
                        super.onLocal();
                        VideoManager.chooseLocalVideo(mActivity);
                    }

                    @Override
                    public void onRecord() {
                        super.onRecord();
                        VideoManager.startRecord(mActivity);
                    }
                }.show();
            }
        }));
    }

    /**
     * Rebuilds the strip in a fixed order: add-image tile, add-video tile, images, video, tip.
     * Each add tile appears only while its limit is not reached. For example, two images and no
     * video give img, vdo, u1, u2, tip. Nine images and one video give only the ten urls.
     */
    public void doFitMediaData() {

        if (medias.size() > 0) {
            medias.clear();
        }

        if (imageUrls.size() < 9) {
            medias.add("img");
        }
        if (videoUrls.size() < 1) {
            medias.add("vdo");
        }
        if (imageUrls.size() > 0) {
            medias.addAll(imageUrls);
        }
        if (videoUrls.size() > 0) {
            medias.addAll(videoUrls);
        }
        if (imageUrls.size() < 9 || videoUrls.size() < 1) {
            medias.add("tip");
        }

        rAdapter.setData(medias);
    }

    /**
     * Type 1 uploads localImagesPath at upImageIndex and type 2 uploads localVideoPath. Each
     * upload first fetches a token for the key, then sends the file under that key.
     */
    public void doUploadMedia(final int type) {

        String key = "";
        File file = null;
        if (1 == type) {
            // Each key is unique per millisecond, for example GoodsMedia_1700000000000.jpg.
            key = "GoodsMedia_" + System.currentTimeMillis() + ".jpg";
            file = new File(localImagesPath.get(upImageIndex));
        }
        if (2 == type) {
            key = "GoodsMedia_" + System.currentTimeMillis() + ".mp4";
            file = new File(localVideoPath);
        }
        final String mediaKey = key;
        final File mediaFile = file;
        QiNiu.getToken(mediaKey, new NSCallback<QiniuInfo>(mActivity, QiniuInfo.class) {
            @Override
            public void onSuccess(QiniuInfo info) {
                String token = info.getToken();
                QiNiu.doUpload(mediaKey, token, mediaFile, new QiNiu.UpLoadListener() {
                    @Override
                    public void onProgress(double percent) {
                    }

                    @Override
                    public void onSuccess(String url) {
                        hideProgressDialog();
                        AppLog.d(tag, url);
                        if (1 == type) {

                            // The uploaded url takes the place of its local path. A path whose
                            // tile was closed meanwhile is no longer there, and its url is
                            // dropped.
                            int index = imageUrls.indexOf(localImagesPath.get(upImageIndex));
                            if (index >= 0) {
                                imageUrls.set(index, url);
                            }
                            doFitMediaData();

                            // The next image starts only after the current one succeeds, so
                            // uploads run one after another. A failure ends the chain.
                            if (upImageIndex < localImagesPath.size() -1) {
                                upImageIndex++ ;
                                doUploadMedia(1);
                            }
                        }
                        if (2 == type) {
                            // The video url is added only after a successful upload, so a failed
                            // video leaves no tile behind.
                            videoUrls.add(url);
                            doFitMediaData();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideProgressDialog();
                        AppLog.d(tag, error);
                        if (1 == type) {
                            AppTips.showToast("图片上传失败，请重试");
                            // Clearing the pending paths stops the chain. Their local entries stay
                            // in imageUrls, and publish skips them because they do not start with
                            // "http".
                            localImagesPath.clear();
                        }
                        if (2 == type) {
                            AppTips.showToast("视频上传失败，请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Position in localImagesPath of the image being uploaded. It is reset to 0 for every new
     * gallery selection.
     */
    int upImageIndex = 0;

    /**
     * Only the positive button closes the screen. Cancel just dismisses the dialog.
     */
    public void confirExit() {
        new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("确定放弃本次发布").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Sends the current selections to the attribute screen, with null for any not chosen yet. The
     * result comes back as a CategroySelectEvent and not as an activity result.
     */
    @OnClick(R.id.ll_selectatrs)
    public void categorySelect() {
        Intent intent = new Intent(mActivity, PublishAttrsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat", catModel);
        bundle.putSerializable("mat", matModel);
        bundle.putSerializable("thm", thmModel);
        bundle.putSerializable("mor", morModel);
        bundle.putSerializable("mst", mstModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Checks run in this order: count, title, at least one image, material, category and theme,
     * moral, price, dimensions, then uploaded images. The first failure shows a toast and stops.
     */
    @OnClick(R.id.bt_publish)
    public void publish(Button button) {

        String title = etTitle.getText().toString().trim();
        String desc = etDescribe.getText().toString().trim();
        String price = etPirce.getText().toString().trim();
        String distributePrice = etDistributePrice.getText().toString().trim();
        String l = etL.getText().toString().trim();
        String w = etW.getText().toString().trim();
        String h = etH.getText().toString().trim();
        String wgt = etWeight.getText().toString().trim();
        // The count is checked and parsed before the other checks; the field takes digits only.
        if (TextUtils.isEmpty(etNumber.getText())) {
            AppTips.showToast("请填写商品数量");
            return;
        }
        // The count is parsed before the title is checked, so non-numeric text here would fail
        // before any other check runs.
        int number = Integer.parseInt(etNumber.getText().toString());

        if (TextUtils.isEmpty(title)) {
            AppTips.showToast("请填写标题");
            return;
        }
        if (imageUrls.size() == 0) {
            AppTips.showToast("至少上传一张图片");
            return;
        }
        if (matModel == null || catModel == null || thmModel == null) {
            String attrString = getString(R.string.catgory_name2) + getString(R.string.catgory_name3) + getString(R.string.catgory_name4);
            AppTips.showToast("请选择" + attrString);
            return;
        }

        // A moral selection is required here in addition to the three attributes above.
        if ("yutianxia".equals("yutianxia") && morModel == null) {
            AppTips.showToast("请选择" + getString(R.string.catgory_name5));
            return;
        }

        if (TextUtils.isEmpty(price)) {
            AppTips.showToast("请填商品价格");
            return;
        }

        // Counts blank fields among length, width, height and weight. At most two may be blank:
        // leaving length and width empty passes, but leaving three empty is rejected.
        int empty = 0;
        if (TextUtils.isEmpty(l)) {
            empty++;
        }
        if (TextUtils.isEmpty(w)) {
            empty++;
        }
        if (TextUtils.isEmpty(h)) {
            empty++;
        }
        if (TextUtils.isEmpty(wgt)) {
            empty++;
        }
        if (empty > 2) {
            AppTips.showToast("长宽高，至少要填两项");
            return;
        }

        // The shop id comes from the current user held by HApplication.
        String shop_id = "" + HApplication.getInstance().getCurrentUser().getShop_id();
        String imgs = "";
        // Only uploaded entries are joined, and each is followed by a comma. Two uploaded urls u1
        // and u2 become "u1,u2,".
        if (imageUrls.size() > 0) {
            for (String string : imageUrls) {
                if (string.startsWith("http")) {
                    imgs += string + ",";
                }

            }
        }

        // An image list holding only pending local paths reaches this point with nothing joined,
        // so it is rejected here.
        if (TextUtils.isEmpty(imgs)) {
            AppTips.showToast("图片还未上传完成，最少需要上传一张图片");
            return;
        }


        String vdoUrl = "";
        if (videoUrls.size() > 0) {
            vdoUrl = videoUrls.get(0);
        }


        Map<String, String> params = new HashMap<>();
        if(goodsId != 0){
            params.put("item_id", goodsId + "");
        }
        params.put("shop_id", shop_id);
        params.put("cat_id", catModel.getCat_id() + "");
        params.put("mat_id", matModel.getMat_id() + "");
        params.put("thm_id", thmModel.getThm_id() + "");
        // The master and moral ids are sent as empty strings when nothing was chosen.
        params.put("master_id", (mstModel == null ? "" : mstModel.getMaster_id() + "") + "");
        params.put("moral_id", (morModel == null ? "" : morModel.getMoral_id() + ""));
        params.put("item_name", title);
        params.put("item_desc", desc);
        params.put("item_img", imgs + "");
        params.put("item_video", vdoUrl);

        // The one price field fills both market_price and shop_price.
        params.put("market_price", price);
        params.put("shop_price", price);

        params.put("distributePrice", distributePrice);
        params.put("item_length", l);
        params.put("item_width", w);
        params.put("item_height", h);
        params.put("item_weight", wgt);

        params.put("item_number", number + "");


        // The success handler tells other screens whether a listing was edited or published, then
        // closes this one.
        Api.publishGoods(params, new NSCallback<CommonModel>(mActivity, CommonModel.class, true, "正在提交数据") {
            @Override
            public void onSuccess(CommonModel commonModel) {
                if (isEdit) {
                    AppTips.showToast("编辑成功");
                    EventBus.getDefault().post(new EditGoodsEvent());
                } else {
                    AppTips.showToast("发布成功");
                    EventBus.getDefault().post(new PublishGoodsEvent());
                }
                finish();
            }
        });

    }

    /**
     * 材、类、主题选择完成回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategroySelectEvent(CategroySelectEvent event) {

        // All five models are replaced together, including with null when none was chosen.
        matModel = event.matModel;
        catModel = event.catModel;
        thmModel = event.thmModel;
        mstModel = event.mstModel;
        morModel = event.morModel;

        // Unlike fitOldData, the optional master and moral parts are left out, separator included,
        // when their model is null.
        tvTcmlalble.setText(matModel.getMat_name() + "/" + catModel.getCat_name() + "/" + thmModel.getThm_name() +
                (mstModel == null ? "" : ("/" + mstModel.getMaster_name())) + (morModel == null ? "" : ("/" + morModel.getMoral_name())));
    }

    /**
     * 图片选取回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGallerySelectEvent(GallerySelectEvent event) {
        // Takes the event's list as the new pending queue and appends its paths to imageUrls. The
        // tiles show at once, before any upload finishes.
        localImagesPath = event.paths;
        upImageIndex = 0;
        imageUrls.addAll(localImagesPath);
        doFitMediaData();
        //逐张依次上传
        doUploadMedia(1);

    }

    /**
     * 视频回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(VideoSelectEvent event) {
        // An empty path leaves localVideoPath unchanged, and the upload still runs with that
        // previous value.
        if (!TextUtils.isEmpty(event.path)) {
            localVideoPath = event.path;
        }
        // The progress dialog is hidden by the upload's success or failure callback.
        showProgressDialog("上传中……");
        doUploadMedia(2);
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in onViewCreated, so a closed screen stops receiving
        // selection events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
