/*
 * Builds a purchase request from a form and sends it. Attribute picks arrive through EventBus:
 * onCategroySelectEvent stores five models and shows their names, and categorySelect hands the
 * current picks to PublishAttrsActivity. publish turns each missing model into id 0, checks the
 * price range, and sends the request only when at least one text field or id is set; a success
 * closes the screen. The EventBus registration made in onViewCreated is removed in onDestroy.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.CategroySelectEvent;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyHelperCommitActivity extends CommonActivity {
    @BindView(R.id.tv_tcmlalble)
    TextView tvTcmlalble;
    @BindView(R.id.et_plowest)
    EditText etPlowest;
    @BindView(R.id.et_phighest)
    EditText etPhighest;
    @BindView(R.id.et_l)
    EditText etL;
    @BindView(R.id.et_w)
    EditText etW;
    @BindView(R.id.et_h)
    EditText etH;
    @BindView(R.id.et_weight)
    EditText etWeight;

    /**
     * All five models stay null until the first selection event arrives; publish sends 0 for any
     * model that is still null.
     */
    MatModel matModel;
    CatModel catModel;
    ThmModel thmModel;
    MasterModel mstModel;
    MoralModel morModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_buyhelpercommit;
    }

    @Override
    protected void onViewCreated() {
        setTitle("发布求购");
        // Registering lets onCategroySelectEvent receive selections made on the attribute screen
        // while this one is alive.
        EventBus.getDefault().register(this);

        initView();
        loadData();
    }

    public void initView(){

    }
    public void loadData(){

    }

    @OnClick(R.id.ll_selectatrs)
    public void categorySelect(){
        Intent intent=new Intent(mActivity,PublishAttrsActivity.class);
        Bundle bundle=new Bundle();
        // Models that have not been picked yet are put in as null.
        bundle.putSerializable("cat", catModel);
        bundle.putSerializable("mat", matModel);
        bundle.putSerializable("thm", thmModel);
        bundle.putSerializable("mor", morModel);
        bundle.putSerializable("mst", mstModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.bt_publish)
    public void publish(){
        String minPrice=etPlowest.getText().toString().trim();
        String maxPrice=etPhighest.getText().toString().trim();
        String l=etL.getText().toString().trim();
        String w=etW.getText().toString().trim();
        String h=etH.getText().toString().trim();
        String weigth=etWeight.getText().toString().trim();
        // 0 marks an attribute that has not been picked, and the non-empty check below treats it
        // as unset.
        int cat_id=0;
        int mat_id=0;
        int thm_id=0;
        int master_id=0;
        int mor_id=0;
        if(catModel!=null){
            cat_id=catModel.getCat_id();
        }
        if(matModel!=null){
            mat_id=matModel.getMat_id();
        }
        if(thmModel!=null){
            thm_id=thmModel.getThm_id();
        }
        if(mstModel!=null){
            master_id=mstModel.getMaster_id();
        }
        if(morModel!=null){
            mor_id=morModel.getMoral_id();
        }
        try{
            // Example: minimum "500" and maximum "300" shows the toast and stops. Minimum "300"
            // with an empty maximum fails to parse, so no range check happens.
            if(Integer.parseInt(minPrice)>Integer.parseInt(maxPrice)){
                AppTips.showToast("最高价不能小于最低价");
                return;
            }
        }catch (Exception e){
            // prices that are empty or not whole numbers skip the range check
        }
        // Example: if only the weight "20" is filled and no attribute is picked, the request is
        // still sent, with empty strings for the other texts and 0 for every id.
        if(!TextUtils.isEmpty(minPrice)||!TextUtils.isEmpty(maxPrice)||!TextUtils.isEmpty(l)
                ||!TextUtils.isEmpty(w)||!TextUtils.isEmpty(h)||!TextUtils.isEmpty(weigth)
                ||cat_id!=0||mat_id!=0||thm_id!=0||master_id!=0||mor_id!=0){
            // Both onSuccess overloads show the same toast and finish, so the screen closes
            // whether the reply is handled as one object or as a list.
            Api.add_req_purchase(cat_id, mat_id, thm_id, master_id, mor_id, l, w, h, weigth, minPrice, maxPrice, new NSCallback<SuccessComm>(mActivity, SuccessComm.class,true,"发布中") {
                @Override
                public void onSuccess(SuccessComm successComm) {
                    AppTips.showToast("发布成功");
                    finish();
                }

                @Override
                public void onSuccess(List<SuccessComm> t, int total) {
                    AppTips.showToast("发布成功");
                    finish();
                }
            });
        }else{
            AppTips.showToast("求购条件至少填写一个");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategroySelectEvent(CategroySelectEvent catEvt) {
        matModel = catEvt.matModel;
        catModel=catEvt.catModel;
        thmModel=catEvt.thmModel;
        mstModel=catEvt.mstModel;
        morModel =catEvt.morModel;

        // mat, cat and thm are read without null checks, so each event must carry all three.
        // master and moral are optional: with both set the label reads like "A/B/C/D/E", and each
        // null one drops its segment.
        tvTcmlalble.setText(matModel.getMat_name()+"/"+catModel.getCat_name()+"/"+thmModel.getThm_name()+(mstModel==null?"":"/"+mstModel.getMaster_name())+(morModel==null?"":"/"+ morModel.getMoral_name()));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onViewCreated, so no event reaches a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
