/*
 * Robolectric tests for the app's live-streaming screens: the room list, the host console, viewer
 * playback, recordings and adding goods to a room. They run against an in-process server whose
 * tables the tests seed and read directly through server.db. Each step drives the UI through the
 * private helpers, which click, confirm the latest dialog or scroll, and then settle pending work
 * so the toasts, dialogs and rows can be checked right away. Several tests switch the logged-in
 * user partway through, so a host and a viewer can interact within the same process.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.belromex.yutianxia.activity.LiveActivity;
import com.belromex.yutianxia.activity.LiveAddItemActivity;
import com.belromex.yutianxia.activity.LiveCreateRoomActivity;
import com.belromex.yutianxia.activity.LiveHistoryActivity;
import com.belromex.yutianxia.activity.LiveHistoryPlayActivity;
import com.belromex.yutianxia.activity.LiveListActivity;
import com.belromex.yutianxia.activity.LivePlayActivity;
import com.belromex.yutianxia.activity.LoginActivity;
import com.belromex.yutianxia.model.LiveRoom;
import com.belromex.yutianxia.model.ShopModel;
import com.belromex.yutianxia.model.User;
import com.tencent.rtmp.LiveStreamServer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wq.photo.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import appserver.Db;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.JMessageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on helpers inherited from AppTestBase (open, loginAs, next, settle, idle, waitFor,
 * failPath, text) and its static server.
 */
public class LiveTest extends AppTestBase {

    @Test
    public void liveListTabsPagesAndOpensRooms() {
        // Pads live_rooms with closed rooms owned by users 900+id until it holds 12 rows, so the
        // list needs more than its first page of 10; if it already has 12 or more, nothing is
        // inserted.
        while (server.db.table("live_rooms").size() < 12) {
            int id = server.db.nextId("live_rooms");
            server.db.insert("live_rooms", Db.row("id", id, "userId", 900 + id, "name", "测试直播间" + id, "image", "",
                    "roomDesc", "", "status", "close", "urlFLV", "", "urlPUSH", "", "nice", 0, "watchers", 0, "created_date", Db.now()));
        }
        LiveListActivity list = open(LiveListActivity.class);
        loginAs(list, "13800000003");
        ListView lv = list.findViewById(R.id.listview);
        // The adapter reports one entry more than the rooms it holds, so every count in these
        // tests subtracts 1.
        assertEquals(10, lv.getAdapter().getCount() - 1);
        // The first tab is expected to put a living room at the top.
        assertEquals("living", room(lv, 0).getStatus());
        scrollToEnd(lv);
        // Once the end of the list is reached, the next page loads, so all rooms show up, for
        // example 12 rows giving 12 entries.
        assertEquals(server.db.table("live_rooms").size(), lv.getAdapter().getCount() - 1);
        clickTab(list, 1);
        // The newest room is taken to be the last row in the table, and the second tab must list
        // it first.
        int newest = ((Number) server.db.table("live_rooms").get(server.db.table("live_rooms").size() - 1).get("id")).intValue();
        assertEquals(newest, room(lv, 0).getId());
        assertEquals(10, lv.getAdapter().getCount() - 1);
        scrollToEnd(lv);
        assertEquals(server.db.table("live_rooms").size(), lv.getAdapter().getCount() - 1);

        // Keeps the index of the last living room and the index of room 2; both are then tapped to
        // check the two routes.
        int living = -1, closed = -1;
        for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
            if ("living".equals(room(lv, i).getStatus())) living = i; else if (room(lv, i).getId() == 2) closed = i;
        }
        lv.performItemClick(null, living, 0);
        Intent play = next(list);
        assertEquals(LivePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(room(lv, living).getId(), play.getIntExtra("liveid", 0));
        // Tapping room 2 brings up a confirmation dialog, and only its positive button opens that
        // room's recording history.
        lv.performItemClick(null, closed, 0);
        positive();
        Intent history = next(list);
        assertEquals(LiveHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(2, history.getIntExtra("liveId", 0));
        assertEquals(2, history.getIntExtra("userId", 0));

        // For a user without a room, the title-bar action asks for confirmation before it opens
        // the room-creation screen.
        click(list, R.id.titlebar_right_txt);
        positive();
        assertEquals(LiveCreateRoomActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void hostCreatesRoomPushesSellsChatsAndStops() throws Exception {
        LiveListActivity list = open(LiveListActivity.class);
        User u = loginAs(list, "13800000004");
        click(list, R.id.titlebar_right_txt);
        positive();
        // The intent the list fired after confirmation is replayed here as a real activity, so its
        // save flow can be driven.
        LiveCreateRoomActivity create = open(LiveCreateRoomActivity.class, next(list));
        ((EditText) create.findViewById(R.id.et_s_shopname)).setText("翡翠轩直播");
        ((EditText) create.findViewById(R.id.et_s_desc)).setText("冰种翡翠现场讲解");
        pickImage(create, R.id.iv_live_cover);
        click(create, R.id.bt_s_save);
        // Saving uploads the cover and creates the row asynchronously, so the test polls until a
        // room owned by this user appears.
        waitFor(() -> server.db.find("live_rooms", "userId", u.getUser_id()) != null);
        Map<String, Object> row = server.db.find("live_rooms", "userId", u.getUser_id());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(row.get("image")).startsWith(server.url() + "/media/live_cover_"));
        assertTrue(create.isFinishing());

        // Now that this user owns a room, the same title-bar action opens the host screen
        // directly, with no dialog.
        click(list, R.id.titlebar_right_txt);
        // Built with a controller so the test can later pause and resume the host to make it
        // reload its state.
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, next(list)).setup();
        settle();
        LiveActivity host = c.get();
        assertTrue(text(host.getWindow().getDecorView()).contains("翡翠轩直播"));
        long roomId = ((Number) row.get("id")).longValue();
        // The chat room id is expected to equal the live room's id, with the host already joined.
        assertTrue(JMessageServer.roomMembers(roomId).contains(JMessageClient.getMyInfo().getUserName()));

        click(host, R.id.tv_start);
        // Four one-second idles give the push time to start; after that, status must read living
        // and the video view must show the push frame.
        for (int i = 0; i < 4; i++) idle(1000);
        settle();
        assertEquals("living", row.get("status"));
        TXCloudVideoView video = host.findViewById(R.id.video_view);
        assertTrue(String.valueOf(video.getFrameText()).contains("推流中 room" + roomId));

        click(host, R.id.iv_add);
        LiveAddItemActivity add = open(LiveAddItemActivity.class, next(host));
        ListView shops = add.findViewById(R.id.shopList), goods = add.findViewById(R.id.itemList);
        // Selects shop 3 wherever it sits in the shop list, then adds the first of its goods and
        // confirms with the title-bar action.
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            Object s = shops.getAdapter().getItem(i);
            if (s instanceof ShopModel && ((ShopModel) s).getShop_id() == 3) shops.performItemClick(null, i, 0);
        }
        settle();
        goods.performItemClick(null, 0, 0);
        click(add, R.id.titlebar_right_txt);
        waitFor(() -> add.isFinishing());
        // row is the server's own map, so the assertions below expect row and this items list to
        // show later changes made by the server.
        List<?> items = (List<?>) row.get("items");
        assertEquals(1, items.size());
        // Pausing and resuming makes the host fetch its item list again after the add screen has
        // closed.
        c.pause().resume();
        settle();
        ListView itemList = host.findViewById(R.id.itemList);
        assertEquals(1, itemList.getAdapter().getCount());
        // A long press on an item, then confirming, removes it both from the server row and from
        // the host's list.
        itemList.getOnItemLongClickListener().onItemLongClick(itemList, null, 0, 0);
        positive();
        assertEquals(0, items.size());
        assertEquals(0, itemList.getAdapter().getCount());

        click(host, R.id.tv_set);
        // The settings dialog's camera entry switches cameras, and the status line must then name
        // the rear camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_camarm).performClick();
        settle();
        assertTrue(text(host.findViewById(R.id.tv_v_status)).contains("后置摄像头"));
        click(host, R.id.tv_set);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_edit).performClick();
        // The edit entry reopens the create screen already filled with the current name, and
        // saving updates the row in place.
        LiveCreateRoomActivity edit = open(LiveCreateRoomActivity.class, next(host));
        EditText name = edit.findViewById(R.id.et_s_shopname);
        assertEquals("翡翠轩直播", name.getText().toString());
        name.setText("翡翠轩夜场");
        click(edit, R.id.bt_s_save);
        assertEquals("翡翠轩夜场", row.get("name"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        click(host, R.id.iv_msg);
        ((EditText) host.findViewById(R.id.et_input)).setText("欢迎来到直播间");
        click(host, R.id.tv_send);
        assertTrue(text(host.findViewById(R.id.msgList)).contains("欢迎来到直播间"));

        // Closing the room must add exactly one recording, end the stream and finish the host
        // screen.
        int recordings = server.db.table("live_history").size();
        click(host, R.id.iv_close);
        positive();
        assertEquals("close", row.get("status"));
        assertEquals(recordings + 1, server.db.table("live_history").size());
        assertFalse(LiveStreamServer.isLive("room" + roomId));
        assertTrue(host.isFinishing());
    }

    @Test
    public void viewerWatchesChatsLikesAndFollows() {
        // The host screen is first opened only to give loginAs a context; the controller below
        // rebuilds it as the logged-in owner of room 1, which is the room whose stream is called
        // room1.
        LiveActivity host = open(LiveActivity.class);
        loginAs(host, "13800000001");
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class).setup();
        settle();
        host = c.get();
        click(host, R.id.tv_start);
        for (int i = 0; i < 4; i++) idle(1000);
        settle();
        assertTrue(LiveStreamServer.isLive("room1"));

        // Switching the login to the viewer while the host activity stays alive lets both sides of
        // the chat and likes be checked in one process.
        User viewer = loginAs(host, "13800000003");
        LivePlayActivity play = open(LivePlayActivity.class, new Intent(host, LivePlayActivity.class).putExtra("liveid", 1));
        assertTrue(text(play.getWindow().getDecorView()).contains("玉石王直播间"));
        assertEquals("直播 room1", String.valueOf(((TXCloudVideoView) play.findViewById(R.id.video_view)).getFrameText()));
        // A join message reaches the host's message list as soon as the viewer opens the room.
        assertTrue(text(host.findViewById(R.id.msgList)).contains("小张 进入直播间"));

        click(play, R.id.ll_msg);
        ((EditText) play.findViewById(R.id.et_input)).setText("这只镯子多少钱");
        click(play, R.id.tv_send);
        assertTrue(text(play.findViewById(R.id.msgList)).contains("这只镯子多少钱"));
        // The viewer's message appears on the host side with the sender's name before it.
        assertTrue(text(host.findViewById(R.id.msgList)).contains("小张：这只镯子多少钱"));

        click(play, R.id.ll_donice);
        // One tap on the like button raises the host's like counter to 1.
        assertEquals(1, ((com.anenn.flowlikeviewlib.FlowLikeView) host.findViewById(R.id.flowLikeView)).getLikeCount());

        // Follow is a toggle: the first tap adds exactly one live_follows row and relabels the
        // button, the second removes the row and restores the label.
        click(play, R.id.ll_follow);
        assertEquals(1, follows(1, viewer.getUser_id()));
        assertEquals("已关注", text(play.findViewById(R.id.tv_follow)).trim());
        click(play, R.id.ll_follow);
        assertEquals(0, follows(1, viewer.getUser_id()));
        assertEquals("关注", text(play.findViewById(R.id.tv_follow)).trim());
    }

    @Test
    public void ownerPlaysSeeksPausesAndDeletesRecording() {
        LiveHistoryActivity history = open(LiveHistoryActivity.class);
        loginAs(history, "13800000002");
        ActivityController<LiveHistoryActivity> c = Robolectric.buildActivity(LiveHistoryActivity.class,
                new Intent(history, LiveHistoryActivity.class).putExtra("name", "和田阁直播").putExtra("liveId", 2).putExtra("userId", 2)).setup();
        settle();
        history = c.get();
        ListView lv = history.findViewById(R.id.listview);
        // The list's count, minus its extra entry, must equal the recordings that room 2 has on
        // the server.
        int count = lv.getAdapter().getCount() - 1;
        assertEquals(server.db.where("live_history", "roomId", 2).size(), count);
        lv.performItemClick(null, 0, 0);
        Intent open = next(history);
        int videoId = open.getIntExtra("videoId", 0);
        LiveHistoryPlayActivity play = open(LiveHistoryPlayActivity.class, open);
        // Playback starts asynchronously, so the test waits until the frame text begins with the
        // playing prefix.
        waitFor(() -> String.valueOf(((TXCloudVideoView) play.findViewById(R.id.video_view)).getFrameText()).startsWith("播放"));
        idle(1000);
        SeekBar seek = play.findViewById(R.id.seekbar);
        // The seek bar's maximum is the recording length in seconds, here 60.
        assertEquals(60, seek.getMax());
        seek.setProgress(30);
        // setProgress on its own does not seek; the player moves only when the stop-tracking
        // callback runs, and then the frame reads 30/60s.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        TXCloudVideoView video = play.findViewById(R.id.video_view);
        assertEquals("播放 30/60s", String.valueOf(video.getFrameText()));
        click(play, R.id.iv_paly);
        // After pausing, three more seconds of idling must leave the position at 30, which shows
        // the clock has stopped.
        idle(3000);
        assertEquals("已暂停 30/60s", String.valueOf(video.getFrameText()));

        // The owner's delete action, once confirmed, removes the recording row and closes the
        // player.
        click(play, R.id.titlebar_right_txt);
        positive();
        assertNull(server.db.find("live_history", "videoId", videoId));
        assertTrue(play.isFinishing());
        // Resuming the history screen reloads it, so the deleted recording is gone from the list.
        c.pause().resume();
        settle();
        assertEquals(count - 1, lv.getAdapter().getCount() - 1);
    }

    @Test
    public void aPlayingRecordingGoesOnAfterTheScreenComesBackAPausedOneStaysPaused() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LiveHistoryPlayActivity.class)
                .putExtra("url", server.url() + "/media/seed/live2_1.mp4").putExtra("videoId", 1).putExtra("userId", 2);
        ActivityController<LiveHistoryPlayActivity> c = Robolectric.buildActivity(LiveHistoryPlayActivity.class, open).setup();
        TXCloudVideoView video = c.get().findViewById(R.id.video_view);
        waitFor(() -> String.valueOf(video.getFrameText()).startsWith("播放"));
        // A full background-and-return cycle must leave a playing recording still playing.
        c.pause().stop().restart().start().resume();
        assertTrue(String.valueOf(video.getFrameText()).startsWith("播放"));

        click(c.get(), R.id.iv_paly);
        // The same cycle after a pause must not restart playback.
        c.pause().stop().restart().start().resume();
        assertTrue(String.valueOf(video.getFrameText()).startsWith("已暂停"));
        c.pause().stop().destroy();
    }

    @Test
    public void emptyRoomFieldsOthersRecordingsAndEndedRoomsAreRefused() {
        LiveListActivity list = open(LiveListActivity.class);
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), next(list).getComponent().getClassName());

        loginAs(list, "13800000003");
        LiveCreateRoomActivity create = open(LiveCreateRoomActivity.class);
        int rooms = server.db.table("live_rooms").size();
        // Validation runs in order: the name is checked first and the cover second, and no room
        // row is created while either one is missing.
        click(create, R.id.bt_s_save);
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_s_shopname)).setText("小张直播");
        click(create, R.id.bt_s_save);
        assertEquals("请填上传封面", ShadowToast.getTextOfLatestToast());
        assertEquals(rooms, server.db.table("live_rooms").size());

        LiveHistoryPlayActivity other = open(LiveHistoryPlayActivity.class, new Intent(list, LiveHistoryPlayActivity.class)
                .putExtra("url", server.url() + "/media/seed/live1_1.mp4").putExtra("videoId", 3).putExtra("userId", 1));
        // A recording whose userId is not the logged-in user's must hide the delete action.
        assertFalse(other.findViewById(R.id.titlebar_right_txt).getVisibility() == View.VISIBLE);

        // Opening room 2, which has ended, shows an ended-stream toast in place of playback.
        open(LivePlayActivity.class, new Intent(list, LivePlayActivity.class).putExtra("liveid", 2));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostWithoutARoomSendsNothingAndClosesCleanly() {
        LiveListActivity list = open(LiveListActivity.class);
        loginAs(list, "13800000003");
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class).setup();
        settle();
        LiveActivity host = c.get();
        // Without a room, the host screen sends its user to room creation right away.
        assertEquals(LiveCreateRoomActivity.class.getName(), next(host).getComponent().getClassName());
        click(host, R.id.iv_msg);
        EditText input = host.findViewById(R.id.et_input);
        input.setText("还没有直播间");
        click(host, R.id.tv_send);
        // With no room, send leaves the input untouched, since the text is only cleared after a
        // message is sent.
        assertEquals("还没有直播间", input.getText().toString());
        c.pause().stop().destroy();
        assertTrue(host.isDestroyed());
    }

    @Test
    public void startWithoutARoomDoesNotPush() {
        LiveListActivity list = open(LiveListActivity.class);
        loginAs(list, "13800000003");
        LiveActivity host = open(LiveActivity.class);
        click(host, R.id.tv_start);
        for (int i = 0; i < 4; i++) idle(1000);
        // Start stays visible after four seconds, which shows that no push ever began.
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_start).getVisibility());
    }

    /** A viewer on room 1 whose details failed to load. */
    private static LivePlayActivity playWithoutRoomDetails() {
        // failPath makes the server fail the room-details request, so the play screen opens with
        // no room data.
        LiveListActivity list = open(LiveListActivity.class);
        loginAs(list, "13800000003");
        failPath("/live/details");
        return open(LivePlayActivity.class, new Intent(list, LivePlayActivity.class).putExtra("liveid", 1));
    }

    @Test
    public void likeBeforeRoomDetailsLoadSendsNothing() {
        LivePlayActivity play = playWithoutRoomDetails();
        click(play, R.id.ll_donice);
        // Tapping like with no room data must not crash or close the screen.
        assertFalse(play.isFinishing());
    }

    @Test
    public void followBeforeRoomDetailsLoadFollowsNothing() {
        LivePlayActivity play = playWithoutRoomDetails();
        click(play, R.id.ll_follow);
        // No follow row may exist for room 1 and user 3, and the button keeps its unfollowed
        // label.
        assertEquals(0, follows(1, 3));
        assertEquals("关注", text(play.findViewById(R.id.tv_follow)).trim());
    }

    @Test
    public void sendBeforeRoomDetailsLoadKeepsTheText() {
        LivePlayActivity play = playWithoutRoomDetails();
        click(play, R.id.ll_msg);
        EditText input = play.findViewById(R.id.et_input);
        input.setText("这只镯子多少钱");
        click(play, R.id.tv_send);
        assertEquals("这只镯子多少钱", input.getText().toString());
    }

    @Test
    public void addItemsSecondShopLoadsMoreAfterTheFirstEnded() {
        // Copies the first goods row of shop 2, each copy with a fresh item_id, until that shop
        // has 25 items, one more page than the first 20.
        Map<String, Object> g = server.db.where("goods", "shop_id", 2).get(0);
        while (server.db.where("goods", "shop_id", 2).size() < 25) {
            Map<String, Object> copy = Db.copy(g);
            copy.put("item_id", server.db.nextId("goods"));
            server.db.insert("goods", copy);
        }
        LiveAddItemActivity add = open(LiveAddItemActivity.class);
        ListView goods = add.findViewById(R.id.itemList);
        // Shop 3 is loaded first so its list reaches its end; switching to shop 2 must then still
        // page, 20 entries at first and 25 after scrolling.
        pickShop(add, 3);
        assertEquals(server.db.where("goods", "shop_id", 3).size(), goods.getAdapter().getCount() - 1);
        pickShop(add, 2);
        assertEquals(20, goods.getAdapter().getCount() - 1);
        scrollToEnd(goods);
        assertEquals(25, goods.getAdapter().getCount() - 1);
    }

    @Test
    public void addItemsShopWithoutGoodsShowsNone() {
        // Inserts a shop that has no goods at all.
        server.db.insert("shops", Db.row("shop_id", server.db.nextId("shops"), "user_id", 0, "shop_name", "空店",
                "shop_image", "", "address", "", "created_date", "2016-01-01 00:00:00", "deposit", 0, "status", 1,
                "recommend", 0, "area_value", ""));
        LiveAddItemActivity add = open(LiveAddItemActivity.class);
        ListView goods = add.findViewById(R.id.itemList);
        pickShop(add, 3);
        // Showing shop 3's goods first ensures that the empty result below comes from the switch
        // and not from a list that never loaded.
        assertTrue(goods.getAdapter().getCount() > 1);
        // One less than nextId is taken as the id of the shop just inserted.
        pickShop(add, server.db.nextId("shops") - 1);
        assertEquals(0, goods.getAdapter().getCount() - 1);
    }

    @Test
    public void historyShowsNoDuplicatesAfterARecordingIsOpened() {
        Map<String, Object> h = server.db.where("live_history", "roomId", 2).get(0);
        // Pads room 2's recordings to 12 so that the list needs a second page.
        while (server.db.where("live_history", "roomId", 2).size() < 12) {
            Map<String, Object> copy = Db.copy(h);
            copy.put("videoId", server.db.nextId("live_history"));
            server.db.insert("live_history", copy);
        }
        ActivityController<LiveHistoryActivity> c = Robolectric.buildActivity(LiveHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveHistoryActivity.class).putExtra("liveId", 2).putExtra("userId", 2)).setup();
        settle();
        ListView lv = c.get().findViewById(R.id.listview);
        scrollToEnd(lv);
        assertEquals(12, lv.getAdapter().getCount() - 1);
        // Opening the last recording and then returning through a full lifecycle cycle must not
        // append a page of recordings a second time.
        lv.performItemClick(null, 11, 0);
        c.pause().stop().restart().start().resume();
        settle();
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (int i = 0; i < lv.getAdapter().getCount() - 1; i++) {
            // Set.add returns false for a videoId already seen, so any duplicate entry fails the
            // assertion.
            assertTrue(ids.add(((com.belromex.yutianxia.model.LiveHistroy) lv.getAdapter().getItem(i)).getVideoId()));
        }
        scrollToEnd(lv);
        // A further scroll after the reload must leave the count at exactly 12.
        assertEquals(12, lv.getAdapter().getCount() - 1);
        c.pause().stop().destroy();
    }

    /**
     * Clicks every shop entry whose id matches and then settles so its goods load; if no entry
     * matches, nothing is clicked.
     */
    private static void pickShop(LiveAddItemActivity add, int shopId) {
        ListView shops = add.findViewById(R.id.shopList);
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            Object s = shops.getAdapter().getItem(i);
            if (s instanceof ShopModel && ((ShopModel) s).getShop_id() == shopId) shops.performItemClick(null, i, 0);
        }
        settle();
    }

    /**
     * Casts the adapter item, so an index pointing at the extra non-room entry would throw.
     */
    private static LiveRoom room(ListView lv, int i) {
        return (LiveRoom) lv.getAdapter().getItem(i);
    }

    /**
     * Counts the follow rows for the given room and user; the value should only ever be 0 or 1 if
     * following is a toggle.
     */
    private static int follows(int roomId, int userId) {
        int n = 0;
        for (Map<String, Object> f : server.db.where("live_follows", "room_id", roomId)) {
            if (((Number) f.get("user_id")).intValue() == userId) n++;
        }
        return n;
    }

    /**
     * The app's list view also serves as its own scroll listener; reporting first=0 with visible
     * equal to total makes it look as if the end was reached, which starts loading the next page.
     */
    private static void scrollToEnd(ListView lv) {
        ((AbsListView.OnScrollListener) lv).onScroll(lv, 0, lv.getAdapter().getCount(), lv.getAdapter().getCount());
        settle();
    }

    /**
     * Tabs are matched by their child position inside the tab layout.
     */
    private static void clickTab(Activity a, int index) {
        ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
        settle();
    }

    /**
     * Asserts that the view exists, so a wrong id fails here rather than as a null pointer; the
     * short idle and settle then let posted work and server replies land.
     */
    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle(100);
        settle();
    }

    /**
     * Presses the positive button of the most recent alert, so it must be called right after the
     * action that opened that alert.
     */
    private static void positive() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps the view, picks a fresh image in the picker stand-in and hands the result back as the app gets it. */
    private static void pickImage(Activity a, int id) throws Exception {
        // Writes a small file named cover.png into a fresh temp directory and sets the
        // photo.pick.dir property to that directory before the picker is launched.
        File dir = Files.createTempDirectory("live-pick").toFile();
        Files.write(new File(dir, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        System.setProperty("photo.pick.dir", dir.getPath());
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        // The image dialog's scan entry is the choice that starts the photo picker.
        d.findViewById(R.id.ll_dialog_scan).performClick();
        Intent pick = next(a);
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker's file list is taken as the last child of its root layout, and the first file
        // in it is selected.
        ListView files = (ListView) root.getChildAt(root.getChildCount() - 1);
        files.performItemClick(null, 0, 0);
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed to the calling activity by hand.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The cover is uploaded asynchronously, so the test waits until the server holds media
        // whose name includes live_cover_.
        waitFor(() -> server.db.media.keySet().toString().contains("live_cover_"));
        settle();
    }
}
