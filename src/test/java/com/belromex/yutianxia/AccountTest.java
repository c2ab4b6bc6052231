/*
 * Robolectric tests that drive the account screens against a test server, whose database the tests
 * read and change directly through server.db. Helpers type into fields, tap views, wait for server
 * or app state and follow the intents a screen starts. Each test walks one user flow this way:
 * registering with an SMS code, logging in and being logged out by the server, resetting a
 * password, the My tab rows, the profile with avatar, QR code and fee, the settings pages, and the
 * address list. Error cases are checked through the latest toast and through rows that stay
 * unchanged.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belromex.yutianxia.activity.AddressEditActivity;
import com.belromex.yutianxia.activity.AddressListActivity;
import com.belromex.yutianxia.activity.ContactInfoActivity;
import com.belromex.yutianxia.activity.FindPassActivity;
import com.belromex.yutianxia.activity.FixProfileActivity;
import com.belromex.yutianxia.activity.LoginActivity;
import com.belromex.yutianxia.activity.RegisterActivity;
import com.belromex.yutianxia.activity.SelectCityActivity;
import com.belromex.yutianxia.activity.SettingsActivity;
import com.belromex.yutianxia.activity.WebViewActivity;
import com.belromex.yutianxia.adapter.MyPageAdapter;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.Setting;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 to J8: register, log in, reset password, the "My" tab, profile, settings, addresses. */
public class AccountTest extends AppTestBase {

    /**
     * Builds a number from 1390 and seven zero-padded random digits and retries while a user
     * already has it. For example, nextInt 42 gives 13900000042, whose 11 digits fit
     * StringUtils.isMobile's pattern.
     */
    private static String newPhone() {
        String p;
        do {
            p = "1390" + String.format("%07d", new Random().nextInt(10000000));
        } while (server.db.find("users", "user_name", p) != null);
        return p;
    }

    /**
     * Reads the first code stored for the phone; callers wait until one exists, since get(0) on an
     * empty result throws.
     */
    private static String code(String phone) {
        return (String) server.db.where("sms_codes", "phone", phone).get(0).get("code");
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A tap; ButterKnife's one-tap-per-frame guard is let go again as the next frame would. */
    private static void click(View v) {
        v.performClick();
        // Without this, a second tap in the same test would be dropped by the guard.
        reenableClicks();
        idle(0);
    }

    private static String tv(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the SMS-code button and waits for the server to keep a code for the phone. */
    private static String smsCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.btn_getCode));
        // The wait is on the server's table, so a code exists before code(phone) reads it.
        waitFor(() -> !server.db.where("sms_codes", "phone", phone).isEmpty());
        settle();
        return code(phone);
    }

    private static void drain(Activity a) {
        while (next(a) != null) ;
    }

    /**
     * Draining first means that next, after the tap, returns the intent the tap started; it must
     * name the expected screen before open starts that screen with it.
     */
    private static <T extends Activity> T tapOpen(Activity from, int id, Class<T> screen) {
        drain(from);
        click(from.findViewById(id));
        Intent i = next(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /** A new account made through the app's requests, logged in as LoginActivity does. */
    private static String newUser(Activity a) {
        final String phone = newPhone();
        Api.vercodeNum(phone, new NSCallback<CommonModel>(a, CommonModel.class));
        waitFor(() -> !server.db.where("sms_codes", "phone", phone).isEmpty());
        // done is set only inside onSuccess, so waitFor returns once the login has run; pw1111 is
        // the password later tests log in with.
        final boolean[] done = {false};
        Api.register(phone, "pw1111", "pw1111", "n" + phone, code(phone), new NSCallback<User>(a, User.class) {
            @Override
            public void onSuccess(User user) {
                HApplication.getInstance().login(a, user);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return phone;
    }

    private static Map<String, Object> user(String phone) {
        return server.db.find("users", "user_name", phone);
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        RegisterActivity reg = tapOpen(login, R.id.tv_register, RegisterActivity.class);
        drain(reg);
        click(reg.findViewById(R.id.tv_serverphone));
        // The service-phone link starts a dial intent with a tel: URI.
        assertEquals("tel:400-800-0001", next(reg).getData().toString());
        WebViewActivity web = tapOpen(reg, R.id.tv_protocol, WebViewActivity.class);
        assertEquals(server.url() + "/web/agreement", shadowOf(web.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());

        String phone = newPhone();
        String code = smsCode(reg, phone);
        // The code button stays disabled after a code has been sent.
        assertFalse(reg.findViewById(R.id.btn_getCode).isEnabled());
        type(reg, R.id.et_pass, "abc123");
        type(reg, R.id.et_cpass, "abc123");
        type(reg, R.id.et_nick, "新玉友");
        type(reg, R.id.et_code, code);
        click(reg.findViewById(R.id.bt_register));
        // getButton(-1) is the positive button of the confirm dialog that registering shows.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        waitFor(HApplication::isLogin);
        assertEquals("新玉友", user(phone).get("nickname"));
        // The test server keeps the password as typed under _password, so the test can compare it
        // directly.
        assertEquals("abc123", user(phone).get("_password"));
        assertNotNull(server.db.find("tokens", "token", HApplication.getInstance().getToken()));
    }

    @Test
    public void registerErrorsChangeNothing() {
        failPath("/registerHelper");
        RegisterActivity reg = open(RegisterActivity.class);
        click(reg.findViewById(R.id.tv_serverphone));
        assertNull(next(reg));
        type(reg, R.id.et_phone, "13800000001");
        click(reg.findViewById(R.id.btn_getCode));
        settle();
        // The toast says the phone is already registered, so the code request is refused and the
        // button is enabled again.
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.btn_getCode).isEnabled());

        String phone = newPhone();
        String code = smsCode(reg, phone);
        type(reg, R.id.et_pass, "abc123");
        type(reg, R.id.et_cpass, "abc124");
        type(reg, R.id.et_code, code);
        click(reg.findViewById(R.id.bt_register));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        settle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_cpass, "abc123");
        // Picks a code sure to differ from the real one: 000000, or 111111 when 000000 is the real
        // code.
        type(reg, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(reg.findViewById(R.id.bt_register));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After both failed attempts, no user row exists and no one is logged in.
        assertNull(user(phone));
        assertFalse(HApplication.isLogin());
    }

    @Test
    public void logInKeepsSessionUntilServerEndsIt() {
        MainActivity main = open(MainActivity.class);
        String phone = newUser(main);
        // Clears the login that newUser made, so the My tab shows the logged-out entry.
        HApplication.getInstance().cleanUser();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        settle();
        LoginActivity login = tapOpen(main, R.id.userinfo_layout, LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, "wrong1");
        click(login.findViewById(R.id.btn_login));
        settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(HApplication.isLogin());
        type(login, R.id.et_pass, "pw1111");
        click(login.findViewById(R.id.btn_login));
        waitFor(HApplication::isLogin);
        String token = HApplication.getInstance().getToken();
        // The token the app holds must be stored by the server for this user.
        assertEquals(user(phone).get("user_id"), server.db.find("tokens", "token", token).get("user_id"));
        // Session.load reads the saved session, as a new app start would.
        Session restarted = Session.load();
        assertEquals(phone, restarted.getUser().getUser_name());
        assertEquals(token, restarted.getToken());

        // The next app open asks islogout: the server ended this login.
        user(phone).put("_logout_at", "2999-01-01 00:00:00");
        // The logout time is set far in the future, so it falls after any login this test makes.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        c.pause().stop().restart().start().resume();
        settle();
        // Both the in-memory login and the saved session are cleared.
        assertFalse(HApplication.isLogin());
        assertNull(Session.load().getUser());
    }

    @Test
    public void resetPasswordBySms() {
        LoginActivity login = open(LoginActivity.class);
        String phone = newUser(login);
        HApplication.getInstance().cleanUser();
        FindPassActivity find = tapOpen(login, R.id.tv_findpass, FindPassActivity.class);
        String code = smsCode(find, phone);
        type(find, R.id.et_pass, "newpw2");
        type(find, R.id.et_cpass, "newpw2");
        type(find, R.id.et_code, code);
        click(find.findViewById(R.id.btn_register));
        waitFor(HApplication::isLogin);
        // Resetting the password also logs the user in, which the waitFor above relies on.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw2", user(phone).get("_password"));
        // got[0] receives the refusal for the old password and got[1] the token for the new one;
        // both calls run at once, and the wait needs both.
        final String[] got = new String[2];
        Api.login(phone, "pw1111", new NSCallback<User>(login, User.class) {
            @Override
            public void onFail(int code, String msg) {
                got[0] = msg;
            }
        });
        Api.login(phone, "newpw2", new NSCallback<User>(login, User.class) {
            @Override
            public void onSuccess(User u) {
                got[1] = u.getToken();
            }
        });
        waitFor(() -> got[0] != null && got[1] != null);
        assertEquals("密码错误", got[0]);
    }

    @Test
    public void myTabShowsUserAndOpensRows() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        settle();
        // While logged out, the nickname slot shows the login/register label, and the address row
        // opens LoginActivity.
        assertEquals("登录/注册", tv(main, R.id.tv_nick));
        drain(main);
        click(main.findViewById(R.id.ll_my_address));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        loginAs(main, "13800000003");
        // A new MainActivity is built after loginAs, so the tab is drawn for the signed-in user.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(4);
        settle();
        assertEquals("小张", tv(main, R.id.tv_nick));
        assertEquals("v1.0", tv(main, R.id.tv_version));
        // Each row must start some screen; that screen is then built with setup, so its create,
        // start and resume run.
        int[] rows = {R.id.userinfo_layout, R.id.ll_my_appshare, R.id.ll_my_sharesell, R.id.ll_my_publish,
                R.id.ll_my_buy, R.id.ll_my_sale, R.id.ll_my_collect, R.id.ll_my_chat, R.id.ll_my_history,
                R.id.ll_my_live, R.id.ll_my_video, R.id.ll_video_mylist, R.id.ll_my_address, R.id.ll_my_buyhelper,
                R.id.ll_my_balance, R.id.ll_my_setting, R.id.ll_my_support, R.id.ll_my_msg};
        for (int id : rows) {
            drain(main);
            click(main.findViewById(id));
            Intent i = next(main);
            // The row's resource name is the failure message, so a row that starts nothing is
            // named in the failure.
            assertNotNull(main.getResources().getResourceEntryName(id), i);
            Class<? extends Activity> screen = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, i).setup();
        }
        // An empty file in the cache directory checks that the clean row deletes cache contents.
        File junk = new File(main.getCacheDir(), "junk.tmp");
        new FileOutputStream(junk).close();
        click(main.findViewById(R.id.ll_my_clean));
        assertFalse(junk.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        drain(main);
        click(main.findViewById(R.id.tv_exit));
        // Confirming the exit dialog logs out and starts MainActivity again.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(-1));
        assertFalse(HApplication.isLogin());
        assertEquals(MainActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Taps the view and picks the album entry in the dialog, then answers the picker's intent with
     * one temporary file in the "data" list, as the picker would.
     */
    private static void pickImage(FixProfileActivity a, int id) throws Exception {
        drain(a);
        click(a.findViewById(id));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_scan));
        Intent pick = next(a);
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
    }

    @Test
    public void profileNicknameAvatarAndUnpaidFee() throws Exception {
        MainActivity main = open(MainActivity.class);
        String phone = newUser(main);
        FixProfileActivity p = open(FixProfileActivity.class);
        assertEquals(phone, tv(p, R.id.tv_username));
        // A new user has not paid, and paying before a QR code is uploaded is refused with a
        // toast.
        assertEquals("未缴费", tv(p, R.id.tv_paystatus));
        click(p.findViewById(R.id.tv_pay));
        assertEquals("请上传微信二维码", ShadowToast.getTextOfLatestToast());

        pickImage(p, R.id.iv_avstart);
        // The avatar upload counts as done once the current user's profile_photo is non-empty.
        waitFor(() -> HApplication.getInstance().getCurrentUser().getProfile_photo() != null
                && !HApplication.getInstance().getCurrentUser().getProfile_photo().isEmpty());
        // The stored URL must point into the server's media under an avstart_ name, and the media
        // store must hold that file.
        assertTrue(avatar().startsWith(server.url() + "/media/avstart_"));
        assertNotNull(server.db.media.get(avatar().substring((server.url() + "/media/").length())));
        assertEquals(avatar(), HApplication.getInstance().getCurrentUser().getProfile_photo());

        pickImage(p, R.id.rl_qrcode);
        waitFor(() -> p.findViewById(R.id.qrcode_tips).getVisibility() == View.GONE);
        // With the fee set to 0.53, the bill must carry 53, so the amount is sent in hundredths of
        // the unit.
        server.db.find("settings", "key", "distribute_cost").put("value", 0.53);
        click(p.findViewById(R.id.tv_pay));
        // In the test the payment ends as cancelled or failed; either toast ends the wait.
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()) || "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(53, cn.beecloud.BCPay.lastBill.totalFee);
        Map<String, Object> d = server.db.find("distributes", "user_id", user(phone).get("user_id"));
        assertTrue(String.valueOf(d.get("qrcodeUrl")).contains("/media/qrcode_"));
        // The distributor row holds the QR code URL, and its status is not 1.
        assertFalse("1".equals(String.valueOf(d.get("status"))));

        ((EditText) p.findViewById(R.id.tv_nick)).setText("改过的名");
        // Saving the nickname updates the server and the chat SDK's own user info, then closes the
        // screen.
        click(p.findViewById(R.id.titlebar_right_txt));
        waitFor(() -> "改过的名".equals(user(phone).get("nickname")));
        settle();
        assertEquals("改过的名", JMessageClient.getMyInfo().getNickname());
        assertTrue(p.isFinishing());
    }

    @Test
    public void qrCodeUploadsWhenTheDistributorInfoFailed() throws Exception {
        newUser(open(MainActivity.class));
        // With the distributor-info request failing, the QR code upload must still finish.
        failPath("/distribute/uinfo");
        FixProfileActivity p = open(FixProfileActivity.class);
        pickImage(p, R.id.rl_qrcode);
        waitFor(() -> p.findViewById(R.id.qrcode_tips).getVisibility() == View.GONE);
    }

    private static String avatar() {
        return String.valueOf(user(HApplication.getInstance().getCurrentUser().getUser_name()).get("profile_photo"));
    }

    @Test
    public void settingsPagesAndContact() {
        SettingsActivity s = open(SettingsActivity.class);
        ListView list = s.findViewById(R.id.listview);
        // The settings list has four rows: three web pages, then contact info.
        assertEquals(4, list.getAdapter().getCount());
        String[] pages = {"help", "agreement", "about"};
        for (int i = 0; i < 3; i++) {
            drain(s);
            // Rows 0 to 2 open the pages named in pages, in order; for example, row 1 loads
            // server.url() + "/web/agreement".
            list.performItemClick(null, i, 0);
            WebViewActivity web = open(WebViewActivity.class, next(s));
            assertEquals(server.url() + "/web/" + pages[i], shadowOf(web.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        }
        drain(s);
        list.performItemClick(null, 3, 0);
        ContactInfoActivity c = open(ContactInfoActivity.class, next(s));
        ListView rows = c.findViewById(R.id.listview);
        assertEquals(3, rows.getAdapter().getCount());
        // Rows 0 and 2 are rendered to text, and together they must show both contact numbers.
        String shown = text(rows.getAdapter().getView(0, null, rows)) + text(rows.getAdapter().getView(2, null, rows));
        assertTrue(shown, shown.contains("400-800-0000") && shown.contains("800000000"));
    }

    @Test
    public void aSettingsRowWithoutIconShowsNoneWhenRecycled() {
        MyPageAdapter a = new MyPageAdapter(open(SettingsActivity.class));
        Setting help = new Setting(), plain = new Setting();
        help.setImg(R.drawable.icon_sz_01);
        a.setData(Arrays.asList(help, plain));
        ListAdapter rows = a;
        // Row 0 has an icon; rendering row 1 into that recycled view must clear the image rather
        // than keep the help icon.
        View row = rows.getView(1, rows.getView(0, null, null), null);
        assertNull(((ImageView) row.findViewById(R.id.img_icon)).getDrawable());
    }

    /**
     * Fills the form, opens the city picker, then taps a province in the first list and the first
     * city in the second; province 2 gives the Guangzhou entry checked below.
     */
    private static AddressEditActivity fillAddress(Activity from, int id, String name, int province) {
        AddressEditActivity e = tapOpen(from, id, AddressEditActivity.class);
        type(e, R.id.et_username, name);
        type(e, R.id.et_phone, "13912345678");
        type(e, R.id.et_address, name + "路1号");
        SelectCityActivity city = tapOpen(e, R.id.tv_provincecity, SelectCityActivity.class);
        ListView l1 = city.findViewById(R.id.listview1), l2 = city.findViewById(R.id.listview2);
        click(l1.getAdapter().getView(province, null, l1));
        settle();
        click(l2.getAdapter().getView(0, null, l2));
        settle();
        return e;
    }

    @Test
    public void addressesAddEditDefaultDelete() {
        MainActivity main = open(MainActivity.class);
        String phone = newUser(main);
        Object uid = user(phone).get("user_id");
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity list = c.get();
        settle();
        AddressEditActivity e = fillAddress(list, R.id.bt_addaddress, "甲", 2);
        assertEquals("广东广州市", tv(e, R.id.tv_provincecity));
        click(e.findViewById(R.id.bt_save));
        // Saving closes the edit screen once the server accepts the address.
        waitFor(e::isFinishing);
        click(fillAddress(list, R.id.bt_addaddress, "乙", 0).findViewById(R.id.bt_save));
        waitFor(() -> server.db.where("addresses", "user_id", uid).size() == 2);
        // The pause and resume cycle makes the list show both saved rows.
        c.pause().resume();
        settle();
        ListView lv = list.findViewById(R.id.listview);
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(text(lv.getAdapter().getView(0, null, lv)).contains("甲路1号"));

        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_delete));
        // The first row is the default address and cannot be deleted.
        assertEquals("默认地址无法删除", ShadowToast.getTextOfLatestToast());
        // Making the second row the default moves it to the top, as the later check of row 0
        // shows.
        click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_default));
        waitFor(() -> "1".equals(server.db.find("addresses", "address", "乙路1号").get("is_default")));
        settle();
        assertTrue(text(lv.getAdapter().getView(0, null, lv)).contains("乙路1号"));

        drain(list);
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_edit));
        AddressEditActivity edit = open(AddressEditActivity.class, next(list));
        type(edit, R.id.et_address, "乙路2号");
        click(edit.findViewById(R.id.bt_save));
        waitFor(edit::isFinishing);
        // Editing keeps the province chosen when this address was added, index 0 in the picker.
        assertEquals("北京", server.db.find("addresses", "address", "乙路2号").get("province_label"));

        click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_delete));
        // This delete confirm is an AppCompat dialog, so it is cast to that type instead of being
        // read as the platform alert.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1));
        waitFor(() -> server.db.where("addresses", "user_id", uid).size() == 1);
        settle();
        assertEquals(1, lv.getAdapter().getCount());

        AddressEditActivity bad = tapOpen(list, R.id.bt_addaddress, AddressEditActivity.class);
        type(bad, R.id.et_username, "丙");
        type(bad, R.id.et_phone, "13912345678");
        type(bad, R.id.et_address, "丙路");
        // With no province or city picked, save is refused with a toast and no row is added.
        click(bad.findViewById(R.id.bt_save));
        assertEquals("请选择省份和城市", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.db.where("addresses", "user_id", uid).size());
    }
}
