/*
 * Submits a rating for one ordered item: three star ratings and a text review. onViewCreated reads
 * the item id, order id and image URL from the intent and loads the image. The commit button sends
 * these values, and on success it shows a toast, posts an EvaluationEvent and closes the screen.
 */
package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.squareup.picasso.Picasso;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.EvaluationEvent;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.net.NSCallback;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

/**评价*/
public class GradeCreateActivity extends CommonActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_gradecreate;
    }

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ratingbar_desc)
    MaterialRatingBar ratingbarDesc;
    @BindView(R.id.ratingbar_speed)
    MaterialRatingBar ratingbarSpeed;
    @BindView(R.id.ratingbar_server)
    MaterialRatingBar ratingbarServer;
    @BindView(R.id.et_content)
    EditText etContent;
    @OnClick(R.id.btn_commit)
    public void commit(){
        String content = etContent.getText().toString();
        // An empty review is replaced by the default phrase, so the request always carries some
        // text.
        if(TextUtils.isEmpty(content))content ="系统默认好评";
        float ratDesc = ratingbarDesc.getRating();
        float ratSpeed = ratingbarSpeed.getRating();
        float ratServer = ratingbarServer.getRating();
        // item_id and order_id come from onViewCreated and are 0 when the intent lacked them.
        Api.createEvaluation(item_id, order_id, content, ratDesc, ratSpeed, ratServer, new NSCallback<CommonModel>(mActivity, CommonModel.class) {
            @Override
            public void onSuccess(CommonModel commonModel) {
                AppTips.showToast("评论成功");
                // Posted before finish so subscribers can refresh their data when the review
                // succeeds.
                EventBus.getDefault().post(new EvaluationEvent());
                finish();
            }
        });
    }

    int item_id;
    int order_id;
    String imgUrl;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        imgUrl = getIntent().getStringExtra("imgUrl");
        // Both ids default to 0 when the extra is missing.
        item_id = getIntent().getIntExtra("item_id" ,0);
        order_id = getIntent().getIntExtra("order_id" ,0);
        // The fixed query suffix is appended to the URL as given; the small placeholder shows
        // while loading and after an error.
        Picasso.with(mActivity)
                .load(imgUrl+"?imageView2/5/w/200/h/200")
                .placeholder(R.drawable.ic_placeholder_small)
                .error(R.drawable.ic_placeholder_small)
                .into(ivImage);
    }
}
