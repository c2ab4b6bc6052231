package com.belromex.yutianxia.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.event.OrderDetailEvent;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * A step on one order (int extra order_id) that takes one line of text: the screen asks for it,
 * sends it, and lets the order details reload.
 */
public abstract class OrderStepActivity extends CommonActivity {

    @BindView(R.id.et_input)
    EditText etInput;

    int order_id;

    protected abstract String title();

    /** The hint, also shown when nothing was entered. */
    protected abstract String hint();

    protected abstract String done();

    protected abstract void send(int order_id, String text, NSCallback<SuccessComm> callBack);

    @Override
    protected int getContentView() {
        return R.layout.activity_orderstep;
    }

    @Override
    protected void onViewCreated() {
        setTitle(title());
        etInput.setHint(hint());
        order_id = getIntent().getIntExtra("order_id", 0);
    }

    @OnClick(R.id.bt_apply)
    public void submitt() {
        String text = etInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            AppTips.showToast(hint());
        } else {
            send(order_id, text, new NSCallback<SuccessComm>(this, SuccessComm.class, true, "提交中...") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast(done());
                    EventBus.getDefault().post(new OrderDetailEvent());
                    finish();
                }
            });
        }
    }
}
