/*
 * Asks the server for the current user's shop status with Api.ifhaveshopv2 and routes the user by
 * the status code in the returned HaveShopModel. For codes 1, 0 and 4, a non-null intent is
 * started directly with the model attached under "shopStatus". With a null intent, code 1 opens a
 * PublishDialog for camera or album, and codes 0 and 4 ask in a dialog. Codes 2 and 3 always ask,
 * whatever intent is given. Each confirm button opens UserInfoEditActivity carrying the same model
 * under "shopStatus", and any other code does nothing.
 */
package com.belromex.yutianxia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belromex.yutianxia.activity.UserInfoEditActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.HaveShopModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.dialog.PublishDialog;

public class ShopStatusUtil {

    /**
     * 检测开店状态
     */
    public static void checkShopStatus(final Context mContext, final Intent intent) {

        // Nothing happens until the callback's onSuccess runs; only the success path is overridden
        // here, so a failed request opens no screen or dialog from this method.
        Api.ifhaveshopv2(new NSCallback<HaveShopModel>(mContext, HaveShopModel.class) {

            @Override
            public void onSuccess(final HaveShopModel haveShopModel) {
                // The branches are mutually exclusive, so exactly one runs per response, or none
                // for a code not listed here.
                if (1 == haveShopModel.getStatus()) {
                    if (intent != null) {
                        // The caller's intent is changed in place, so the caller's Intent object
                        // also carries this extra afterwards.
                        intent.putExtra("shopStatus", haveShopModel);
                        mContext.startActivity(intent);
                    } else {
                        // With no target screen, the user picks a capture source; each override
                        // calls super first so PublishDialog's own handling still runs before
                        // GalleryManager is started.
                        new PublishDialog(mContext) {
                            @Override
                            public void camera() {
                                super.camera();
                                GalleryManager.startFromCamra(mContext, false);
                            }

                            @Override
                            public void album() {
                                super.album();
                                GalleryManager.startFromAlbum(mContext, 9, false, false);
                            }
                        }.show();
                    }
                } else if (2 == haveShopModel.getStatus()) {
                    // Unlike codes 1, 0 and 4, this prompt ignores intent, so a caller-supplied
                    // screen is never opened for code 2.
                    new AlertDialog.Builder(mContext).setTitle("提醒")
                            .setMessage("您还未开店,是否申请开店 ？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(new Intent(mContext,
                                            UserInfoEditActivity.class).putExtra(
                                            "shopStatus", haveShopModel));
                                }
                            }).setNegativeButton("取消", null).show();
                } else if (haveShopModel.getStatus() == 0) {
                    // Code 0 only prompts when no intent was given; a caller with a target screen
                    // skips the fee question and goes straight there.
                    if (intent != null) {
                        intent.putExtra("shopStatus", haveShopModel);
                        mContext.startActivity(intent);
                    } else {
                        new AlertDialog.Builder(mContext).setTitle("提醒")
                                .setMessage("您还未缴纳年费和保证金，是否缴纳 ？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mContext.startActivity(new Intent(mContext,
                                                UserInfoEditActivity.class).putExtra(
                                                "shopStatus", haveShopModel));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                } else if (3 == haveShopModel.getStatus()) {
                    // Code 3 also ignores intent; confirming leads to the same edit screen as the
                    // other prompts.
                    new AlertDialog.Builder(mContext).setTitle("提醒")
                            .setMessage("店铺正在审核中，是否修改店铺信息 ？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(new Intent(mContext,
                                            UserInfoEditActivity.class).putExtra(
                                            "shopStatus", haveShopModel));
                                }
                            }).setNegativeButton("取消", null).show();

                } else if (4 == haveShopModel.getStatus()) {
                    if (intent != null) {
                        intent.putExtra("shopStatus", haveShopModel);
                        mContext.startActivity(intent);
                    } else {
                        new AlertDialog.Builder(mContext).setTitle("提醒")
                                .setMessage("您的年费已过期，是否重新交费 ？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mContext.startActivity(new Intent(mContext,
                                                UserInfoEditActivity.class).putExtra(
                                                "shopStatus", haveShopModel));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }

                }
            }
        });
    }
}
