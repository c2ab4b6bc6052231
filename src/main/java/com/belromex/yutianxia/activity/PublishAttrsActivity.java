/*
 * Lets the user pick a material, category, theme, master and moral entry for a publish item, and
 * returns the choice to whoever listens for CategroySelectEvent on the default EventBus.
 * onViewCreated reads any earlier picks from the intent extras, builds the five grids and their
 * adapters in initView, and then loadData requests the lists. When each list arrives, the earlier
 * pick is found by id so it can be shown as selected. Tapping an item stores it and calls
 * setSelect, which posts the event and closes the screen once all required picks exist. The
 * title-bar button and the confirm button run a looser check.
 */
package com.belromex.yutianxia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.CatAdapter;
import com.belromex.yutianxia.adapter.MasterAdapter;
import com.belromex.yutianxia.adapter.MatAdapter;
import com.belromex.yutianxia.adapter.MorAdapter;
import com.belromex.yutianxia.adapter.ThmAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.CategroySelectEvent;
import com.belromex.yutianxia.model.AllCategoryModel;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CannotRollGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishAttrsActivity extends CommonActivity {
    @BindView(R.id.mastergrid)
    CannotRollGridView mastergrid;
    @BindView(R.id.matgrid)
    CannotRollGridView matgrid;
    @BindView(R.id.catgrid)
    CannotRollGridView catgrid;
    @BindView(R.id.thmgrid)
    CannotRollGridView thmgrid;
    @BindView(R.id.morgrid)
    CannotRollGridView morgrid;
    @BindView(R.id.layout_morbox)
    LinearLayout layout_morbox;


    /**
     * Each adapter is created in initView before loadData runs, so the network callbacks always
     * find it non-null.
     */
    MatAdapter matAdapter;
    CatAdapter catAdapter;
    ThmAdapter thmAdapter;
    MorAdapter morAdapter;
    MasterAdapter masterAdapter;

    MatModel matModel;
    CatModel catModel;
    ThmModel thmModel;
    MoralModel morModel;
    MasterModel mstModel;

    /**
     * -1 means no earlier pick was found in the loaded list, and it is passed as the selection
     * index in that case.
     */
    int masterIndex = -1;
    int matIndex = -1;
    int catIndex = -1;
    int thmIndex = -1;
    int morIndex = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_publishattrs;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("选择属性");
        setRightTxt("确定");
        // getSerializable returns null for a missing key, which leaves that pick unset.
        Bundle bundle = getIntent().getExtras();
        catModel = (CatModel) bundle.getSerializable("cat");
        matModel = (MatModel) bundle.getSerializable("mat");
        thmModel = (ThmModel) bundle.getSerializable("thm");
        mstModel = (MasterModel) bundle.getSerializable("mst");
        morModel = (MoralModel) bundle.getSerializable("mor");
        initView();
        loadData();
    }

    @Override
    public void onRightClick() {
        if ("yibahu".equals("yutianxia")) {
            if(catModel==null||matModel==null||thmModel==null){
                AppTips.showToast("请选类别");
            }else {
                EventBus.getDefault().post(new CategroySelectEvent(matModel, catModel, thmModel,mstModel,morModel));
                finish();
            }
        }else if("yutianxia".equals("yutianxia")){
            if(catModel==null||matModel==null||thmModel==null||morModel==null){
                AppTips.showToast("请选类别");
            }else {
                EventBus.getDefault().post(new CategroySelectEvent(matModel, catModel, thmModel,mstModel,morModel));
                finish();
            }
        }
    }

    /**
     * Sends three independent requests whose callbacks may arrive in any order. Each callback
     * computes only its own indexes and fills only its own adapters, so no callback depends on
     * another.
     */
    public void loadData() {
        Api.getItem3lists(new NSCallback<AllCategoryModel>(mActivity, AllCategoryModel.class) {
            @Override
            public void onSuccess(AllCategoryModel allCategoryModel) {
                // The search keeps the first entry whose id matches. For example, a passed
                // material with id 7 and a list with ids [3, 7, 9] gives matIndex 1. If nothing
                // matches, the index stays -1.
                if (matModel != null)
                    for (int i = 0; i < allCategoryModel.getMaterial().size(); i++) {
                        MatModel matModel1 = allCategoryModel.getMaterial().get(i);
                        if (matModel.getMat_id() == matModel1.getMat_id()) {
                            matIndex = i;
                            break;
                        }
                    }
                if (catModel != null)
                    for (int i = 0; i < allCategoryModel.getCategory().size(); i++) {
                        CatModel catModel1 = allCategoryModel.getCategory().get(i);
                        if (catModel.getCat_id() == catModel1.getCat_id()) {
                            catIndex = i;
                            break;
                        }
                    }
                if (thmModel != null)
                    for (int i = 0; i < allCategoryModel.getTheme().size(); i++) {
                        ThmModel thmModel1 = allCategoryModel.getTheme().get(i);
                        if (thmModel.getThm_id() == thmModel1.getThm_id()) {
                            thmIndex = i;
                            break;
                        }
                    }

                // All three lists are set even when no earlier pick exists, so the grids fill in
                // either way.
                matAdapter.setDataWithSelect(allCategoryModel.getMaterial(), matIndex);
                catAdapter.setDataWithSelect(allCategoryModel.getCategory(), catIndex);
                thmAdapter.setDataWithSelect(allCategoryModel.getTheme(), thmIndex);
            }
        });
        // The moral and master lists arrive through the list form of onSuccess, which also
        // receives a total that is unused here.
        Api.moralList(new NSCallback<MoralModel>(mActivity, MoralModel.class) {
            @Override
            public void onSuccess(List<MoralModel> items, int total) {
                if (morModel != null)
                    for (int i = 0; i < items.size(); i++) {
                        MoralModel morModel1 = items.get(i);
                        if (morModel.getMoral_id() == morModel1.getMoral_id()) {
                            morIndex = i;
                            break;
                        }
                    }
                morAdapter.setDataWithSelect(items, morIndex);
            }
        });
        Api.masterList(new NSCallback<MasterModel>(mActivity, MasterModel.class) {
            @Override
            public void onSuccess(List<MasterModel> items, int total) {
                // Master is matched by getMaster_id in the same first-match way as the other
                // lists.
                if (mstModel != null)
                    for (int i = 0; i < items.size(); i++) {
                        MasterModel mstModel1 = items.get(i);
                        if (mstModel.getMaster_id() == mstModel1.getMaster_id()) {
                            masterIndex = i;
                            break;
                        }
                    }
                masterAdapter.setDataWithSelect(items, masterIndex);
            }
        });
    }

    public void initView() {
        // The moral box stays visible in the branch that runs, so the moral grid can be used.
        if ("yibahu".equals("yutianxia")) {
            layout_morbox.setVisibility(View.GONE);
        }
        // The adapter is assigned inside the call so the click listener and loadData share the
        // same instance.
        mastergrid.setAdapter(masterAdapter = new MasterAdapter(mActivity));
        mastergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model is stored before setSelect because setSelect reads the fields.
                // setSelect may finish the activity before changeSelect updates the highlight.
                mstModel = masterAdapter.getItem(position);
                setSelect();
                masterAdapter.changeSelect(position);
            }
        });
        matgrid.setAdapter(matAdapter = new MatAdapter(mActivity));
        matgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                matModel = matAdapter.getItem(position);
                setSelect();
                matAdapter.changeSelect(position);
            }
        });
        catgrid.setAdapter(catAdapter = new CatAdapter(mActivity));
        catgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                catModel = catAdapter.getItem(position);
                setSelect();
                catAdapter.changeSelect(position);
            }
        });
        thmgrid.setAdapter(thmAdapter = new ThmAdapter(mActivity));
        thmgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                thmModel = thmAdapter.getItem(position);
                setSelect();
                thmAdapter.changeSelect(position);
            }
        });
        morgrid.setAdapter(morAdapter = new MorAdapter(mActivity));
        morgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morModel = morAdapter.getItem(position);
                setSelect();
                morAdapter.changeSelect(position);
            }
        });
    }

    /**
     * Confirms automatically once every required pick exists. In the branch that runs, that means
     * all five, master and moral included. For example, if all five were passed in and the user
     * taps a different material, the event is posted with that material at once.
     */
    public void setSelect() {
        if ("yibahu".equals("yutianxia")) {
            if (catModel != null && matModel != null && thmModel != null&& mstModel != null) {
                EventBus.getDefault().post(new CategroySelectEvent(matModel, catModel, thmModel, mstModel,morModel));
                finish();
            }
        }else if ("yutianxia".equals("yutianxia")) {
            if (catModel != null && matModel != null && thmModel != null&& mstModel != null && morModel != null) {
                EventBus.getDefault().post(new CategroySelectEvent(matModel, catModel, thmModel, mstModel,morModel));
                finish();
            }
        }
    }

    /**
     * Delegates so the confirm button and the title-bar button apply the same check.
     */
    @OnClick(R.id.bt_confirm)
    public void confirmClick() {
        onRightClick();
    }
}
