/*
 * Profile screen that shows the avatar, user name and an editable nickname, plus distribution
 * details: a WeChat QR code, the fee and the payment status. On creation it fills the views from
 * the cached current user and loads the distribution record into tempModel. Editing the nickname
 * sets isEdit and shows a save action, and both back paths then ask before discarding. The avatar
 * and the QR code use one picker flow: selectType records the target, onActivityResult passes the
 * first picked path to uploadImg, and uploadImg fetches a Qiniu token, uploads, and either updates
 * the user or stores qrcodeUrl. Paying needs qrcodeUrl, creates a distribution order and hands it
 * to PayUtil.doPay; paySuccess marks the user as paid.
 */
package com.belromex.yutianxia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.api.QiNiu;
import com.belromex.yutianxia.event.PayDistributieEvent;
import com.belromex.yutianxia.model.DistributeModel;
import com.belromex.yutianxia.model.QiniuInfo;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.PayUtil;
import com.belromex.yutianxia.view.dialog.SelectPhotoDialog;
import com.wq.photo.widget.PickConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.jchat.android.tools.GalleryTools;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FixProfileActivity extends CommonActivity {

    @BindView(R.id.iv_avstart)
    CircleImageView ivAvstart;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_nick)
    EditText tvNick;
    @BindView(R.id.tv_paystatus)
    TextView tvPaystatus;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.qrcode_tips)
    TextView qrcodeTips;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Becomes true on the first nickname change and is not reset here; it decides whether leaving
     * asks for confirmation.
     */
    boolean isEdit;
    /**
     * Set from the loaded record or from a finished QR upload; tvpay() refuses to pay while it is
     * empty.
     */
    String qrcodeUrl;

    /**
     * Null until distributeInfo succeeds, so the upload path checks it before calling
     * updateInfo().
     */
    DistributeModel tempModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_fix_profile;
    }

    @Override
    public void paySuccess() {
        super.paySuccess();
        // Sets the cached user to 1, the same value loadResaleData() writes when the record's
        // status is 1 (paid).
        HApplication.getInstance().getCurrentUser().setDistributePay(1);
        AppTips.showToast("缴费成功");
        EventBus.getDefault().post(new PayDistributieEvent());
        finish();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("用户资料");
        initView();
        loadResaleData();
    }

    private void initView() {
        User user = HApplication.getInstance().getCurrentUser();
        // An empty photo URL leaves the layout's default image.
        if (!TextUtils.isEmpty(user.getProfile_photo())) {
            Picasso.with(mActivity).load(user.getProfile_photo()).into(ivAvstart);
        }
        tvUsername.setText(user.getUser_name());
        if (!TextUtils.isEmpty(user.getNickname())) {
            tvNick.setText(user.getNickname());
        }
        // The watcher is attached after the initial setText, so filling in the saved nickname does
        // not count as an edit.
        tvNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setRightTxt("保存");
                isEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onRightClick() {
        // The right-hand action becomes visible only after an edit, so it always saves a changed
        // nickname.
        upNickName();
    }

    @Override
    public void onBackClick() {
        if (isEdit) {
            confirExit();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdit) {
            confirExit();
        } else {
            // When nothing was edited, the hardware back key takes the same route as the title
            // bar's back button.
            super.onBackClick();
        }
    }

    public void confirExit() {
        AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(mActivity);
        confirmationDialog.setTitle("提醒");
        confirmationDialog.setMessage("资料修改未保存，是否放弃本次修改");
        confirmationDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes without saving; the negative button has no listener and only
                // dismisses the dialog.
                finish();

            }
        });
        confirmationDialog.setNegativeButton("取消", null);
        confirmationDialog.show();
    }


    //分销信息
    private void loadResaleData() {
        Api.distributeInfo(new NSCallback<DistributeModel>(mActivity, DistributeModel.class) {
            @Override
            public void onSuccess(final DistributeModel distributeModel) {
                tempModel = distributeModel;
                // An empty URL keeps the upload hint visible and leaves qrcodeUrl unchanged.
                if (!TextUtils.isEmpty(distributeModel.getQrcodeUrl())) {
                    qrcodeUrl = distributeModel.getQrcodeUrl();
                    qrcodeTips.setVisibility(View.GONE);
                    Picasso.with(mActivity).load(distributeModel.getQrcodeUrl()).into(ivQrcode);
                }
                tvPay.setText("点击交费(交费" + distributeModel.getCost() + "元)");
                // Status 1 means paid: the pay button becomes INVISIBLE, so it keeps its space,
                // and the cached user is marked paid. Any other value shows the unpaid text in
                // red.
                if (distributeModel.getStatus() == 1) {
                    tvPay.setVisibility(View.INVISIBLE);
                    tvPaystatus.setText("已缴费");
                    tvPaystatus.setTextColor(getResources().getColor(R.color.text_main));
                    HApplication.getInstance().getCurrentUser().setDistributePay(1);
                } else {
                    tvPaystatus.setText("未缴费");
                    tvPaystatus.setTextColor(getResources().getColor(R.color.red));
                }
            }
        });

    }

    //更新分销信息
    private void updateInfo(String url) {
        // Sends the new QR URL for the existing record's id; it is called only when tempModel is
        // non-null.
        Api.updateDistributeInfo(tempModel.getId(), url, new NSCallback<SuccessComm>(mActivity, SuccessComm.class) {
            @Override
            public void onSuccess(SuccessComm successComm) {
                AppTips.showToast("修改成功");
            }
        });

    }

    /**
     * 1 means avatar and 2 means QR code; the last dialog opened sets it. uploadImg reads it both
     * when it names the file and again when the upload finishes.
     */
    int selectType = 1;

    @OnClick(R.id.iv_avstart)
    public void showSetAvatarDialog() {
        selectType = 1;
        // Both dialogs start the same camera and album pickers; only selectType differs, and the
        // picked file comes back through onActivityResult.
        new SelectPhotoDialog(mActivity) {
            @Override
            public void onCamera() {
                super.onCamera();
                GalleryTools.startFromCamra(mActivity, true);
            }

            @Override
            public void onGallery() {
                super.onGallery();
                GalleryTools.startFromAlbum(mActivity, 1, true, true);
            }
        }.show();
    }

    @OnClick(R.id.rl_qrcode)
    public void showQrcodeDialog() {
        selectType = 2;
        new SelectPhotoDialog(mActivity) {
            @Override
            public void onCamera() {
                super.onCamera();
                GalleryTools.startFromCamra(mActivity, true);
            }

            @Override
            public void onGallery() {
                super.onGallery();
                GalleryTools.startFromAlbum(mActivity, 1, true, true);
            }
        }.show();
    }

    @OnClick(R.id.tv_pay)
    public void tvpay() {
        if (TextUtils.isEmpty(qrcodeUrl)) {
            AppTips.showToast("请上传微信二维码");
        } else {
            Api.distributeCreate(qrcodeUrl, new NSCallback<DistributeModel>(mActivity, DistributeModel.class) {
                @Override
                public void onSuccess(final DistributeModel distributeModel) {
                    HashMap<String, String> extra = new HashMap<>();
                    // The server chooses the payment channel, which is passed to doPay through the
                    // extras.
                    extra.put("payType", distributeModel.getPayType());
                    // Cost is in yuan and doPay gets hundredths, rounded to the nearest cent; e.g.
                    // 12.5 becomes 1250.
                    PayUtil.doPay(mActivity, "转售功能", Math.round(distributeModel.getCost() * 100), distributeModel.getOrderSn(), extra);
                }
            });
        }

    }


    private void upNickName() {
        // Checked for emptiness without trimming, so a nickname of spaces is sent as typed.
        String nick = tvNick.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            AppTips.showToast("请输入昵称");
            return;
        }

        Api.updateUserInfo(nick, "", new NSCallback<User>(mActivity, User.class, true, "提交中") {
            @Override
            public void onSuccess(User user) {
                // The returned User replaces the cached one before the screen closes, so other
                // screens read the new nickname.
                HApplication.getInstance().saveUser(user);
                AppTips.showToast("修改成功");
                finish();
            }
        });


        // The chat nickname update runs as soon as the request is sent, without waiting for the
        // server's answer. It is skipped when getMyInfo() returns null, and its result is ignored.
        UserInfo myInfo = JMessageClient.getMyInfo();//注意：这时需要myinfo绑定用户信息，建议接口中获取个人信息时都判断一下，以保证个人信息是不为null的。
        if (null != myInfo) {
            myInfo.setNickname(nick);
            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {

                @Override
                public void gotResult(int status, String desc) {
                }
            });
        }
    }

    private void uploadImg(final String path) {
        // The progress dialog is hidden on the avatar path after updateUserInfo succeeds, on the
        // QR path right after the upload, and on upload failure.
        showProgressDialog("正在上传", true);
        String mediaKey = "";
        if (selectType == 1) {
            // Keys are built from a type prefix, the user id and the current millis, e.g. user 42
            // gives "avstart_42_<millis>.jpg". A selectType other than 1 or 2 leaves the key
            // empty.
            mediaKey = "avstart_" + HApplication.getInstance().getMyUserId() + "_" + System.currentTimeMillis() + ".jpg";
        } else if (2 == selectType) {
            mediaKey = "qrcode_" + HApplication.getInstance().getMyUserId() + "_" + System.currentTimeMillis() + ".jpg";
        }

        // A final copy is needed because the key is used inside the anonymous callbacks.
        final String mMediaKey = mediaKey;
        QiNiu.getToken(mMediaKey, new NSCallback<QiniuInfo>(mActivity, QiniuInfo.class) {
            @Override
            public void onSuccess(QiniuInfo qiniuInfo) {
                String token = qiniuInfo.getToken();
                QiNiu.doUpload(mMediaKey, token, path, new QiNiu.UpLoadListener() {
                    @Override
                    public void onSuccess(final String url) {
                        if (selectType == 1) {//头像
                            // The avatar is saved by sending an empty nickname together with the
                            // new URL, and the returned User replaces the cache.
                            Api.updateUserInfo("", url, new NSCallback<User>(mActivity, User.class) {
                                @Override
                                public void onSuccess(User user) {
                                    hideProgressDialog();
                                    HApplication.getInstance().saveUser(user);
                                    Picasso.with(mActivity).load(url).into(ivAvstart);
                                }
                            });
                        } else if (2 == selectType) {//二维码
                            hideProgressDialog();
                            qrcodeUrl = url;
                            qrcodeTips.setVisibility(View.GONE);
                            Picasso.with(mActivity).load(url).into(ivQrcode);
                            // The server record is updated at once only if the record exists and
                            // its status is 1 (paid). Otherwise the URL is kept in qrcodeUrl for
                            // tvpay() to send with distributeCreate.
                            if (null != tempModel && 1 == tempModel.getStatus()) {
                                updateInfo(qrcodeUrl);
                            }

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideProgressDialog();
                        AppTips.showToast("图片上传失败，请重试");
                    }

                    @Override
                    public void onProgress(double percent) {

                    }
                });
            }
        });
        // only an avatar image becomes the chat avatar, not the QR code
        if (selectType == 1) {
            // Runs alongside the Qiniu upload and uses the local file, not the uploaded URL; its
            // result is ignored.
            JMessageClient.updateUserAvatar(new File(path), new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {

                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera does nothing.
        if (resultCode == RESULT_CANCELED)
            return;
        // Only the first path of the picker's "data" list is used, so one image is uploaded per
        // pick.
        if (requestCode == PickConfig.PICK_REQUEST_CODE) {
            List<String> result = data.getStringArrayListExtra("data");
            String path = result.get(0);
            uploadImg(path);

        }
    }
}
