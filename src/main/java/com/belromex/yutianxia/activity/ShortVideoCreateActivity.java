/*
 * Lets the user pick or record a short video, uploads it with QiNiu, then publishes it with a
 * title. A video path arrives either from onActivityResult, where a picked video's URI is resolved
 * through the content resolver, or from a VideoSelectEvent on EventBus. Both routes set
 * localVideoPath and call doUploadMedia(2). That method gets a token for a timestamped key,
 * uploads the file, stores the returned URL in videoUrl and shows a frame of the video in
 * ivAddvideo. commit needs a non-empty title and videoUrl, so publishing works only after an
 * upload has succeeded. The activity registers with EventBus in onViewCreated and unregisters in
 * onDestroy.
 */
package com.belromex.yutianxia.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.api.QiNiu;
import com.belromex.yutianxia.event.VideoSelectEvent;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.VideoManager;
import com.belromex.yutianxia.view.dialog.SelectVideoDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoCreateActivity extends CommonActivity{

    @BindView(R.id.iv_addvideo)
    ImageView ivAddvideo;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Starts as an empty string, and an event with an empty path keeps the previous value.
     */
    String localVideoPath = "";
    /**
     * Stays null until an upload succeeds, and commit refuses to publish while it is empty.
     */
    String videoUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_shortvideo_create;
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registration here lets onVideoSelectEvent receive videos chosen through VideoManager;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitle("发布短视频");
    }

    @OnClick(R.id.iv_addvideo)
    public void addVideo(){
        // Both dialog choices hand off to VideoManager, and the chosen video comes back later
        // through onActivityResult or a VideoSelectEvent.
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


    @OnClick(R.id.bt_publish)
    public void commit(){
        String title=etTitle.getText().toString();
        // The title is checked before the video, so an empty title is reported even when no video
        // has been uploaded.
        if(TextUtils.isEmpty(title)){
            AppTips.showToast("请输入标题");
            return;
        }

        if(TextUtils.isEmpty(videoUrl)){
            AppTips.showToast("请上传视频");
            return;
        }

        // On success the activity shows a toast and closes itself.
        Api.videoCreate(HApplication.getInstance().getMyUserId(), title, videoUrl, new NSCallback<SuccessComm>(mActivity,SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm o) {
                AppTips.showToast("上传成功");
                finish();
            }
        });

    }




    /**
     * 上传视频，type 为 2 时上传本地视频
     */
    public void doUploadMedia(final int type) {
        // Only type 2 sets a key and a file; any other type requests a token and uploads with an
        // empty key and a null file.
        String key = "";
        File file = null;
        if (type == 2) {
            // The key is built from the current time in milliseconds, so a value of 123456 gives
            // "shortvideo_123456.mp4".
            key = "shortvideo_" + System.currentTimeMillis() + ".mp4";
            file = new File(localVideoPath);
        }
        final String mediaKey = key;
        final File videoFile = file;
        // The upload starts inside the token callback, so it never begins without a token for this
        // same key.
        QiNiu.getToken(mediaKey, new NSCallback<QiniuInfo>(mActivity,QiniuInfo.class) {
            @Override
            public void onSuccess(QiniuInfo qiniuInfo) {
                String token = qiniuInfo.getToken();
                QiNiu.doUpload(mediaKey, token, videoFile, new QiNiu.UpLoadListener() {
                    @Override
                    public void onSuccess(String url) {
                        AppLog.d("TTT", url);
                        if (type == 2) {
                            videoUrl=url;
                            // The query string added to the uploaded URL asks for a jpg frame at
                            // offset 0, 320 wide, which becomes the preview in the add-video
                            // image.
                            Picasso.with(mActivity).load(url+"?vframe/jpg/offset/0/w/320/rotate/auto").placeholder(R.drawable.ic_placeholder_x130).into(ivAddvideo);
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        if (type == 2) {
                            AppTips.showToast("视频上传失败，请重试");
                        }
                    }
                    @Override
                    public void onProgress(double percent) {

                    }
                });
            }
        });
    }

    /**
     * 上传视频流
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(VideoSelectEvent event) {
        // An event with an empty path keeps the earlier localVideoPath but still starts a new
        // upload of that file.
        if (!TextUtils.isEmpty(event.path)) {
            localVideoPath = event.path;
        }
        doUploadMedia(2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == VideoManager.REQUEST_VIDEO) {
                // The returned Intent is used without a null check whenever the result is
                // RESULT_OK for REQUEST_VIDEO.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                cursor.moveToFirst();
                // The path is read from the DATA column of the first row. With a null projection, the
                // column order is whatever the provider returns, so the column is found by name.
                localVideoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The cursor is closed before the upload starts, because only the path string is
                // needed from it.
                cursor.close();
                doUploadMedia(2);
            }
        }
    }
}
