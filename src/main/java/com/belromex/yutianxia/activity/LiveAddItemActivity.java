/*
 * Lets the user pick goods from one or more shops and submit their ids to the live room given by
 * the "roomId" extra. A paged shop list sits beside a paged goods list, and each list loads its
 * next page when scrolled to the end. Tapping a shop resets goods paging and loads that shop's
 * first page. Chosen goods collect in tempSelect across shops and pages, and each loaded page is
 * marked against it, so selections survive a switch of shop. The right title button posts the
 * collected ids and closes the screen on success.
 */
package com.belromex.yutianxia.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.LiveAddItemAdapter;
import com.belromex.yutianxia.adapter.LiveAddShopAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.net.NSCallback;
import com.belromex.yutianxia.view.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

public class LiveAddItemActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_liveadditem;
    }

    @BindView(R.id.shopList)
    AutoLoadListView shopList;
    @BindView(R.id.itemList)
    AutoLoadListView itemList;

    /**
     * Page numbers start at 1. Page 1 makes the loader replace the adapter's data; any later page
     * is appended.
     */
    int shopPage = 1;
    int shopSize = 20;

    int itemPage = 1;
    int itemSize = 20;

    LiveAddShopAdapter addShopAdapter;
    LiveAddItemAdapter addItemAdapter;

    /**
     * Read from the intent with 0 as the default, so a launch without "roomId" submits to room 0.
     */
    int roomId;
    /**
     * Stays 0 until a shop is tapped. Goods load only after that tap, since onViewCreated loads
     * shops alone.
     */
    int selectShopId;

    /**
     * The goods the user has chosen, kept across shop switches and pages. It decides selection,
     * and checkSelect copies that state onto freshly loaded models.
     */
    List<GoodsModel> tempSelect = new ArrayList<>();

    @Override
    public void onRightClick() {
        // At least one item must be chosen; otherwise a toast is shown and nothing is sent.
        if (tempSelect.size()<=0){
            AppTips.showToast("请选择商品");
            return;
        }else {
            // Joins the ids with commas and then cuts the trailing one. For ids 12 and 7 the loop
            // builds "12,7," and the substring leaves "12,7"; the list is non-empty here, so there
            // is always a comma to cut.
            String ids = "";
            for (GoodsModel goodsModel : tempSelect) {
                ids += goodsModel.getItem_id() + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            // finish runs only in onSuccess, so a failed submit leaves the screen and the current
            // selection in place.
            Api.myLiveAddItem(ids, roomId, new NSCallback<CommonModel>(mActivity, CommonModel.class, true, "提交中") {
                @Override
                public void onSuccess(CommonModel commonModel) {
                    AppTips.showToast("提交成功");
                    finish();
                }
            });
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setTitle("添加商品");
        setRightTxt("保存");
        roomId = getIntent().getIntExtra("roomId",0);
        initView();
        // Only shops load at start; the goods list stays empty until a shop is tapped.
        loadShop();
    }

    public void initView() {
        shopList.setAdapter(addShopAdapter = new LiveAddShopAdapter(mActivity));
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectShopId = addShopAdapter.getItem(position).getShop_id();
                addShopAdapter.setItemSelect(position);
                // Switching shop restarts item paging, so the first page replaces the previous
                // shop's goods instead of being appended, and the new shop may load more again.
                itemPage = 1;
                itemList.setNoMoreData(false);
                loadItem(selectShopId);
            }
        });
        shopList.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is incremented before loading, so the callback sees shopPage
                // above 1 and appends.
                shopPage++;
                loadShop();
            }
        });
        itemList.setAdapter(addItemAdapter = new LiveAddItemAdapter(mActivity));
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                GoodsModel goodsModel = addItemAdapter.getItem(position);
                boolean status = changeSelect(goodsModel);
                addItemAdapter.setItemSelect(position, status);
            }
        });
        itemList.setOnLoadListener(new AutoLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next goods page for whichever shop is currently selected.
                itemPage++;
                loadItem(selectShopId);
            }
        });
    }

    private void loadShop() {
        Api.shopList(shopPage, shopSize, "", "", "items", false, new NSCallback<ShopModel>(mActivity, ShopModel.class) {
            @Override
            public void onSuccess(List<ShopModel> list, int total) {
                // Ends the list's pending load before the new data is applied.
                shopList.onLoadMoreComplete();
                if (shopPage == 1) {
                    addShopAdapter.setData(list);
                } else {
                    addShopAdapter.addData(list);
                }
                // A page shorter than shopSize is taken as the last one. With shopSize 20, a page
                // of 13 stops further loads, while a full page of 20 lets one more request go out,
                // which may come back empty.
                if (list.size() < shopSize) {
                    shopList.setNoMoreData(true);
                }
            }
        });
    }

    private void loadItem(int shopId) {
        Api.goodsList("", shopId, 0, 0, 0, 0, 0, "", "", "desc", itemPage, itemSize, "", "", new NSCallback<GoodsModel>(mActivity, GoodsModel.class) {
            @Override
            public void onSuccess(List<GoodsModel> list, int total) {
                itemList.onLoadMoreComplete();
                // A null or empty page changes neither the adapter nor the no-more-data flag, except
                // that an empty first page clears the previous shop's goods.
                if (list!=null&&list.size()>0){
                    if (itemPage == 1) {
                        addItemAdapter.setData(checkSelect(list));
                    } else {
                        addItemAdapter.addData(checkSelect(list));
                    }
                    // Same last-page rule as the shops: fewer than itemSize goods stops further
                    // goods loads for this shop.
                    if (list.size() < itemSize) {
                        itemList.setNoMoreData(true);
                    }
                } else if (itemPage == 1) {
                    addItemAdapter.setData(new ArrayList<GoodsModel>());
                }

            }
        });
    }


    /**
     * Marks each model in list as selected exactly when its item_id matches one in tempSelect.
     * Matching is by id because each page brings new model objects. The same list is returned,
     * changed in place, and the cost is the list size times the tempSelect size.
     */
    public List<GoodsModel> checkSelect(List<GoodsModel> list) {
        for (GoodsModel goodsModel : list) {
            boolean select = false;
            for (GoodsModel tt : tempSelect) {
                if (goodsModel.getItem_id()==tt.getItem_id()){
                    select = true;
                    break;
                }
            }
            goodsModel.setSelect(select);
        }
        return list;
    }

    /**
     * Toggles item in tempSelect based on its current isSelect flag and returns the new state for
     * the adapter. A selected item is removed by matching item_id rather than identity, since the
     * stored model may come from an earlier load of the same goods.
     */
    public boolean changeSelect(GoodsModel item) {
        boolean status = false;
        if (item.isSelect()) {
            status = false;
            int index = -1;
            for (int i = 0; i < tempSelect.size(); i++) {
                GoodsModel temp = tempSelect.get(i);
                if (temp.getItem_id() == item.getItem_id()) {
                    index = i;
                    break;
                }
            }
            tempSelect.remove(index);
        } else {
            status = true;
            tempSelect.add(item);
        }
        return status;
    }
}
