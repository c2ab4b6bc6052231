/*
 * Collects search criteria and opens the goods list with them: a keyword, one category, one
 * material and one theme picked from three grids, and a price range. onViewCreated creates the
 * grid adapters in initView before loadData starts the request, so the adapters exist when the
 * reply arrives. A tap on a grid item stores that grid's selection in catModel, matModel or
 * thmModel, and search() reads these fields. A grid that is never tapped leaves its field null,
 * and search() leaves that criterion out.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.SearchCatAdapter;
import com.belromex.yutianxia.adapter.SearchMatAdapter;
import com.belromex.yutianxia.adapter.SearchThmAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AllCategoryModel;
import com.belromex.yutianxia.model.CatModel;
import com.belromex.yutianxia.model.MatModel;
import com.belromex.yutianxia.model.ThmModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.CannotRollGridView;

/**
 * 搜索
 */

public class SearchActivity extends CommonActivity {


    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    /**
     * The views are bound by id. The three grids are CannotRollGridView. The two price fields hold
     * free text, which search() passes on as strings without parsing it.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.catgrid)
    CannotRollGridView catgrid;
    @BindView(R.id.matgrid)
    CannotRollGridView matgrid;
    @BindView(R.id.thmgrid)
    CannotRollGridView thmgrid;

    @BindView(R.id.et_plowest)
    EditText etPlowest;
    @BindView(R.id.et_phighest)
    EditText etPhighest;


    @Override
    protected void onViewCreated() {
        setTitle("搜索");
        initView();
        loadData();
    }




    SearchCatAdapter catAdapter;

    SearchMatAdapter matAdapter;

    SearchThmAdapter thmAdapter;

    /**
     * Each listener first asks its adapter to change the selection at the tapped position, then
     * reads back getSelect(). The stored model therefore follows the adapter's own selection
     * state, not the tapped item directly.
     */
    public void initView() {
        catgrid.setAdapter(catAdapter = new SearchCatAdapter(mActivity));
        catgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                catAdapter.changeSelect(position);
                catModel = catAdapter.getSelect();
            }
        });

        matgrid.setAdapter(matAdapter = new SearchMatAdapter(mActivity));
        matgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                matAdapter.changeSelect(position);
                matModel = matAdapter.getSelect();
            }
        });

        thmgrid.setAdapter(thmAdapter = new SearchThmAdapter(mActivity));
        thmgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                thmAdapter.changeSelect(position);
                thmModel = thmAdapter.getSelect();
            }
        });

    }

    /**
     * One request returns materials, categories and themes together, and each list goes to its own
     * adapter.
     */
    public void loadData() {
        Api.getItem3lists(new NSCallback<AllCategoryModel>(mActivity, AllCategoryModel.class) {

            @Override
            public void onSuccess(AllCategoryModel allCategoryModel) {
                matAdapter.setData(allCategoryModel.getMaterial());
                catAdapter.setData(allCategoryModel.getCategory());
                thmAdapter.setData(allCategoryModel.getTheme());
            }
        });
    }

    /**
     * These hold the current grid selections. Each stays null until an item in its grid is tapped,
     * and search() skips any that is null.
     */
    MatModel matModel;
    CatModel catModel;
    ThmModel thmModel;

    /**
     * Runs on a click of the search button, so the fields can be filled in first. Each criterion
     * goes into the bundle only when set, and its text is added to the title. With the keyword "玉"
     * and lowest price "100", the title is "搜索:玉 最低价100 ".
     */
    @OnClick(R.id.btn_submit)
    public void search() {
        String title = "搜索:";
        String searchKey = etSearch.getText().toString();
        String plowest = etPlowest.getText().toString();
        String phighest = etPhighest.getText().toString();
        Intent intent = new Intent(mActivity, GoodsListAcitvity.class);
        Bundle bundle = new Bundle();
        // The blank check trims the text, but the untrimmed value goes into the bundle and the
        // title. A keyword typed as " 玉 " is therefore sent with its spaces.
        if (!TextUtils.isEmpty(searchKey.trim())) {
            bundle.putString("searchKey", searchKey);
            title += searchKey + " ";
        }
        if (catModel != null) {
            bundle.putInt("cat_id", catModel.getCat_id());
            title += catModel.getCat_name() + " ";
        }
        if (matModel != null) {
            bundle.putInt("mat_id", matModel.getMat_id());
            title += matModel.getMat_name() + " ";
        }
        if (thmModel != null) {
            bundle.putInt("thm_id", thmModel.getThm_id());
            title += thmModel.getThm_name() + " ";
        }
        // Each price goes in as the raw string typed, with no parsing.
        if (!TextUtils.isEmpty(plowest.trim())) {
            bundle.putString("plowest", plowest);
            title += "最低价" + plowest + " ";
        }
        if (!TextUtils.isEmpty(phighest.trim())) {
            bundle.putString("phighest", phighest);
            title += "最高价" + phighest + " ";
        }
        // The title is always put, even when no criterion is set; in that case it is just "搜索:".
        bundle.putString("title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
