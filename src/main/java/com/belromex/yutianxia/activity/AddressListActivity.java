/*
 * Shows the user's shipping addresses and sends edit, add, delete and set-default actions to the
 * server or to AddressEditActivity. addressArray is the one list given to the adapter in initView;
 * loadData refills it in place and notifies the adapter. loadData runs on every resume, so changes
 * made on the edit screen appear on return. setDefaultAddress and removeAddress reload after the
 * server succeeds. Deletion passes through currentAddress: onDeleteClick stores the item,
 * showDeleteAlert asks for confirmation, and the positive button hands it to removeAddress.
 */
package com.belromex.yutianxia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.adapter.AddressListAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.AddressInfo;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.net.NSCallback;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends CommonActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.bt_addaddress)
    Button btAddaddress;
    /**
     * The same instance is handed to the adapter, so it must be changed in place, never
     * reassigned.
     */
    List<AddressInfo> addressArray;
    AddressListAdapter adapter;
    /**
     * Holds the item picked for deletion between the adapter callback and the dialog button click.
     */
    AddressInfo currentAddress;

    @Override
    protected int getContentView() {
        return R.layout.activity_address_list;
    }

    @OnClick(R.id.bt_addaddress)
    public void addAddress(){
        Intent intent = new Intent(mActivity,AddressEditActivity.class);
        // 0 selects add mode in AddressEditActivity.
        intent.putExtra("isEdit",0);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume covers coming back from adding or editing. It depends on
        // addressArray and adapter already existing.
        loadData();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
    }

    public void loadData (){
        Api.addressList(new NSCallback<AddressInfo>(mActivity,AddressInfo.class,true,"加载中...") {
            @Override
            public void onSuccess(List<AddressInfo> t, int total) {
                super.onSuccess(t, total);
                // Clearing and re-adding keeps the list the adapter holds. An empty result empties
                // the screen.
                addressArray.clear();
                addressArray.addAll(t);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void initView (){
        setTitle("收货地址列表");
        currentAddress = new AddressInfo();
        addressArray = new ArrayList<>();
        adapter = new AddressListAdapter(this, new AddressListAdapter.AddressListAdapterCallBack() {
            @Override
            public void onDefaultClick(AddressInfo info) {
                // Tapping the address that is already the default sends nothing. Here the flag
                // must be non-null, while onDeleteClick compares with "1".equals and so accepts
                // null.
                if(!info.getIs_default().equals("1")){
                    setDefaultAddress(info);
                }
            }

            @Override
            public void onEditClick(AddressInfo info) {
                Intent intent = new Intent(mActivity,AddressEditActivity.class);
                intent.putExtra("isEdit",1);
                intent.putExtra("address",info);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(AddressInfo info) {
                // The default address is blocked from deletion before any dialog is shown.
                if("1".equals(info.getIs_default())){
                    AppTips.showToast("默认地址无法删除");
                }else {
                    currentAddress = info;
                    showDeleteAlert();
                }
            }
        });
        adapter.setData(addressArray);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes addressArray directly because that list backs the
                // adapter.
                AddressInfo addressInfo = addressArray.get(position);
                Intent intent = new Intent(mActivity,AddressEditActivity.class);
                intent.putExtra("isEdit",1);
                intent.putExtra("address",addressInfo);
                startActivity(intent);
            }
        });
    }

    public void showDeleteAlert(){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除这条地址?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads currentAddress at click time, which is the item stored by the last
                        // onDeleteClick.
                        removeAddress(currentAddress);
                    }}
                )
                .setNegativeButton("取消",null)
                .show();
    }

    public void setDefaultAddress (AddressInfo info){
        Api.setDefaultAddress(info, new NSCallback<CommonModel>(this,CommonModel.class,true,"加载中...") {
            @Override
            public void onSuccess(CommonModel commonModel) {
                super.onSuccess(commonModel);
                // Reloads so every row shows its updated default flag.
                loadData();
            }
        });
    }

    public void removeAddress (AddressInfo info){
        Api.addressRemove(info, new NSCallback<CommonModel>(mActivity, CommonModel.class,true,"删除中...") {
            @Override
            public void onSuccess(CommonModel commonModel) {
                super.onSuccess(commonModel);
                loadData();
            }
        });
    }

}
