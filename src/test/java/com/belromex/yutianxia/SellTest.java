/*
 * Tests publishing, editing and deleting goods and applying to open a shop, by driving real
 * activities under Robolectric against the test server. Helpers answer for the photo picker and
 * the video gallery: images writes files into a temp folder named by a system property, pick
 * clicks through PhotoPickActivity and hands its result back to the host, and pickVideo answers
 * with a content Uri served by the Videos provider. Upload completion is detected by growth of
 * server.db.media, so callers record its size before the action that uploads. Every click idles
 * the main looper, since a second click in the same looper turn would be dropped.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.belromex.yutianxia.activity.GoodsDetailsActivity;
import com.belromex.yutianxia.activity.LoginActivity;
import com.belromex.yutianxia.activity.MyGoodsListActivity;
import com.belromex.yutianxia.activity.PublishActivity;
import com.belromex.yutianxia.activity.PublishAttrsActivity;
import com.belromex.yutianxia.activity.SelectAreaActivity;
import com.belromex.yutianxia.activity.SelectCityActivity;
import com.belromex.yutianxia.activity.UserInfoEditActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.CommonModel;
import com.belromex.yutianxia.model.GoodsModel;
import com.belromex.yutianxia.model.User;
import com.belromex.yutianxia.net.NSCallback;
import com.wq.photo.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import cn.beecloud.BCPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellTest extends AppTestBase {
    /**
     * Fixed bytes decoded once from the Base64 text and written into every picked image file, so
     * each upload stores these bytes in media.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Image files made for the run, in the folder the picker stand-in lists. */
    static void images(int n) throws Exception {
        // A fresh directory on every call, so the picker lists only this call's n files, named
        // img0.png, img1.png and so on.
        File dir = Files.createTempDirectory("pick").toFile();
        for (int i = 0; i < n; i++) Files.write(new File(dir, "img" + i + ".png").toPath(), PNG);
        System.setProperty("photo.pick.dir", dir.getPath());
    }

    /** The host started the picker: take the first n images and hand the answer back to the host. */
    static void pick(Activity host, int n) {
        // The same request object is handed back to receiveResult below, so the host can match the
        // answer to the request it made.
        Intent request = next(host);
        PhotoPickActivity picker = open(PhotoPickActivity.class, request);
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // Each item click selects position i; if the picker has not finished on its own after the
        // selections, the first Button found in its view tree is clicked to confirm.
        for (int i = 0; i < n; i++) list.performItemClick(null, i, i);
        if (!picker.isFinishing()) click(find(picker.getWindow().getDecorView(), Button.class));
        // The result code and intent the picker set are delivered to the host as its activity
        // result.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Media the picked video answers with: a row whose _data is the path in the Uri. */
    public static class Videos extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and order and answers one row with _id 1 and DATA set to
         * the path query parameter, so the app resolves the Uri back to the temp file.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", MediaStore.Video.Media.DATA});
            c.addRow(new Object[]{1, uri.getQueryParameter("path")});
            return c;
        }
        public String getType(Uri uri) { return "video/mp4"; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The video dialog is open on host: choose a local video made for the run. */
    static void pickVideo(Activity host) throws Exception {
        // The file holds a short text; the first test compares the uploaded media bytes with that
        // same text.
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), "mp4 video bytes".getBytes());
        dialogClick(R.id.ll_dialog_local);
        Intent request = next(host);
        // The authority must match the one in the Uri below; Uri.encode keeps the path's slashes
        // inside the query value.
        Robolectric.setupContentProvider(Videos.class, "sell.videos");
        shadowOf(host).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://sell.videos/v?path=" + Uri.encode(f.getPath()))));
    }

    /** ButterKnife drops clicks until the last clicked view is laid out: let the dialog show first. */
    static void dialogClick(int id) {
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static void uploads(int before, int n) {
        // Polls until media holds n more entries than the count taken before the upload began; a
        // count taken after the uploads finished would make this wait past them.
        waitFor(() -> server.db.media.size() >= before + n);
        settle();
    }

    /**
     * Depth-first search in child order that checks v itself first and returns null when no view
     * of that type exists.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Items that are not GoodsModel are skipped, so only goods titles are compared.
     */
    static boolean shows(AdapterView<?> grid, String title) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            if (o instanceof GoodsModel && title.equals(((GoodsModel) o).getItem_name())) return true;
        }
        return false;
    }

    /**
     * Fails with a NullPointerException when no holder is bound at that position, for example a
     * tile scrolled out of view.
     */
    static View tile(Activity a, int position) {
        RecyclerView r = a.findViewById(R.id.my_recycler_view);
        return r.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img);
    }

    static void publishTab(MainActivity main) {
        // Tab index 3 of the TabWidget is the publish tab; without a login it starts the log-in
        // screen, and with one it opens the publish dialog.
        click(((android.widget.TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildAt(3));
        settle();
    }

    /** From the album button of PublishDialog to PublishActivity with n uploaded images. */
    static PublishActivity album(Activity host, int n) {
        dialogClick(R.id.tv_album);
        pick(host, n);
        PublishActivity p = open(PublishActivity.class, next(host));
        // Counted right after PublishActivity opens and before idle lets its queued work run, so
        // uploads waits for the n new images.
        int before = server.db.media.size();
        idle(100);
        uploads(before, n);
        return p;
    }

    /** Attributes, price, size, weight and count, then publish. */
    static void fillAndPublish(PublishActivity p, String title) {
        click(p.findViewById(R.id.ll_selectatrs));
        PublishAttrsActivity attrs = open(PublishAttrsActivity.class, next(p));
        // Picks item 0 of each of the five attribute grids; after the last pick the attribute
        // screen finishes itself, as the assertion checks.
        for (int id : new int[]{R.id.matgrid, R.id.catgrid, R.id.thmgrid, R.id.mastergrid, R.id.morgrid}) {
            ((GridView) attrs.findViewById(id)).performItemClick(null, 0, 0);
        }
        assertTrue(attrs.isFinishing());
        set(p, R.id.et_title, title);
        set(p, R.id.et_describe, "油润细腻");
        set(p, R.id.et_pirce, "880");
        set(p, R.id.et_l, "5");
        set(p, R.id.et_w, "3");
        set(p, R.id.et_weight, "20");
        // One tap on plus; the first test then expects item_number 2 in the saved row, so the
        // count field starts at 1.
        click(p.findViewById(R.id.iv_count_add));
        click(p.findViewById(R.id.bt_publish));
        // Publishing completes asynchronously; the activity finishes only after the server accepts
        // it.
        waitFor(p::isFinishing);
    }

    @Test
    public void publishGoodsFromTabThenEditFromDetails() throws Exception {
        images(2);
        MainActivity main = open(MainActivity.class);
        publishTab(main);
        // Without a login the publish tab opens the log-in screen instead of the dialog.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        loginAs(main, "13800000002");
        publishTab(main);
        PublishActivity p = album(main, 2);
        int before = server.db.media.size();
        // The recycler lists an image tile, a video tile, the images and a tip, so position 1
        // opens the video dialog; before is read first so the video upload is counted.
        click(tile(p, 1));          // tiles: "img", "vdo", the images, "tip"
        pickVideo(p);
        uploads(before, 1);
        String title = "籽料挂件" + System.nanoTime();
        fillAndPublish(p, title);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> g = server.db.find("goods", "item_name", title);
        // Account 13800000002 owns shop 2 in the seeded data, so the new row belongs to that shop.
        assertEquals(2, ((Number) g.get("shop_id")).intValue());
        String[] imgs = ((String) g.get("item_img")).split(",");
        assertEquals(2, imgs.length);
        // Each URL holds the media key after "/media/", whose 7 characters are skipped; every key
        // must be in media.
        for (String u : imgs) assertTrue(server.db.media.containsKey(u.substring(u.indexOf("/media/") + 7)));
        String video = (String) g.get("item_video");
        assertEquals("mp4 video bytes", new String(server.db.media.get(video.substring(video.indexOf("/media/") + 7))));
        assertEquals(880.0, ((Number) g.get("shop_price")).doubleValue(), 0);
        assertEquals(2, ((Number) g.get("item_number")).intValue());
        assertEquals("20", g.get("item_weight"));

        // A freshly opened main screen reloads its home grid, which must now list the new title.
        GridView home = open(MainActivity.class).findViewById(R.id.loadmore_gridview);
        assertTrue(shows(home, title));

        int id = ((Number) g.get("item_id")).intValue();
        int count = server.db.table("goods").size();
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", id));
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        // Scrolling to the last row lets the details screen finish laying out; for the owner's own
        // goods the buy-now button opens PublishActivity filled with the goods, as the title check
        // shows.
        list.setSelection(list.getCount() - 1);
        settle();
        click(d.findViewById(R.id.bt_buynow));
        PublishActivity e = open(PublishActivity.class, next(d));
        assertEquals(title, ((EditText) e.findViewById(R.id.et_title)).getText().toString());
        set(e, R.id.et_title, title + "改");
        click(e.findViewById(R.id.bt_publish));
        waitFor(e::isFinishing);
        assertEquals(title + "改", server.db.find("goods", "item_id", id).get("item_name"));
        // An edit updates the same item_id, so the goods table keeps its size.
        assertEquals(count, server.db.table("goods").size());
    }

    @Test
    public void publishNeedsTitleAndImage() {
        MainActivity main = open(MainActivity.class);
        loginAs(main, "13800000002");
        int count = server.db.table("goods").size();
        PublishActivity p = open(PublishActivity.class);
        // The title is checked before the images, so the empty form reports the title first and
        // the titled form then reports the image.
        click(p.findViewById(R.id.bt_publish));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        set(p, R.id.et_title, "无图商品");
        click(p.findViewById(R.id.bt_publish));
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(count, server.db.table("goods").size());
        assertFalse(p.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHintCellInAHolderThatShowedTheAddButtonDoesNothingWhenTapped() {
        PublishActivity p = open(PublishActivity.class);
        RecyclerView r = p.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = r.getAdapter();
        // One holder of view type 0 is bound to position 0, then rebound to the last position, the
        // hint cell; tapping its image must open no dialog, checked by the latest dialog staying
        // the same.
        RecyclerView.ViewHolder h = a.createViewHolder(r, 0);
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, a.getItemCount() - 1);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(h.itemView.findViewById(R.id.iv_img));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myGoodsReloadsOnPublishAndDelete() throws Exception {
        images(1);
        MainActivity main = open(MainActivity.class);
        loginAs(main, "13800000004");
        MyGoodsListActivity my = open(MyGoodsListActivity.class);
        GridView grid = my.findViewById(R.id.gridview);
        // The grid must list exactly the goods of shop 3, which the seeded account 13800000004
        // owns.
        int mine = server.db.where("goods", "shop_id", 3).size();
        assertEquals(mine, grid.getAdapter().getCount());

        // The right title text opens the publish dialog on my, so album then uses my as its host.
        click(my.findViewById(R.id.titlebar_right_txt));
        settle();
        String title = "翡翠平安扣" + System.nanoTime();
        fillAndPublish(album(my, 1), title);
        // The list reloads after a publish; waiting for one more item confirms it.
        waitFor(() -> grid.getAdapter().getCount() == mine + 1);
        assertTrue(shows(grid, title));

        int id = ((Number) server.db.find("goods", "item_name", title).get("item_id")).intValue();
        // Finds the grid position of the new goods by id; a missing item would make the loop run
        // past the end and fail.
        int at = 0;
        while (((GoodsModel) grid.getAdapter().getItem(at)).getItem_id() != id) at++;
        grid.performItemClick(null, at, at);
        GoodsDetailsActivity d = open(GoodsDetailsActivity.class, next(my));
        click(d.findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // After the delete is confirmed the list reloads with its original count, and the row is
        // gone from the server.
        waitFor(() -> grid.getAdapter().getCount() == mine);
        assertNull(server.db.find("goods", "item_id", id));
    }

    @Test
    public void countFieldEmptiedThenPlusGivesOne() {
        loginAs(open(MainActivity.class), "13800000002");
        PublishActivity p = open(PublishActivity.class);
        set(p, R.id.et_number, "");
        // With the count field emptied, plus treats it as zero and gives 1.
        click(p.findViewById(R.id.iv_count_add));
        assertEquals("1", ((EditText) p.findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void publishWithEmptyCountAsksForIt() {
        loginAs(open(MainActivity.class), "13800000002");
        PublishActivity p = open(PublishActivity.class);
        set(p, R.id.et_title, "空数量");
        set(p, R.id.et_number, "");
        click(p.findViewById(R.id.bt_publish));
        assertEquals("请填写商品数量", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
    }

    @Test
    public void imageClosedWhileUploadingLeavesTheOthers() throws Exception {
        loginAs(open(MainActivity.class), "13800000002");
        PublishActivity p = open(PublishActivity.class);
        File first = File.createTempFile("first", ".jpg");
        File second = File.createTempFile("second", ".jpg");
        Files.write(first.toPath(), "first image".getBytes());
        Files.write(second.toPath(), "second image".getBytes());
        int before = server.db.media.size();
        // Hands two local paths to the activity through the default EventBus, starting both
        // uploads without the picker.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belromex.yutianxia.event.GallerySelectEvent(
                new java.util.ArrayList<>(java.util.Arrays.asList(first.getPath(), second.getPath()))));
        // the user closes the second tile while the first image still uploads
        com.belromex.yutianxia.adapter.RecyclerViewImageAdapter.ViewImageAdapterCallBack tiles =
                org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(p, "rAdapter"), "callBack");
        // Tile 1 is closed before the uploads end; both still reach the server, so media grows by
        // two, but only the first URL stays in imageUrls.
        tiles.onCloseClick(1, second.getPath());
        uploads(before, 2);
        java.util.List<String> urls = org.robolectric.util.ReflectionHelpers.getField(p, "imageUrls");
        assertEquals(1, urls.size());
        assertEquals("first image", new String(server.db.media.get(urls.get(0).substring(urls.get(0).indexOf("/media/") + 7))));
    }

    /** A new account made through the app's own register path. */
    static void register(Activity a, String phone) {
        // One flag for each async call, each polled by waitFor before the next step.
        final boolean[] done = new boolean[2];
        Api.vercodeNum(phone, new NSCallback<CommonModel>(a, CommonModel.class) {
            public void onSuccess(CommonModel m) { done[0] = true; }
        });
        waitFor(() -> done[0]);
        // The test server stores each sent code in sms_codes, where it is read instead of being
        // received by SMS.
        String code = (String) server.db.find("sms_codes", "phone", phone).get("code");
        Api.register(phone, "123456", "123456", "新店主", code, new NSCallback<User>(a, User.class) {
            public void onSuccess(User u) { done[1] = true; }
        });
        waitFor(() -> done[1]);
    }

    /** Tap an identity image or the shop-image tile, choose the album, pick n images, wait for them. */
    static void upload(UserInfoEditActivity u, View tap, int n) {
        // The dialog's scan option leads to the picker here, whose result is handed back to u.
        click(tap);
        dialogClick(R.id.ll_dialog_scan);
        int before = server.db.media.size();
        pick(u, n);
        uploads(before, n);
    }

    /** Identity images, two shop images, city, area, name, description and address. */
    static void fillShopForm(UserInfoEditActivity u, String name) {
        // Each of the four identity image views takes one image, then shop-image tile 0 takes two.
        for (int id : new int[]{R.id.iv_s_img0, R.id.iv_s_img1, R.id.iv_s_img2, R.id.iv_s_img3}) upload(u, u.findViewById(id), 1);
        upload(u, tile(u, 0), 2);
        click(u.findViewById(R.id.ll_s_city));
        SelectCityActivity city = open(SelectCityActivity.class, next(u));
        ListView cities = city.findViewById(R.id.listview2);
        // Clicks the view of city row 0 built by the adapter, and area item 0 is picked next.
        click(cities.getAdapter().getView(0, null, cities));
        click(u.findViewById(R.id.ll_s_area));
        SelectAreaActivity area = open(SelectAreaActivity.class, next(u));
        ((AdapterView<?>) area.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        set(u, R.id.et_s_shopname, name);
        set(u, R.id.et_s_desc, "和田玉籽料");
        set(u, R.id.et_s_address, "玉石街8号");
    }

    @Test
    public void newShopApplicationWithoutStatusIsSaved() throws Exception {
        images(2);
        // 139 followed by eight zero-padded digits of nanoTime modulo 10^8, for example a
        // remainder of 1234 gives 13900001234, so each run registers a new account.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        MainActivity main = open(MainActivity.class);
        register(main, phone);
        loginAs(main, phone);
        UserInfoEditActivity u = open(UserInfoEditActivity.class);
        fillShopForm(u, "申请的玉铺");
        // Two more shop images; the second is removed while the first is still uploading.
        List<String> urls = ReflectionHelpers.getField(u, "imageUrls");
        // The second URL from the two shop images already uploaded, which must stay in place after
        // the removal.
        String kept = urls.get(1);
        click(tile(u, 0));
        dialogClick(R.id.ll_dialog_scan);
        int before = server.db.media.size();
        pick(u, 2);
        RecyclerView.Adapter a = ((RecyclerView) u.findViewById(R.id.my_recycler_view)).getAdapter();
        // A holder is built and bound for position 4, taken as the second of the newly picked
        // images, so its close button removes it while the uploads run.
        RecyclerView.ViewHolder h = a.createViewHolder(new android.widget.FrameLayout(u), a.getItemViewType(4));
        a.bindViewHolder(h, 4);
        click(h.itemView.findViewById(R.id.iv_close));
        uploads(before, 2);
        // Two earlier URLs plus the first new one make three; the kept URL stays at index 1 and
        // the new one lands at index 2 with the ShopImg_ prefix.
        assertEquals(3, urls.size());
        assertEquals(kept, urls.get(1));
        assertTrue(urls.get(2).startsWith(server.url() + "/media/ShopImg_"));
        click(u.findViewById(R.id.bt_s_save));
        settle();
        assertEquals("创建成功，等待后台审核", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.db.find("shops", "shop_name", "申请的玉铺"));
    }

    @Test
    public void openShopFromStatusPromptThenFeeUnpaid() throws Exception {
        images(2);
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        MainActivity main = open(MainActivity.class);
        register(main, phone);
        loginAs(main, phone);
        publishTab(main);
        // A new account has no shop, so the publish tab asks whether to apply; the positive button
        // opens the shop form.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未开店,是否申请开店 ？", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        UserInfoEditActivity u = open(UserInfoEditActivity.class, next(main));

        // Saving the empty form fails first on the front identity image.
        click(u.findViewById(R.id.bt_s_save));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        fillShopForm(u, "新开玉铺");
        click(u.findViewById(R.id.bt_s_save));
        // Saving creates the shop row and starts a payment through BCPay, whose lastBill is polled
        // until it holds a bill number.
        waitFor(() -> BCPay.lastBill != null && server.db.find("shops", "shop_name", "新开玉铺") != null
                && !BCPay.lastBill.billNum.isEmpty());

        Map<String, Object> me = server.db.find("users", "user_name", phone);
        Map<String, Object> shop = server.db.find("shops", "user_id", me.get("user_id"));
        assertEquals("新开玉铺", shop.get("shop_name"));
        for (String f : new String[]{"front_id_image", "back_id_image", "business_license", "hold_id_image"}) {
            assertTrue(f, ((String) shop.get(f)).startsWith(server.url() + "/media/"));
        }
        assertEquals(2, ((String) shop.get("shop_environments")).split(",").length);
        // Area item 0 was chosen, so the row stores the first shop_areas row's con_value.
        assertEquals(server.db.table("shop_areas").get(0).get("con_value"), shop.get("area_value"));
        assertTrue(text(u.getWindow().getDecorView()).contains((String) shop.get("city_label")));
        Map<String, Object> order = server.db.find("open_shop_orders", "shop_id", shop.get("shop_id"));
        assertEquals(BCPay.lastBill.billNum, order.get("sn"));
        // The fee is unpaid, so the shop stays at status 0 and the publish tab then asks for the
        // annual fee and deposit.
        assertFalse(BCPay.lastBill.paid);
        assertEquals(0, ((Number) shop.get("status")).intValue());

        publishTab(main);
        assertEquals("您还未缴纳年费和保证金，是否缴纳 ？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
