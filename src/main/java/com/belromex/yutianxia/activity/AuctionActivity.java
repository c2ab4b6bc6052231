/*
 * Screen for publishing an auction with two price options. Tapping either option records it in
 * selectPrice and restyles both views through setDrawableRight, so exactly one looks selected. The
 * auction parameters arrive as the serialized "pama" extra.
 */
package com.belromex.yutianxia.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.model.AuctionPama;

// 发布拍卖
public class AuctionActivity extends CommonActivity {


    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.et_yikoujia)
    EditText etYikoujia;
    @BindView(R.id.bt_auction)
    Button btAuction;
    /**
     * 1 or 2, matching tv_price1 or tv_price2. It starts at 1.
     */
    int selectPrice = 1;

    AuctionPama pama;

    @Override
    protected int getContentView() {
        return R.layout.activity_auction;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("发布拍卖");
        // A cast of the serialized extra; it is null if the caller passed none.
        pama = (AuctionPama) getIntent().getSerializableExtra("pama");
    }

    @OnClick({R.id.tv_price1, R.id.tv_price2})
    public void setPrice(View v) {
        // Each tap matches only one of the two ids. It sets the tapped view to selected and the
        // other to unselected.
        if (R.id.tv_price1 == v.getId()) {
            selectPrice = 1;
            setDrawableRight(tvPrice1, true);
            setDrawableRight(tvPrice2, false);
        }
        if (R.id.tv_price2 == v.getId()) {
            selectPrice = 2;
            setDrawableRight(tvPrice1, false);
            setDrawableRight(tvPrice2, true);
        }
    }

    /**
     * When status is true the view gets the check icon and the button background. When false it
     * gets the empty-check icon and the input background.
     */
    public void setDrawableRight(TextView textView, boolean status) {
        Drawable rightdDrawable;
        if (status) {
            rightdDrawable = mActivity.getResources().getDrawable(
                    R.drawable.ic_gou);
            textView.setBackgroundResource(R.drawable.layout_bt_bg);
        } else {
            rightdDrawable = mActivity.getResources().getDrawable(
                    R.drawable.ic_gouno);
            textView.setBackgroundResource(R.drawable.layout_input_wirte_bg);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set to
        // its minimum width and height first.
        rightdDrawable.setBounds(0, 0, rightdDrawable.getMinimumWidth(),
                rightdDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightdDrawable, null);
    }

    @OnClick(R.id.bt_auction)
    public void auction() {
        etYikoujia.getText().toString().trim();
        if (1 == selectPrice) {
        } else if (2 == selectPrice) {
        }
    }

}
