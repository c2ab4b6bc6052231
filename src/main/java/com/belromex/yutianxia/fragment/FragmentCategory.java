/*
 * Shows six grids of shop filters (price range, craftsman, category, material, theme and moral),
 * each filled from a server request. Tapping an item opens GoodsListAcitvity with a search title
 * and either the item's id or its price bounds. onViewCreated calls initView, which creates the
 * adapters and click listeners, and then loadData, which sends four separate requests whose
 * callbacks push lists into those adapters. Pull-to-refresh calls loadData again, so the same
 * adapters are refilled in place. Every screen launched from here gets the entryType "home" in its
 * extras, plus the filter values of the tapped grid.
 */
package com.belromex.yutianxia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.activity.GoodsListAcitvity;
import com.belromex.yutianxia.adapter.HomeCatAdapter;
import com.belromex.yutianxia.adapter.HomeMatAdapter;
import com.belromex.yutianxia.adapter.HomeMorAdapter;
import com.belromex.yutianxia.adapter.HomeMstAdapter;
import com.belromex.yutianxia.adapter.HomePriAdapter;
import com.belromex.yutianxia.adapter.HomeThmAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AllCategoryModel;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MasterModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.MoralModel;
import com.belromex.yutianxia.model.PriceModel;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CannotRollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class FragmentCategory extends NativeFragment {
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.prigrid)
    CannotRollGridView prigrid;
    @BindView(R.id.mstgrid)
    CannotRollGridView mstgrid;
    @BindView(R.id.catgrid)
    CannotRollGridView catgrid;
    @BindView(R.id.matgrid)
    CannotRollGridView matgrid;
    @BindView(R.id.thmgrid)
    CannotRollGridView thmgrid;
    @BindView(R.id.morgrid)
    CannotRollGridView morgrid;
    /**
     * Adapters live in fields so that the click listeners and the loadData callbacks use the same
     * instances; they stay null until initView assigns them.
     */
    HomePriAdapter priAdapter;
    HomeMstAdapter mstAdapter;
    HomeCatAdapter catAdapter;
    HomeMatAdapter matAdapter;
    HomeThmAdapter thmAdapter;
    HomeMorAdapter morAdapter;




    @Override
    public int getContentView() {
        return R.layout.fragment_category;
    }

    /**
     * initView must run before loadData, because loadData's callbacks call setData on the adapters
     * that initView creates.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        loadData();
    }

    public void initView(){
        // The refresh header stays visible for at least 1000 ms, even if the requests return
        // sooner.
        ptrframe.setLoadingMinTime(1000);
        // Drags that are mostly horizontal are ignored, so sideways gestures don't trigger a pull.
        ptrframe.disableWhenHorizontalMove(true);
        // A pull may start only when the content is scrolled to its top, and a started refresh
        // simply reissues all four requests.
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        // 价格列表
        prigrid.setAdapter(priAdapter=new HomePriAdapter(mContext));
        prigrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The price item carries both bounds; a zero on either side is treated as an open
                // side and sent as an empty string.
                PriceModel priceModel = priAdapter.getItem(position);
                Bundle bundle = new Bundle();
                String title="搜索:";
                String titleL = "最低价";
                String titleH = "最高价";
                String lowest = "";
                String tall = "";
                bundle.putString("entryType", "home");

                // For example, with a minimum of 0 and a maximum that prints as 500, lowest is ""
                // and tall is "500", so the title becomes "搜索:最低价 最高价500".
                lowest = priceModel.getMin_price()==0?"":priceModel.getMin_price() +"";
                tall = priceModel.getMax_price()==0?"":priceModel.getMax_price() +"" ;
                title = "搜索:"+titleL+lowest+" "+titleH+tall;
                bundle.putString("title", title);
                // The price description is sent along with the two bounds, and the bounds go as
                // strings, not numbers.
                bundle.putString("price",priceModel.getPrice_desc());
                bundle.putString("plowest", lowest+"");
                bundle.putString("phighest", tall+"");
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        // 工匠列表
        mstgrid.setAdapter(mstAdapter = new HomeMstAdapter(mContext));
        mstgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title="搜索:";
                MasterModel masterModel = mstAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType","home");
                // Unlike the price grid, each of the other grids sends a single int id under its
                // own key (master_id, cat_id, mat_id, thm_id, mor_id). Its title is "搜索:" followed
                // by the item's name.
                bundle.putInt("master_id",masterModel.getMaster_id());
                bundle.putString("title", title+masterModel.getMaster_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        // 分类列表
        catgrid.setAdapter(catAdapter = new HomeCatAdapter(mContext));
        catgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title="搜索:";
                CatModel catModel = catAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType","home");
                bundle.putInt("cat_id",catModel.getCat_id());
                bundle.putString("title", title+catModel.getCat_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        // 材料列表
        matgrid.setAdapter(matAdapter = new HomeMatAdapter(mContext));
        matgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title="搜索:";
                MatModel matModel = matAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType","home");
                bundle.putInt("mat_id",matModel.getMat_id());
                bundle.putString("title", title+matModel.getMat_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
        //主题列表
        thmgrid.setAdapter(thmAdapter = new HomeThmAdapter(mContext));
        thmgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title="搜索:";
                ThmModel thmModel = thmAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType","home");
                bundle.putInt("thm_id",thmModel.getThm_id());
                bundle.putString("title", title+thmModel.getThm_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });

        // 品德列表
        morgrid.setAdapter(morAdapter = new HomeMorAdapter(mContext));
        morgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title="搜索:";
                MoralModel moralModel = morAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("entryType","home");
                // The moral id goes under the key mor_id, which follows the grid's short prefix
                // rather than the model's getter name.
                bundle.putInt("mor_id",moralModel.getMoral_id());
                bundle.putString("title", title+moralModel.getMoral_name());
                startActivity(new Intent(mContext, GoodsListAcitvity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Fires four requests without waiting on one another, so the grids may fill in any order;
     * nothing here orders or combines their results.
     */
    public void loadData(){
        //分类材料主题api
        Api.getItem3lists(new NSCallback<AllCategoryModel>(mContext, AllCategoryModel.class) {
            // One combined response holds three lists, so this single request fills the material,
            // category and theme grids. It uses the onSuccess overload that takes one object.
            @Override
            public void onSuccess(AllCategoryModel allCategoryModel) {
                // The refresh header is finished here, on this request's success, before the three
                // adapters are updated.
                ptrframe.refreshComplete();
                // 材料
                matAdapter.setData(allCategoryModel.getMaterial());
                // 分类
                catAdapter.setData(allCategoryModel.getCategory());
                // 主题
                thmAdapter.setData(allCategoryModel.getTheme());
            }
        });
        // 品德列表
        Api.moralList(new NSCallback<MoralModel>(mContext,MoralModel.class) {
            // List endpoints use the onSuccess overload that takes a list and a total count; the
            // total is unused and the list goes straight to the grid's adapter.
            @Override
            public void onSuccess(List<MoralModel> t, int total) {
                morAdapter.setData(t);
            }
        });
        // 工匠列表
        Api.masterList(new NSCallback<MasterModel>(mContext,MasterModel.class) {
            @Override
            public void onSuccess(List<MasterModel> t, int total) {
                mstAdapter.setData(t);
            }
        });
        // 按价格
        Api.priceList(new NSCallback<PriceModel>(mContext,PriceModel.class) {
            @Override
            public void onSuccess(List<PriceModel> t, int total) {
                priAdapter.setData(t);
            }
        });
    }


}
