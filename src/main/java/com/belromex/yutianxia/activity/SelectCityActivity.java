/*
 * Two-column picker with provinces in the first list and the chosen province's cities in the
 * second. loadProvince fetches the provinces, shows them and at once loads the cities of the first
 * one. Tapping a province reloads the city list for that province. Tapping a city posts a
 * CitySelectEvent with the current province and city, then closes the screen. The callbacks refill
 * provinceList and cityList in place and then call notifyDataSetChanged on the adapters that were
 * handed these lists in initView.
 */
package com.belromex.yutianxia.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.CityAdapter;
import com.belromex.yutianxia.adapter.ProvinceAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.CitySelectEvent;
import com.belromex.yutianxia.model.CityInfo;
import com.belromex.yutianxia.model.ProvinceInfo;
import com.belromex.yutianxia.net.NSCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */

public class SelectCityActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_select_city;
    }

    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.listview2)
    ListView listview2;

    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    /**
     * Both start as empty objects, so a city tapped before any province tap is still paired with a
     * non-null province. loadProvince then sets province to the first entry.
     */
    ProvinceInfo province;
    CityInfo city;

    List<ProvinceInfo> provinceList;
    List<CityInfo> cityList;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        loadProvince();
    }

    public void initView() {
        province = new ProvinceInfo();
        city = new CityInfo();
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        provinceAdapter = new ProvinceAdapter(this, new ProvinceAdapter.ProvinceAdapterCallBack() {
            @Override
            public void onItemClick(ProvinceInfo provinceInfo) {
                province = provinceInfo;
                loadCity(provinceInfo);
            }
        });

        cityAdapter = new CityAdapter(this, new CityAdapter.CityAdapterCallBack() {
            @Override
            public void onItemClick(CityInfo cityInfo) {
                city = cityInfo;
                EventBus.getDefault().post(new CitySelectEvent(province, city));
                finish();
            }
        });

        provinceAdapter.setData(provinceList);

        cityAdapter.setData(cityList);

        listview1.setAdapter(provinceAdapter);
        listview2.setAdapter(cityAdapter);
    }

    public void loadProvince() {
        Api.provinceList(new NSCallback<ProvinceInfo>(this, ProvinceInfo.class, true, "加载中...") {
            @Override
            public void onSuccess(List<ProvinceInfo> t, int total) {
                super.onSuccess(t, total);
                // An empty province list leaves both columns unchanged and loads no cities.
                if (t.size() > 0) {
                    provinceList.clear();
                    provinceList.addAll(t);
                    provinceAdapter.notifyDataSetChanged();
                    ProvinceInfo provinceInfo = provinceList.get(0);
                    province = provinceInfo;
                    loadCity(provinceInfo);
                }
            }
        });
    }

    public void loadCity(final ProvinceInfo provinceInfo) {
        Api.cityList(provinceInfo.getProvince_id(), new NSCallback<CityInfo>(this, CityInfo.class, true, "加载中...") {
            @Override
            public void onSuccess(List<CityInfo> t, int total) {
                super.onSuccess(t, total);
                if (t.size() > 0) {
                    cityList.clear();
                    cityList.addAll(t);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    // When the province has no cities, a single placeholder city is shown, with id
                    // "0" and the province's label, so the province itself can still be picked. It
                    // reuses the object in the city field instead of creating a new one.
                    city.setCity_id("0");
                    city.setCity_label(provinceInfo.getProvince_label());
                    cityList.clear();
                    cityList.add(city);
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
