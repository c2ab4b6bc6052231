/*
 * Creates a live room from a name, a cover image and a description, or edits one when a LiveRoom
 * arrives in the "room" intent extra. Tapping the cover opens a camera-or-gallery dialog. The
 * picked photo comes back through onActivityResult and is uploaded by doUploadMedia, and the
 * returned url becomes the cover used on save. commit checks the three inputs in order, calls the
 * update or the create API depending on whether room is set, and closes the screen on success.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.api.QiNiu;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.GalleryManager;
import com.belromex.yutianxia.view.dialog.SelectPhotoDialog;
import com.wq.photo.widget.PickConfig;

import java.io.File;

public class LiveCreateRoomActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_live_createroom;
    }

    @BindView(R.id.et_s_shopname)
    EditText etSShopname;
    @BindView(R.id.iv_live_cover)
    ImageView ivLiveCover;
    @BindView(R.id.et_s_desc)
    EditText etSDesc;
    @BindView(R.id.bt_s_save)
    Button btSave;

    /**
     * Null in create mode. In edit mode it is set, and its id is passed to the update request.
     */
    LiveRoom room;

    /**
     * The cover url to submit. It starts empty, so commit rejects a save before an upload
     * finishes; in edit mode it starts as the room's existing image.
     */
    String tempCoverUlr = "";

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("创建直播间");
        initView();
    }

    public void initView() {
        room = (LiveRoom) getIntent().getSerializableExtra("room");
        if (room != null) {
            setTitle("修改资料");
            btSave.setText("保存");
            etSShopname.setText(room.getName());
            tempCoverUlr = room.getImage();
            Picasso.with(mActivity).load(room.getImage()).into(ivLiveCover);
            etSDesc.setText(room.getRoomDesc());
        }
    }

    @OnClick(R.id.iv_live_cover)
    public void getCover() {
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

    @OnClick(R.id.bt_s_save)
    public void commit() {
        String name = etSShopname.getText().toString();
        String desc = etSDesc.getText().toString();
        // Checks run in the order name, cover, description, and only the first failure is
        // reported. The text is not trimmed, so a name made only of spaces passes.
        if (TextUtils.isEmpty(name)) {
            AppTips.showToast("请填写名称");
            return;
        } else if (TextUtils.isEmpty(tempCoverUlr)) {
            AppTips.showToast("请填上传封面");
            return;
        } else if (TextUtils.isEmpty(desc)) {
            AppTips.showToast("请填写描述");
            return;
        }
        if (room != null) {
            Api.liveUpdateRoom(room.getId(), name, tempCoverUlr, desc, new NSCallback<CommonModel>(mActivity, CommonModel.class) {
                @Override
                public void onSuccess(CommonModel commonModel) {
                    AppTips.showToast("更新成功");
                    finish();
                }
            });
        } else {
            Api.liveCreateRoom(name, tempCoverUlr, desc, new NSCallback<CommonModel>(mActivity, CommonModel.class) {
                @Override
                public void onSuccess(CommonModel commonModel) {
                    AppTips.showToast("创建成功");
                    finish();
                }
            });
        }


    }

    public void doUploadMedia(String filePath) {
        // The key includes the current time in milliseconds, so uploads made at different
        // milliseconds get different keys.
        String mediaKey = "live_cover_" + System.currentTimeMillis() + ".jpg";

        final File imgFile = new File(filePath);
        // An upload token for this key is fetched first, and the file is uploaded with it only
        // after that request succeeds.
        QiNiu.getToken(mediaKey, new NSCallback<QiniuInfo>(mActivity, QiniuInfo.class) {
            @Override
            public void onSuccess(QiniuInfo qiniuInfo) {
                String token = qiniuInfo.getToken();
                QiNiu.doUpload(mediaKey, token, imgFile, new QiNiu.UpLoadListener() {
                    @Override
                    public void onProgress(double percent) {
                    }

                    @Override
                    public void onSuccess(String url) {
                        // The cover url changes only after a successful upload, so a failed upload
                        // keeps the previous cover and its url.
                        tempCoverUlr = url;
                        Picasso.with(mActivity).load(url).placeholder(R.drawable.ic_placeholder_lagger).error(R.drawable.ic_placeholder_lagger).into(ivLiveCover);
                    }

                    @Override
                    public void onFail(String message) {
                        AppTips.showToast("图片上传失败，请重试");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10607: request code of the picked/cropped photo result
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            // Takes only the first path from the "data" string list returned by the picker.
            String path = data.getStringArrayListExtra("data").get(0);
            doUploadMedia(path);
        }
    }
}
