/*
 * Shows a bargaining conversation as chat rows, one BargainDetailInfo per row. Each row's user id
 * is compared with the current user from HApplication: the user's own offers use the send layout
 * and all other offers use the receive layout. getView inflates and tags a ViewHolder only for new
 * views, then rebinds every view through setSendData or setReceiveData, and both of those use
 * getBargainText for the message line. The soldOut, isSelf and isFinish flags decide which buy,
 * agree, refuse and counter-offer controls appear. A tap either starts payment through PayUtil,
 * sends an approval through Api and reloads DiscussDetailsActivity, or opens DiscussUtil's dialog.
 */
package com.belromex.yutianxia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.adapter.SimpleAdapter;
import com.belromex.yutianxia.HApplication;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.AbstractActivity;
import com.belromex.yutianxia.activity.DiscussDetailsActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.BargainDetailInfo;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.util.DiscussUtil;
import com.belromex.yutianxia.util.PayUtil;

public class DiscussDetailsAdapter extends SimpleAdapter<BargainDetailInfo> {

    /**
     * When true, both buy buttons stay hidden whatever the approval state of the row.
     */
    boolean soldOut;

    /**
     * Picks the owner branch in setReceiveData, where role "1" rows get the agree/refuse/again
     * bar; it also makes the again button pass the bargain id instead of the item id.
     */
    public boolean isSelf;

    /**
     * When true, the agree, refuse and again buttons are disabled after the approval state is
     * applied, even for offers nobody has answered yet.
     */
    public boolean isFinish;

    /**
     * Product name passed to PayUtil.doPay by both buy buttons; the short constructor keeps this
     * empty default and leaves all three flags false.
     */
    public String item_name = "";

    public DiscussDetailsAdapter(Context context, boolean soldOut, boolean isSelf, boolean isFinish, String item_name) {
        super(context);
        this.soldOut = soldOut;
        this.isSelf = isSelf;
        this.isFinish = isFinish;
        this.item_name = item_name;
    }

    public DiscussDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * These two values must stay 0 and 1, because getItemViewType returns them and
     * getViewTypeCount reports 2 types.
     */
    public static final int MESSAGE_TYPE_RECEIVE = 0;
    public static final int MESSAGE_TYPE_SEND = 1;


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked out again on every call: a row is SEND only when its user id equals the signed-in
        // user's id, e.g. user 7 viewing a row whose user_id is 7 gets type 1.
        BargainDetailInfo info = getItem(position);
        User user = HApplication.getInstance().getCurrentUser();
        if (user.getUser_id() == info.getUser_id()) {
            return MESSAGE_TYPE_SEND;
        }
        return MESSAGE_TYPE_RECEIVE;
    }

    @Override
    public View getView(int position, final BargainDetailInfo data, View contentView) {

        final ViewHolder viewHolder;
        // The type is worked out again here rather than read from the recycled view, so a reused
        // view is taken to have come from the same type and its tagged holder has the fields that
        // binder uses.
        int type = getItemViewType(position);
        if (contentView == null) {
            viewHolder = new ViewHolder();
            // Receive rows fill the action-bar fields and the left buy button, while send rows
            // fill only date, text and the right buy button, so a holder's fields for the other
            // type stay null.
            switch (type) {
                case MESSAGE_TYPE_RECEIVE:
                    contentView = LayoutInflater.from(context).inflate(
                            R.layout.view_discussdetails_receive_item, null);

                    viewHolder.tv_date = (TextView) contentView.findViewById(R.id.tv_date);
                    viewHolder.tv_text = (TextView) contentView.findViewById(R.id.tv_text);
                    viewHolder.ll_discuss = (LinearLayout) contentView.findViewById(R.id.ll_discuss);
                    viewHolder.tv_agree = (TextView) contentView.findViewById(R.id.tv_agree);
                    viewHolder.tv_refuse = (TextView) contentView.findViewById(R.id.tv_refuse);
                    viewHolder.tv_again = (TextView) contentView.findViewById(R.id.tv_again);
                    viewHolder.tv_buynowleft = (TextView) contentView.findViewById(R.id.tv_buynowleft);
                    break;
                case MESSAGE_TYPE_SEND:
                    contentView = LayoutInflater.from(context).inflate(
                            R.layout.view_discussdetails_send_item, null);

                    viewHolder.tv_date = (TextView) contentView.findViewById(R.id.tv_date);
                    viewHolder.tv_text = (TextView) contentView.findViewById(R.id.tv_text);
                    viewHolder.tv_buynow = (TextView) contentView.findViewById(R.id.tv_buynow);
                    break;
            }
            // The holder is stored as the view's tag so later binds of a recycled view skip the
            // findViewById lookups.
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // Binding runs on new and recycled views alike, so each binder must set every visibility,
        // label and enabled state it depends on.
        switch (type) {
            case MESSAGE_TYPE_RECEIVE:
                setReceiveData(viewHolder, data);
                break;
            case MESSAGE_TYPE_SEND:
                setSendData(viewHolder, data);
                break;
        }
        return contentView;
    }

    public void setSendData(ViewHolder viewHolder, final BargainDetailInfo data) {
        viewHolder.tv_date.setText(data.getCreated_date());
        viewHolder.tv_text.setText(getBargainText(data));
        // The right buy button shows only for a role "1" offer approved with "1" while the item is
        // not sold out; INVISIBLE keeps its space so the row layout does not shift.
        if ("1".equals(data.getRole()) && "1".equals(data.getIs_approval()) && !soldOut) {
            viewHolder.tv_buynow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_buynow.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind because the holder is reused for other rows. The
        // price goes to PayUtil scaled by 100 and rounded to the cent, e.g. 12.5 becomes 1250.
        viewHolder.tv_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayUtil.doPay((AbstractActivity) context, data.getItem_id(), item_name, Math.round(data.getBargain_price() * 100), 1);
            }
        });
    }

    public void setReceiveData(ViewHolder viewHolder, final BargainDetailInfo data) {
        viewHolder.tv_date.setText(data.getCreated_date());
        viewHolder.tv_text.setText(getBargainText(data));
        //1.代购商；2.工作室
        if (isSelf) {
            if ("1".equals(data.getRole())) {
                viewHolder.ll_discuss.setVisibility(View.VISIBLE);
                viewHolder.tv_buynowleft.setVisibility(View.GONE);
                // Labels are reset on each bind because a recycled row may still show the agreed
                // or refused wording of an earlier offer.
                viewHolder.tv_agree.setText("同意");
                viewHolder.tv_refuse.setText("拒绝");
                // Any non-empty approval value means the offer was answered: all three buttons
                // lock, "1" relabels agree and any other value relabels refuse.
                if (!TextUtils.isEmpty(data.getIs_approval())) {
                    viewHolder.tv_again.setEnabled(false);
                    viewHolder.tv_refuse.setEnabled(false);
                    viewHolder.tv_agree.setEnabled(false);
                    if ("1".equals(data.getIs_approval())) {
                        viewHolder.tv_agree.setText("已同意");
                    } else {
                        viewHolder.tv_refuse.setText("已拒绝");
                    }
                } else {
                    viewHolder.tv_again.setEnabled(true);
                    viewHolder.tv_refuse.setEnabled(true);
                    viewHolder.tv_agree.setEnabled(true);
                }
                // This runs after the approval check, so a finished negotiation locks the buttons
                // even when the approval value is empty.
                if (isFinish) {
                    viewHolder.tv_again.setEnabled(false);
                    viewHolder.tv_refuse.setEnabled(false);
                    viewHolder.tv_agree.setEnabled(false);
                }
            } else {
                viewHolder.ll_discuss.setVisibility(View.GONE);
                viewHolder.tv_buynowleft.setVisibility(View.GONE);
            }
        } else {
            // For a non-owner, a role "1" row shows the left buy button only when it is approved
            // with "1" and not sold out; rows with any other role show it whenever soldOut is
            // false.
            if ("1".equals(data.getRole())) {
                viewHolder.ll_discuss.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getIs_approval())) {
                    if ("1".equals(data.getIs_approval())) {
                        viewHolder.tv_buynowleft.setVisibility(soldOut ? View.GONE : View.VISIBLE);
                    } else {
                        viewHolder.tv_buynowleft.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.tv_buynowleft.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ll_discuss.setVisibility(View.GONE);
                viewHolder.tv_buynowleft.setVisibility(soldOut ? View.GONE : View.VISIBLE);
            }
        }
        // Set on every bind, even while the button is hidden, and it charges the bargained price
        // with the same arguments as the send-row button.
        viewHolder.tv_buynowleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayUtil.doPay((AbstractActivity) context, data.getItem_id(), item_name, Math.round(data.getBargain_price() * 100), 1);
            }
        });

        viewHolder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1 for agree, where the refuse handler passes 0, together with the row id
                // and bargain id. On success the whole conversation is reloaded through the
                // activity, so the buttons' locked state comes from fresh data; context must be a
                // DiscussDetailsActivity for that cast.
                Api.bargainApprove(data.getId(), data.getBargain_id(), 1, new NSCallback<SuccessComm>(context, SuccessComm.class, true, "操作中") {
                    @Override
                    public void onSuccess(SuccessComm o) {
                        ((DiscussDetailsActivity) context).loadData();
                    }
                });
            }
        });

        viewHolder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.bargainApprove(data.getId(), data.getBargain_id(), 0, new NSCallback<SuccessComm>(context, SuccessComm.class, true, "操作中") {
                    @Override
                    public void onSuccess(SuccessComm o) {
                        ((DiscussDetailsActivity) context).loadData();
                    }
                });
            }
        });
        viewHolder.tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner counters on the bargain itself while a buyer starts from the item, so
                // the meaning of the id depends on isSelf.
                int bargainOrItemId = isSelf ? data.getBargain_id() : data.getItem_id();
                DiscussUtil.showDialog((DiscussDetailsActivity) context, isSelf, bargainOrItemId);
            }
        });
    }

    /**
     * One instance fills only the fields of the layout its view type inflated.
     */
    public class ViewHolder {
        TextView tv_date;
        TextView tv_text;
        TextView tv_buynow;

        LinearLayout ll_discuss;
        TextView tv_agree;
        TextView tv_refuse;
        TextView tv_again;
        TextView tv_buynowleft;
    }

    /**
     * Formats the price with two decimals, e.g. 12.5 shows as 12.50. The speaker is named as the
     * current user or the other party, and an answered role "1" offer is replaced by an agreed or
     * refused sentence that uses the same price.
     */
    private String getBargainText(BargainDetailInfo data) {

        User user = HApplication.getInstance().getCurrentUser();
        boolean isFromMe = (user.getUser_id() == (data.getUser_id()));


        String text;
        //1.代购商；2.工作室
        if ("1".equals(data.getRole())) {
            text = String.format("%s出价%.2f", isFromMe ? "我" : "经销商", data.getBargain_price());
            if (!TextUtils.isEmpty(data.getIs_approval())) {
                boolean shifouresult = "1".equals(data.getIs_approval());
                text = String.format("工作室%s经销商出价%.2f", shifouresult ? "同意了" : "拒绝了", data.getBargain_price());
            }
        } else {
            text = String.format("%s出价%.2f", isFromMe ? "我" : "工作室", data.getBargain_price());
        }
        return text;
    }

}
