/*
 * Lets the user create a new shipping address or edit an existing one and send it to the server.
 * onViewCreated registers with EventBus and starts from an empty AddressInfo. initView then checks
 * the "isEdit" extra and, when it is 1, swaps in the serialized "address" extra and fills the form
 * from it. Province and city are not typed in: tapping the province/city text opens
 * SelectCityActivity, and the choice comes back as a CitySelectEvent. saveAddress validates the
 * fields, copies them into the shared address object and calls editAddress or createAddress
 * depending on isEdit, closing the screen on success.
 */
package com.belromex.yutianxia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.utils.AppTips;
import com.belromex.yutianxia.R;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.event.CitySelectEvent;
import com.belromex.yutianxia.model.AddressInfo;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.net.NSCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressEditActivity extends CommonActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_provincecity)
    TextView tvProvincecity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.myswith)
    Switch myswith;

    /**
     * One AddressInfo shared by the event handler, initData and saveAddress. Its province and city
     * ids come only from a CitySelectEvent or from the address passed in for editing.
     */
    AddressInfo address;

    /**
     * Boxed Boolean set in initView and unboxed in saveAddress, so initView must have run before a
     * save is possible.
     */
    Boolean isEdit;

    @Override
    protected int getContentView() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Registers before SelectCityActivity can be opened so its event is received here. The
        // matching unregister in onDestroy stops the bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
        // Gives add mode a non-null object to fill. In edit mode initView replaces it with the
        // passed-in address.
        address = new AddressInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it writes to tvProvincecity. It writes straight into
     * address, so in edit mode a new choice overwrites the stored province and city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitySelectEvent (CitySelectEvent event){
        address.setProvince_label(event.province.getProvince_label());
        address.setProvince_id(event.province.getProvince_id());
        address.setCity_label(event.city.getCity_label());
        address.setCity_id(event.city.getCity_id());
        String province = address.getProvince_label();
        String city = address.getCity_label();
        // Null labels become empty strings because concatenating null gives the text "null". For
        // example, a province label "A" with a null city shows "A", not "Anull".
        if(province == null)
            province = "";
        if(city == null)
            city = "";
        tvProvincecity.setText(province +city);
    }

    public void initView (){
        // A missing extra defaults to 0, so the screen is in add mode unless the caller passes
        // exactly 1.
        int edit = getIntent().getIntExtra("isEdit",0);
        isEdit = edit == 1;
        if(isEdit){
            setTitle("编辑收货地址");
            address = (AddressInfo)getIntent().getSerializableExtra("address");
            initData();
        }else{
            setTitle("添加收货地址");
        }
    }

    @OnClick(R.id.tv_provincecity)
    public void selectCity (){
        Intent intent = new Intent(this,SelectCityActivity.class);
        // No activity result is used; the selection returns through onCitySelectEvent.
        startActivity(intent);
    }

    public void initData (){
        etUsername.setText(address.getConsignee());
        etPhone.setText(address.getMobile());
        etAddress.setText(address.getAddress());
        // The switch is on only when the flag is "1"; any other value leaves it off. The flag must
        // be non-null here.
        myswith.setChecked(address.getIs_default().equals("1"));
        String province = address.getProvince_label();
        String city = address.getCity_label();
        if(province == null)
            province = "";
        if(city == null)
            city = "";
        tvProvincecity.setText(province +city);
    }

    @OnClick(R.id.bt_save)
    public void saveAddress (){
        String user_name = etUsername.getText().toString();
        String mobilephone = etPhone.getText().toString();
        String detailAddress = etAddress.getText().toString();
        tvProvincecity.getText().toString();
        // Checks run in order and the first failure shows its toast and stops. Whitespace-only
        // input counts as empty, but the untrimmed text is what gets saved.
        if(TextUtils.isEmpty(user_name.trim())){
            AppTips.showToast("请输入收货人");
        }else if(TextUtils.isEmpty(mobilephone.trim())){
            AppTips.showToast("请输入手机号");
        }else if(TextUtils.isEmpty(detailAddress.trim())){
            AppTips.showToast("请输入详细地址");
        }else if(address.getProvince_id() == null){
            AppTips.showToast("请选择省份和城市");
        }else{
            address.setConsignee(user_name);
            address.setMobile(mobilephone);
            address.setIs_default(myswith.isChecked()?"1":"0");
            address.setCity_id(address.getCity_id());
            address.setCity_label(address.getCity_label());
            address.setProvince_id(address.getProvince_id());
            address.setProvince_label(address.getProvince_label());
            address.setAddress(detailAddress);

            // Both calls show a loading dialog and finish on success. Going back to
            // AddressListActivity then reloads the list in its onResume.
            if(isEdit){
                Api.editAddress(address, new NSCallback<CommonModel>(this,CommonModel.class,true,"加载中...") {
                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        super.onSuccess(commonModel);
                        AppTips.showToast("保存成功");
                        finish();
                    }
                });
            }else{
                Api.createAddress(address, new NSCallback<CommonModel>(this,CommonModel.class,true,"加载中...") {
                    @Override
                    public void onSuccess(CommonModel commonModel) {
                        super.onSuccess(commonModel);
                        AppTips.showToast("保存成功");
                        finish();
                    }
                });
            }
        }
    }

}
