/*
 * Runs a form for applying to open a shop, or for editing an existing application. The form holds
 * four identity and licence photos, shop name, description, city, nearby area, address, up to nine
 * shop images, and optional annual-fee and deposit boxes. A HaveShopModel extra switches to edit
 * mode: its status decides which controls stay enabled, and a detail request fills the form.
 * Picked images arrive as EventBus GallerySelectEvents and go one at a time through doUploadMedia
 * to Qiniu, whose URLs replace local paths. uploadType is shared by the dialogs, the event and the
 * upload callback, and tells which slot a result belongs to; sSave validates, creates the shop,
 * then orders the fee and pays or finishes.
 */
package com.belromex.yutianxia.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.RecyclerShopImageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.api.QiNiu;
import com.belromex.yutianxia.event.AreaSelectEvent;
import com.belromex.yutianxia.event.CitySelectEvent;
import com.belromex.yutianxia.event.EditShopEvent;
import com.belromex.yutianxia.event.GallerySelectEvent;
import com.belromex.yutianxia.model.CityInfo;
import com.belromex.yutianxia.model.HaveShopModel;
import com.belromex.yutianxia.model.OpenShopModel;
import com.belromex.yutianxia.model.ProvinceInfo;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.model.ShopArea;
import com.belromex.yutianxia.model.ShopDetailModel;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.GalleryManager;
import com.belromex.yutianxia.util.PayUtil;
import com.belromex.yutianxia.view.dialog.SelectPhotoDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请开店
 *
 */
public class UserInfoEditActivity extends CommonActivity {

    /**
     * Taps on this layout go to help(), which opens the web page with urlTag 5; the title-bar
     * right button opens urlTag 4 instead.
     */
    @BindView(R.id.layout_help)
    LinearLayout layoutHelp;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Applicant type sent as apply_shop_type: "2" for radiobutton1, "1" for radiobutton2. The
     * default "2" covers a new form where no change has fired yet, and fitOldData overwrites it
     * from the server.
     */
    String dentityType = "2";

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    /**
     * Created in initViewPage, so doFitMediaData, which hands its list to this adapter, must not
     * run before that; onViewCreated keeps that order.
     */
    RecyclerShopImageAdapter rAdapter;

    // 店铺信息
    @BindView(R.id.et_s_shopname)
    EditText etSShopname;
    @BindView(R.id.et_s_desc)
    EditText etSDesc;

    // 城市
    @BindView(R.id.ll_s_city)
    LinearLayout llSCity;
    @BindView(R.id.tv_s_city)
    TextView tvSCity;
    /**
     * Set by a CitySelectEvent or rebuilt from shop detail; sSave refuses to submit while either
     * is null and sends their ids only when non-empty.
     */
    public ProvinceInfo province;
    public CityInfo city;

    // 附近商圈
    @BindView(R.id.ll_s_area)
    LinearLayout llSArea;
    @BindView(R.id.tv_s_area)
    TextView tvSArea;
    /**
     * Null until an AreaSelectEvent arrives; while null, sSave leaves area_value out of the
     * request.
     */
    public ShopArea shopArea;
    @BindView(R.id.et_s_address)
    EditText etSAddress;

    @BindView(R.id.bt_s_save)
    Button bt_s_save;

    /**
     * Values for uploadType: -1 for shop images, 0 to 3 for the identity slots ivSImg0 to ivSImg3.
     * The start value -2 matches none of them, so a finished upload with no choice made updates no
     * slot.
     */
    int UP_TYPE_SHOP = -1;
    int UP_TYPE_DD0 = 0;
    int UP_TYPE_DD1 = 1;
    int UP_TYPE_DD2 = 2;
    int UP_TYPE_DD3 = 3;
    int uploadType = -2;

    /**
     * Index into localImagesPath of the file being uploaded; reset to 0 for each batch and
     * advanced only after the previous upload succeeds, so a batch goes up one file at a time.
     */
    int upImageIndex = 0;

    /**
     * The latest batch of shop image paths, replaced by each GallerySelectEvent taken as a shop
     * batch.
     */
    List<String> localImagesPath = new ArrayList<String>();

    /**
     * Shop images in display order, mixing local paths still uploading with uploaded URLs; sSave
     * sends only entries starting with "http".
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Adapter list rebuilt by doFitMediaData from imageUrls plus the "img" and "tip" markers.
     */
    List<String> medias = new ArrayList<>();

    /**
     * The single file picked for an identity slot; doUploadMedia uses it for every uploadType
     * except the shop one.
     */
    String localImagePath = "";// 本地图片

    /**
     * Status, prices and fee types; set in both branches of onViewCreated, and read by sSave for
     * its checks and totals.
     */
    HaveShopModel tempShopStatus;
    ShopDetailModel tempShopDetail;

    /**
     * True for status 0 and 2, false for 1, 3 and 4; any other status leaves it false. When false,
     * fitOldData locks the identity images, the applicant-type buttons and the shop name.
     */
    public boolean isEdit;

    @BindView(R.id.ll_nianfei)
    LinearLayout ll_nianfei;
    /**
     * Their checked state sets the amount and payStatus in sSave.
     */
    @BindView(R.id.rb_nianfei)
    CheckBox rb_nianfei;
    @BindView(R.id.rb_baozhengjin)
    CheckBox rb_baozhengjin;

    @Override
    protected int getContentView() {
        return R.layout.activity_userinfoedit;
    }

    @Override
    public void onBackClick() {
        super.onBackPressed();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registers for the gallery, city and area events handled below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setRightTxt("帮助");
        initView();
        initViewPage();
        if (getIntent().hasExtra("shopStatus")) {
            setTitle("编辑店铺");
            tempShopStatus = (HaveShopModel) getIntent().getSerializableExtra(
                    "shopStatus");
            if (1 == tempShopStatus.getStatus()) {
                isEdit = false;
            } else if (tempShopStatus.getStatus() == 0) {
                isEdit = true;
            } else if (2 == tempShopStatus.getStatus()) {
                isEdit = true;
            } else if (3 == tempShopStatus.getStatus()) {
                isEdit = false;
            } else if (4 == tempShopStatus.getStatus()) {
                isEdit = false;
            }


                // Prices are written only in edit mode; for a new application these boxes keep
                // their layout text.
                rb_nianfei.setText("年费"+tempShopStatus.getYearfeePrice()+"元(一天一块钱尽享365天24小时营业的移动店铺)");
                rb_baozhengjin.setText("保证金"+tempShopStatus.getDepositePrice()+"元(可退还)");


            //支付状态：0无需支付任何费用，1支付年费和保证金，2仅支付保证金，3.仅支付年费
            if(tempShopStatus.getPayStatus()==0){
                rb_nianfei.setChecked(false);
                rb_baozhengjin.setChecked(false);
            }else if(1==tempShopStatus.getPayStatus()){
                rb_nianfei.setChecked(true);
                rb_baozhengjin.setChecked(true);
            }else if(2==tempShopStatus.getPayStatus()){
                rb_baozhengjin.setChecked(true);
            }else if(3==tempShopStatus.getPayStatus()){
                rb_nianfei.setChecked(true);
            }

            //状态1或3下不能修改年费和保证金
            if(1!=tempShopStatus.getStatus()&&3!=tempShopStatus.getStatus()){
                rb_nianfei.setEnabled(true);
                rb_baozhengjin.setEnabled(true);
            }else{
                rb_nianfei.setEnabled(false);
                rb_baozhengjin.setEnabled(false);
            }

            int shopId = tempShopStatus.getShopId();
            // Draws the list with its markers at once; fitOldData redraws it once the detail
            // arrives.
            doFitMediaData();
            loadShopData(shopId);
        } else {
            setTitle("申请开店");

            // A new application starts with no images, so the adapter gets just the two markers,
            // and with an empty status: no fee is due or locked, and prices read 0.
            tempShopStatus = new HaveShopModel();
            doFitMediaData();
        }
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("urlTag", 4);
        startActivity(intent);
    }

    @Override
    public void paySuccess() {
        // After the base handling, posts EditShopEvent so subscribers can refresh, then closes.
        super.paySuccess();
        AppTips.showToast("付款成功,等待后台审核");
        EventBus.getDefault().post(new EditShopEvent());
        finish();
    }

    // 初始化的方法
    public void initView() {
        ll_nianfei.setVisibility(View.VISIBLE);
        // Both checks run on each change; an id matching neither button leaves dentityType
        // unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radiobutton1 == checkedId) {
                    dentityType = "2";

                }
                if (R.id.radiobutton2 == checkedId) {
                    dentityType = "1";

                }
            }
        });

    }

    public void initViewPage() {
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.HORIZONTAL, false));
        myRecyclerView.setAdapter(rAdapter = new RecyclerShopImageAdapter(mActivity,
                new RecyclerShopImageAdapter.ShopImageAdapterCallBack() {

                    @Override
                    public void onItemClick(String url) {
                        // Finds the first imageUrls entry that the tapped url equals or ends with,
                        // so the viewer opens on it; with no match, index stays 0 and the first
                        // image opens.
                        int index = 0;
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (url.endsWith(imageUrls.get(i))) {
                                index = i;
                                break;
                            }
                        }

                        Intent intent = new Intent(mActivity,
                                PhotoScanActivity.class);
                        // imageUrls is an ArrayList, so the cast holds; entries still uploading
                        // are passed as local paths.
                        intent.putExtra("imgs", (Serializable) imageUrls);
                        intent.putExtra("index", index);
                        startActivity(intent);
                    }

                    @Override
                    public void onCloseClick(int type, String url) {
                        // Removes by value, so only the first equal entry goes, and type is not
                        // used. Redrawing restores the "img" marker once fewer than nine remain.
                        imageUrls.remove(url);
                        doFitMediaData();
                    }

                    @Override
                    public void onSelectPic() {
                        new SelectPhotoDialog(mActivity) {
                            @Override
                            public void onCamera() {
                                super.onCamera();
                                // Set before the picker opens, so the resulting event is taken as
                                // a shop batch.
                                uploadType = UP_TYPE_SHOP;
                                GalleryManager
                                        .startFromCamra(mActivity, false);
                            }

                            @Override
                            public void onGallery() {
                                super.onGallery();
                                uploadType = UP_TYPE_SHOP;
                                // The album limit is the free places: with 6 images, 9 − 6 = 3 can
                                // be picked.
                                GalleryManager.startFromAlbum(mActivity, 9
                                        - imageUrls.size(), false, false);
                            }

                        }.show();
                    }

                }));

    }

    private void loadShopData(int shopId) {
        // Fetches the detail behind a loading message; only success is handled here, and it passes
        // to fitOldData.
        Api.shopDetail(shopId,
                new NSCallback<ShopDetailModel>(mActivity,
                        ShopDetailModel.class, true, "数据加载中……") {

                    @Override
                    public void onSuccess(ShopDetailModel shopDetail) {
                        tempShopDetail = shopDetail;
                        fitOldData();
                    }

                });
    }

    // 图片路径
    String IDimg_S0_Url = "";
    /**
     * With IDimg_S0_Url above: front ID, back ID, business licence and handheld ID, in slot order
     * 0 to 3. Empty means not uploaded, and sSave stops at the first empty one.
     */
    String IDimg_S1_Url = "";
    String IDimg_S2_Url = "";
    String IDimg_S3_Url = "";

    /**
     * Copies the detail into the form. URLs are stored even when locked, so sSave can resubmit
     * them. In edit mode thumbnails load as 130x130 crops through the query added to the URL;
     * otherwise an "uploaded" drawable stands in for the photo.
     */
    @SuppressLint("NewApi")
    private void fitOldData() {

        IDimg_S0_Url = tempShopDetail.getFront_id_image();
        IDimg_S1_Url = tempShopDetail.getBack_id_image();
        IDimg_S2_Url = tempShopDetail.getBusiness_license();
        IDimg_S3_Url = tempShopDetail.getHold_id_image();
        if (isEdit) {
            ivSImg0.setEnabled(true);
            if (!TextUtils.isEmpty(IDimg_S0_Url))// 使用了七牛的缩略图
                Picasso.with(mActivity)
                        .load(IDimg_S0_Url
                                + "?imageView2/1/w/130/h/130")
                        .placeholder(R.drawable.ic_placeholder_x130)
                        .error(R.drawable.ic_placeholder_x130).into(ivSImg0);
            ivSImg1.setEnabled(true);
            if (!TextUtils.isEmpty(IDimg_S1_Url))// 使用了七牛的缩略图
                Picasso.with(mActivity)
                        .load(IDimg_S1_Url
                                + "?imageView2/1/w/130/h/130")
                        .placeholder(R.drawable.ic_placeholder_x130)
                        .error(R.drawable.ic_placeholder_x130).into(ivSImg1);
            ivSImg2.setEnabled(true);
            if (!TextUtils.isEmpty(IDimg_S2_Url))// 使用了七牛的缩略图
                Picasso.with(mActivity)
                        .load(IDimg_S2_Url
                                + "?imageView2/1/w/130/h/130")
                        .placeholder(R.drawable.ic_placeholder_x130)
                        .error(R.drawable.ic_placeholder_x130).into(ivSImg2);
            ivSImg3.setEnabled(true);
            if (!TextUtils.isEmpty(IDimg_S3_Url))// 使用了七牛的缩略图
                Picasso.with(mActivity)
                        .load(IDimg_S3_Url
                                + "?imageView2/1/w/130/h/130")
                        .placeholder(R.drawable.ic_placeholder_x130)
                        .error(R.drawable.ic_placeholder_x130).into(ivSImg3);
        } else {
            ivSImg0.setEnabled(false);
            if (!TextUtils.isEmpty(IDimg_S0_Url)) {
                ivSImg0.setImageResource(R.drawable.idcard_uploaded);
            }
            ivSImg1.setEnabled(false);
            if (!TextUtils.isEmpty(IDimg_S1_Url)) {
                ivSImg1.setImageResource(R.drawable.idcard_uploaded);
            }
            // Unlike the other three slots, ivSImg2 is disabled here only when a licence URL
            // exists.
            if (!TextUtils.isEmpty(IDimg_S2_Url)) {
                ivSImg2.setEnabled(false);
                ivSImg2.setImageResource(R.drawable.buiness_uploaded);
            }
            ivSImg3.setEnabled(false);
            if (!TextUtils.isEmpty(IDimg_S3_Url)) {
                ivSImg3.setImageResource(R.drawable.idcard_uploaded);
            }
        }
        dentityType = tempShopDetail.getApply_shop_type();
        // Any value other than "2", including null, selects radiobutton2.
        if ("2".equals(dentityType)) {
            radiogroup.check(R.id.radiobutton1);
        } else {
            radiogroup.check(R.id.radiobutton2);
        }
        if (isEdit) {
            // Relies on the group's first two children being the two radio buttons.
            radiogroup.getChildAt(0).setEnabled(true);
            radiogroup.getChildAt(1).setEnabled(true);
        } else {
            radiogroup.getChildAt(0).setEnabled(false);
            radiogroup.getChildAt(1).setEnabled(false);
        }
        etSShopname.setText(tempShopDetail.getShop_name());
        if (isEdit) {
            etSShopname.setEnabled(true);
        } else {
            etSShopname.setEnabled(false);
        }
        // Description and address are set but stay editable in every status.
        etSDesc.setText(tempShopDetail.getShop_desc());

        // Rebuilt from detail ids so sSave sees a non-null province and city; the "" prefix turns
        // an id such as 12 into "12".
        province = new ProvinceInfo();
        province.setProvince_id("" + tempShopDetail.getProvince_id());
        province.setProvince_label(tempShopDetail.getProvince_label());

        city = new CityInfo();
        city.setCity_id("" + tempShopDetail.getCity_id());
        city.setCity_label(tempShopDetail.getCity_label());

        String p = "";
        String c = "";
        if (province != null
                && !TextUtils.isEmpty(province.getProvince_label())) {
            p = province.getProvince_label();
        }
        if (city != null
                && !TextUtils.isEmpty(city.getCity_label())) {
            c = city.getCity_label();
        }
        // Labels join with no separator: province "A" and city "B" show "AB", and an empty label
        // adds nothing.
        tvSCity.setText(p + c);
        etSAddress.setText(tempShopDetail.getAddress());

        // A comma-separated list; blank pieces from "a,,b" or a trailing comma are skipped. With
        // no list, the single shop_image is used. Entries are appended to the current imageUrls.
        String imgs = tempShopDetail.getShop_environments();

        if (!TextUtils.isEmpty(imgs)) {
            String[] imgArr = imgs.split(",");
            for (String imgUrl : imgArr) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageUrls.add(imgUrl);
                }
            }
        } else if (!TextUtils.isEmpty(tempShopDetail.getShop_image())) {
            imageUrls.add(tempShopDetail.getShop_image());
        }

        doFitMediaData();
    }

    @BindView(R.id.iv_s_img0)
    ImageView ivSImg0;
    @BindView(R.id.iv_s_img1)
    ImageView ivSImg1;
    @BindView(R.id.iv_s_img2)
    ImageView ivSImg2;
    @BindView(R.id.iv_s_img3)
    ImageView ivSImg3;

    /**
     * Rebuilds medias as "img", the urls, then "tip" while fewer than nine images exist, and as
     * the urls alone at nine or more. So 2 urls give 4 items and 9 give 9, hiding the add control
     * once full.
     */
    private void doFitMediaData() {
        if (medias.size() > 0) {
            medias.clear();
        }
        if (imageUrls.size() < 9) {
            medias.add("img");
        }

        if (imageUrls.size() > 0) {
            medias.addAll(imageUrls);
        }

        if (imageUrls.size() < 9) {
            medias.add("tip");
        }

        rAdapter.setData(medias);
    }

    @OnClick(R.id.layout_help)
    public void help() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("urlTag", 5);
        startActivity(intent);
    }

    /**
     * 店铺Logo
     */
    public void shopLogo() {
        uploadType = UP_TYPE_SHOP;
        new SelectPhotoDialog(mActivity) {
            @Override
            public void onCamera() {
                super.onCamera();
                GalleryManager.startFromCamra(mActivity, true);
            }

            @Override
            public void onGallery() {
                super.onGallery();
                GalleryManager.startFromAlbum(mActivity, 1, true, true);
            }
        }.show();
    }

    /**
     * 上传身份证照片
     */
    @OnClick({R.id.iv_s_img0, R.id.iv_s_img3, R.id.iv_s_img1, R.id.iv_s_img2})
    public void IDImgs(final ImageView view) {
        // Maps the tapped view to slot 0 to 3 in ivSImg order; the id order in the annotation does
        // not matter.
        if (view.getId() == R.id.iv_s_img0)
            uploadType = UP_TYPE_DD0;
        if (view.getId() == R.id.iv_s_img1)
            uploadType = UP_TYPE_DD1;
        if (view.getId() == R.id.iv_s_img2)
            uploadType = UP_TYPE_DD2;
        if (view.getId() == R.id.iv_s_img3)
            uploadType = UP_TYPE_DD3;
        new SelectPhotoDialog(mActivity) {
            @Override
            public void onCamera() {
                super.onCamera();
                GalleryManager.startFromCamra(mActivity, false);
                // The placeholder shows as soon as the picker starts; the slot URL is not cleared
                // here, so a cancelled pick keeps the old value until a new upload succeeds.
                view.setImageResource(R.drawable.ic_placeholder_x130);
            }

            @Override
            public void onGallery() {
                super.onGallery();
                GalleryManager.startFromAlbum(mActivity, 1, false, true);
                view.setImageResource(R.drawable.ic_placeholder_x130);
            }
        }.show();
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.ll_s_city)
    public void sCity() {
        // The choice comes back as a CitySelectEvent, handled by onCitySelectEvent.
        Intent i = new Intent(mActivity, SelectCityActivity.class);
        startActivity(i);
    }

    /**
     * 附近商圈
     */
    @OnClick(R.id.ll_s_area)
    public void sArea() {
        // The choice comes back as an AreaSelectEvent, handled by onAreaSelectEvent.
        Intent i = new Intent(mActivity, SelectAreaActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.bt_s_save)
    public void sSave() {
        String shopName = etSShopname.getText().toString();
        String shopDest = etSDesc.getText().toString();
        String shopAddress = etSAddress.getText().toString();

        if (TextUtils.isEmpty(IDimg_S0_Url)) {
            AppTips.showToast("请上传身份证正面照");
        } else if (TextUtils.isEmpty(IDimg_S1_Url)) {
            AppTips.showToast("请上传身份证反面照");
        } else if (TextUtils.isEmpty(IDimg_S2_Url)) {
            AppTips.showToast("请上传营业执照");
        } else if (TextUtils.isEmpty(IDimg_S3_Url)) {
            AppTips.showToast("请上传手持身份证照");
        } else if (TextUtils.isEmpty(shopName.trim())) {
            AppTips.showToast("请输入店铺名称");
        } else if (TextUtils.isEmpty(shopDest.trim())) {
            AppTips.showToast("请输入店铺简介");
        } else if (TextUtils.isEmpty(shopAddress.trim())) {
            AppTips.showToast("请输入店铺地址");
        } else if (null == province || null == city) {
            AppTips.showToast("请选择城市");
        } else {
            // Joins only uploaded "http" entries with commas and drops the last comma: two URLs u1
            // and u3 around a local path give "u1,u3".
            String imgs = "";
            if (imageUrls.size() > 0) {
                for (String string : imageUrls) {
                    if (string.startsWith("http"))
                        imgs += string + ",";
                }
                if (imgs.endsWith(",")) {
                    imgs = imgs.substring(0, imgs.lastIndexOf(","));
                }
            }

            // Blocks until at least one shop image has finished uploading.
            if (TextUtils.isEmpty(imgs)) {
                AppTips.showToast("图片还未上传完成，最少需要上传一张店铺图片");
                return;
            }


            //检查是否需要勾选年费和保证金
            if(1!=tempShopStatus.getStatus()&&3!=tempShopStatus.getStatus()){
                if(1==tempShopStatus.getYearfeeType()&&!rb_nianfei.isChecked()){
                    AppTips.showToast("年费是必须要缴的哦！");
                    return;
                }
                if(1==tempShopStatus.getDepositeType()&&!rb_baozhengjin.isChecked()){
                    AppTips.showToast("保证金是必须要缴的哦！");
                    return;
                }
            }

            Map<String, String> pamas = new HashMap<String, String>();
            pamas.put("user_id", "" + HApplication.getInstance().getMyUserId());
            pamas.put("shop_name", shopName);
            pamas.put("shop_desc", shopDest);
            pamas.put("address", shopAddress);
            if (null != province
                    && !TextUtils.isEmpty(province.getProvince_id())) {
                pamas.put("province_id", province.getProvince_id());
            }
            if (null != city
                    && !TextUtils.isEmpty(city.getCity_id())) {
                pamas.put("city_id", city.getCity_id());
            }
            if (null != shopArea) {
                pamas.put("area_value", shopArea.getCon_value());
            }
            // shop_image is the first entry of imageUrls, the image shown first in the strip.
            pamas.put("shop_image", imageUrls.get(0));
            pamas.put("shop_environments", imgs);

            pamas.put("apply_shop_type", "" + dentityType);
            pamas.put("front_id_image", IDimg_S0_Url);
            pamas.put("back_id_image", IDimg_S1_Url);
            pamas.put("business_license", IDimg_S2_Url);
            pamas.put("hold_id_image", IDimg_S3_Url);

            // The annual fee sets 3; the deposit turns 3 into 1, or else sets 2. With prices 365
            // and 500, both boxes give needPay 865 and payStatus 1, the deposit alone 500 and 2,
            // and neither 0 and 0.
            int needPay=0;
            int payStatus=0;//支付状态：0无需支付任何费用，1支付年费和保证金，2仅支付保证金，3.仅支付年费
            // The app name becomes the payment title.
            final String fTitle = getString(R.string.app_name);
            if (rb_nianfei.isChecked()) {
                needPay += tempShopStatus.getYearfeePrice();
                payStatus=3;
            }
            if (rb_baozhengjin.isChecked()) {
                needPay += tempShopStatus.getDepositePrice();
                payStatus=payStatus==3?1:2;
            }


            // Final copies so the nested callbacks can read the amount and status.
            final int fNeedPay = needPay;
            final int fPayStatus = payStatus;
            Api.createSellerShop(pamas,
                    new NSCallback<User>(mActivity, User.class, true,
                            "提交信息中") {

                        @Override
                        public void onSuccess(User user) {
                            // Saves the returned user first; status 1 or 3 then ends here as a
                            // modification, with no fee order.
                            HApplication.getInstance().saveUser(user);
                            if (tempShopStatus.getStatus() == 1 || tempShopStatus.getStatus()==3) {
                                AppTips.showToast("修改成功，等待后台审核");
                                EventBus.getDefault().post(
                                        new EditShopEvent());
                                finish();
                                return;
                            }
                            //申请流程调用
                            Api.orderOpenShopV2(fPayStatus, new NSCallback<OpenShopModel>(mActivity,OpenShopModel.class) {
                                @Override
                                public void onSuccess(OpenShopModel dep) {
                                    if (fNeedPay == 0) {
                                        AppTips.showToast("创建成功，等待后台审核");
                                        EventBus.getDefault().post(
                                                new EditShopEvent());
                                        finish();
                                    } else {
                                        HashMap<String, String> extra = new HashMap<>();
                                        // Marks the payment as a version-2 shop opening and
                                        // carries payStatus as a string.
                                        extra.put("isOpenShopV2", "1");
                                        extra.put("payStatus",fPayStatus+"");
                                        PayUtil.doPay(mActivity, fTitle, dep.getTotalPrice(), dep.getSn(), extra);
                                    }
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Uploads one file: for the shop type the current batch entry under a ShopImg_ key, otherwise
     * localImagePath under a GoodsMedia_ key, both named with the current time in ms. A token is
     * fetched for each key before the upload.
     */
    public void doUploadMedia() {
        String key = "GoodsMedia_" + System.currentTimeMillis() + ".jpg";
        File file = new File(localImagePath);
        if (UP_TYPE_SHOP == uploadType) {
            key = "ShopImg_" + System.currentTimeMillis() + ".jpg";
            file = new File(localImagesPath.get(upImageIndex));
        }
        // Final copies for the callbacks; uploadType, by contrast, is read when the upload
        // finishes, not when it starts.
        final String mediaKey = key;
        final File imgFile = file;
        QiNiu.getToken(mediaKey, new NSCallback<QiniuInfo>(mActivity,
                QiniuInfo.class) {

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(QiniuInfo info) {
                String token = info.getToken();
                QiNiu.doUpload(mediaKey, token, imgFile, new QiNiu.UpLoadListener() {

                    @Override
                    public void onSuccess(String url) {
                        if (UP_TYPE_SHOP == uploadType) {
                            // The URL takes the slot that still holds the uploaded local path;
                            // if that image was removed meanwhile, nothing is replaced.
                            int slot = imageUrls.indexOf(localImagesPath.get(upImageIndex));
                            if (slot >= 0) imageUrls.set(slot, url);
                            doFitMediaData();
                            // The next file in the batch goes up only after a success, so a
                            // failure stops the rest; their local paths stay in imageUrls, and
                            // sSave filters them out.
                            if (upImageIndex < localImagesPath.size() - 1) {// 还剩的需要上传
                                upImageIndex++;
                                doUploadMedia();
                            }
                        }
                        // Each identity branch stores the URL in its slot and draws a 130x130
                        // thumbnail; one uploadType matches at most one branch.
                        if (UP_TYPE_DD0 == uploadType) {
                            IDimg_S0_Url = url;
                            Picasso.with(mActivity)
                                    .load(url
                                            + "?imageView2/1/w/130/h/130")
                                    .placeholder(R.drawable.ic_placeholder_x130)
                                    .error(R.drawable.ic_placeholder_x130)
                                    .into(ivSImg0);
                        }
                        if (UP_TYPE_DD1 == uploadType) {
                            IDimg_S1_Url = url;
                            Picasso.with(mActivity)
                                    .load(url
                                            + "?imageView2/1/w/130/h/130")
                                    .placeholder(R.drawable.ic_placeholder_x130)
                                    .error(R.drawable.ic_placeholder_x130)
                                    .into(ivSImg1);
                        }
                        if (UP_TYPE_DD2 == uploadType) {
                            IDimg_S2_Url = url;
                            Picasso.with(mActivity)
                                    .load(url
                                            + "?imageView2/1/w/130/h/130")
                                    .placeholder(R.drawable.ic_placeholder_x130)
                                    .error(R.drawable.ic_placeholder_x130)
                                    .into(ivSImg2);
                        }
                        if (UP_TYPE_DD3 == uploadType) {
                            IDimg_S3_Url = url;
                            Picasso.with(mActivity)
                                    .load(url
                                            + "?imageView2/1/w/130/h/130")
                                    .placeholder(R.drawable.ic_placeholder_x130)
                                    .error(R.drawable.ic_placeholder_x130)
                                    .into(ivSImg3);
                        }
                    }

                    @Override
                    public void onProgress(double percent) {
                    }

                    @Override
                    public void onFail(String error) {
                        // Only a toast: the slot keeps its previous URL, and for a batch no later
                        // file is started.
                        AppTips.showToast("图片上传失败，请重试");
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGallerySelectEvent(final GallerySelectEvent event) {
        // A shop batch adds its local paths to imageUrls at once, so they show while uploading,
        // and starts from index 0. Otherwise only the first path is used. Either way an upload
        // starts at once.
        if (uploadType == UP_TYPE_SHOP) {
            localImagesPath = event.paths;
            upImageIndex = 0;
            imageUrls.addAll(localImagesPath);
            doFitMediaData();
        } else {
            localImagePath = event.paths.get(0);
        }
        doUploadMedia();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitySelectEvent(final CitySelectEvent event) {
        province = event.province;
        city = event.city;

        String p = "";
        String s = "";
        if (province != null
                && !TextUtils.isEmpty(province.getProvince_label())) {
            p = province.getProvince_label();
        }
        if (city != null
                && !TextUtils.isEmpty(city.getCity_label())) {
            s = city.getCity_label();
        }
        tvSCity.setText(p + s);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaSelectEvent(final AreaSelectEvent event) {
        // Stores the area for sSave's area_value and shows its label.
        shopArea = event.shopArea;
        tvSArea.setText(shopArea.getCon_label());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
