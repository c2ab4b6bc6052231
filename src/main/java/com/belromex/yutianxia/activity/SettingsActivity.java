/*
 * Settings menu. loadData builds a fixed list of four entries with ids 1 to 4, each with a name
 * and an icon. A tap on an entry picks the screen to open by that entry's id: ids 1, 2 and 3 open
 * WebViewActivity with urlTag 0, 1 and 2, and id 4 opens ContactInfoActivity. initView must run
 * first, because loadData hands its list to the adapter that initView creates.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lib.utils.AppLog;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.MyPageAdapter;
import com.belromex.yutianxia.model.Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置中心
 */

public class SettingsActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @BindView(R.id.listview)
    ListView listview;

    MyPageAdapter adapter;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        loadData();
    }

    private void initView() {
        setTitle("设置");
        listview.setAdapter(adapter = new MyPageAdapter(this));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.d("Tag", position + "");
                Setting model = adapter.getItem(position);
                // The id chooses the action, not the row position, so reordering the list in
                // loadData keeps each entry's target. The urlTag is the id minus one: "关于我们" has
                // id 3 and sends urlTag 2.
                if (1 == model.getId()) {
                    Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                    intent.putExtra("urlTag", 0);
                    startActivity(intent);
                }
                if (2 == model.getId()) {
                    Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                    intent.putExtra("urlTag", 1);
                    startActivity(intent);
                }
                if (3 == model.getId()) {
                    Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                    intent.putExtra("urlTag", 2);
                    startActivity(intent);
                }

                if (4 == model.getId()) {
                    Intent intent = new Intent(SettingsActivity.this, ContactInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The same variable is reassigned to a new Setting for each entry. Re-adding one shared object
     * would make all four rows show the last values set.
     */
    private void loadData() {
        List<Setting> list = new ArrayList<>();
        Setting model = new Setting();
        model.setId(1);
        model.setName("使用帮助");
        model.setImg(R.drawable.icon_sz_01);
        list.add(model);

        model = new Setting();
        model.setId(2);
        model.setName("注册协议");
        model.setImg(R.drawable.icon_sz_02);
        list.add(model);

        model = new Setting();
        model.setId(3);
        model.setName("关于我们");
        model.setImg(R.drawable.icon_sz_04);
        list.add(model);

        model = new Setting();
        model.setId(4);
        model.setName("联系我们");
        model.setImg(R.drawable.icon_phone);
        list.add(model);

        adapter.setData(list);
    }
}
