/*
 * Shows a phone number, an email address and a QQ number, fetched from the server, in a list and
 * acts on taps. onViewCreated builds the adapter first and then loads data. loadData wraps the
 * response in three Setting rows with ids 1, 2 and 3. The click listener switches on those ids.
 * Tapping id 1 places a call to the row's subtitle, and tapping ids 2 or 3 copies the subtitle to
 * the clipboard and shows a toast.
 */
package com.belromex.yutianxia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lib.utils.AppLog;
import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.ContractPageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.Contactus;
import com.belromex.yutianxia.model.Setting;
import com.belromex.yutianxia.net.NSCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoActivity extends CommonActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_contactinfo;
    }

    ContractPageAdapter adapter;

    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // initView must run before loadData, because the success callback writes into the adapter
        // created there.
        initView();
        loadData();
    }

    private void initView() {
        setTitle("设置");
        listview.setAdapter(adapter = new ContractPageAdapter(this));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.d("Tag", position + "");
                Setting setting = adapter.getItem(position);
                // Id 1 is the phone row; ACTION_CALL dials the number directly rather than opening
                // the dialer.
                if (1 == setting.getId()) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + setting.getSubtitle()));
                    startActivity(intent);
                }
                // Ids 2 and 3 copy their subtitle. A row with any other id does nothing when
                // tapped.
                if (2 == setting.getId() || 3 == setting.getId()) {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    myClip = ClipData.newPlainText("text", setting.getSubtitle());
                    myClipboard.setPrimaryClip(myClip);
                    AppTips.showToast("已复制");
                }
            }
        });
    }

    private void loadData() {
        Api.getContactus(new NSCallback<Contactus>(mActivity, Contactus.class) {
            @Override
            public void onSuccess(Contactus contactus) {
                // The ids set here are the keys the click listener matches: 1 calls, 2 and 3 copy.
                // Changing an id changes what a tap does, and the add order fixes the row order.
                List<Setting> settings = new ArrayList<>();
                Setting setting = new Setting();
                setting.setId(1);
                setting.setName("电话");
                setting.setSubtitle(contactus.getTel());
                settings.add(setting);

                Setting setting2 = new Setting();
                setting2.setId(2);
                setting2.setName("邮箱");
                setting2.setSubtitle(contactus.getEmail());
                settings.add(setting2);

                Setting setting3 = new Setting();
                setting3.setId(3);
                setting3.setName("QQ");
                setting3.setSubtitle(contactus.getQq());
                settings.add(setting3);

                // Replaces the list contents with the three rows built above.
                adapter.setData(settings);
            }
        });
    }

}
