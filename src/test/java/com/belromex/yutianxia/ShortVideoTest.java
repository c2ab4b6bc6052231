/*
 * Tests for the short-video screens check the web-based list and player, creating a video with its
 * upload, and the user's own list with paging. `get` fetches a page from the test server, so links
 * the app handled can be compared with the HTML itself. Creation goes through `SellTest` helpers
 * that click, pick a video and wait for uploads, then the `videos` table and `server.db.media` are
 * checked. `OtherOrderVideos` serves a picked video whose path column comes last, so the picker
 * must find the path by column name.
 */
package com.belromex.yutianxia;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.belromex.yutianxia.activity.ShortVideoCreateActivity;
import com.belromex.yutianxia.activity.ShortVideoListActivity;
import com.belromex.yutianxia.activity.ShortVideoMyActivity;
import com.belromex.yutianxia.activity.ShortVideoPlayActivity;
import com.belromex.yutianxia.api.Api;
import com.belromex.yutianxia.model.SuccessComm;
import com.belromex.yutianxia.net.NSCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoTest extends AppTestBase {

    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The `\A` delimiter makes `Scanner` return the whole stream as one token. An empty
            // response throws `NoSuchElementException` instead of returning "".
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void listLinkOpensPlayerAndCreatedVideoShowsInMine() throws Exception {
        ShortVideoListActivity list = open(ShortVideoListActivity.class);
        WebView web = SellTest.find(list.getWindow().getDecorView(), WebView.class);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/web/h5/video/list?project=yutianxia", page);
        // The first `href` on the list page is handed to the `WebViewClient` as if tapped; the app
        // must catch it and start the player.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page));
        assertTrue(m.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, m.group(1));
        Intent play = next(list);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        ShortVideoPlayActivity player = open(ShortVideoPlayActivity.class, play);
        String shown = shadowOf(SellTest.find(player.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The player loads the same link with "&os=android" added, and that page must contain a
        // `<video` tag.
        assertEquals(m.group(1) + "&os=android", shown);
        assertTrue(get(shown).contains("<video"));

        loginAs(list, "13800000003");
        SellTest.click(list.findViewById(R.id.titlebar_right_icon));
        ShortVideoCreateActivity create = open(ShortVideoCreateActivity.class, next(list));
        // The media count before the pick is passed to `SellTest.uploads` along with 1.
        int before = server.db.media.size();
        SellTest.click(create.findViewById(R.id.iv_addvideo));
        SellTest.pickVideo(create);
        SellTest.uploads(before, 1);
        // The `nanoTime` suffix makes the title unique, so `find` locates only this row.
        String title = "白玉打灯" + System.nanoTime();
        ((EditText) create.findViewById(R.id.et_title)).setText(title);
        SellTest.click(create.findViewById(R.id.bt_publish));
        waitFor(create::isFinishing);
        Map<String, Object> v = server.db.find("videos", "title", title);
        String url = (String) v.get("videoUrl");
        // The media key is whatever follows "/media/", a 7-character prefix: ".../media/abc" gives
        // "abc". The stored bytes must be the picked video's.
        assertEquals("mp4 video bytes", new String(server.db.media.get(url.substring(url.indexOf("/media/") + 7))));
        assertEquals(3, ((Number) v.get("userId")).intValue());

        ShortVideoMyActivity mine = open(ShortVideoMyActivity.class);
        assertTrue(text(mine.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void createNeedsTitleAndUploadedVideo() {
        ShortVideoCreateActivity create = open(ShortVideoCreateActivity.class);
        loginAs(create, "13800000003");
        int count = server.db.table("videos").size();
        SellTest.click(create.findViewById(R.id.bt_publish));
        // An empty title is checked before the video: the title message comes first, then with a
        // title the video message, and no row is added.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_title)).setText("没有视频");
        SellTest.click(create.findViewById(R.id.bt_publish));
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(count, server.db.table("videos").size());
        assertNull(server.db.find("videos", "title", "没有视频"));
    }

    @Test
    public void myVideosLoadMoreAddsTheNextPage() {
        ShortVideoMyActivity first = open(ShortVideoMyActivity.class);
        loginAs(first, "13800000001");
        // Creates videos for user 1 through `Api`, waiting for each callback, until there are at
        // least 13. That is more than one page of 10.
        while (server.db.where("videos", "userId", 1).size() < 13) {
            final boolean[] done = {false};
            Api.videoCreate(1, "手镯" + System.nanoTime(), server.url() + "/media/seed/video1.mp4",
                    new NSCallback<SuccessComm>(first, SuccessComm.class) {
                        public void onSuccess(SuccessComm s) { done[0] = true; }
                    });
            waitFor(() -> done[0]);
        }
        int total = server.db.where("videos", "userId", 1).size();
        ShortVideoMyActivity mine = open(ShortVideoMyActivity.class);
        ListView list = mine.findViewById(R.id.listview);
        // Footer views are subtracted so only video rows are counted.
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
        // Selecting row 9 reaches the end of the first page; the next page must arrive, capped at
        // two pages (20).
        list.setSelection(9);
        waitFor(() -> list.getCount() - list.getFooterViewsCount() > 10);
        assertEquals(Math.min(total, 20), list.getCount() - list.getFooterViewsCount());
    }

    @Test
    public void myVideoOpensThePlayerPageTheListLinksTo() throws Exception {
        ShortVideoMyActivity mine = open(ShortVideoMyActivity.class);
        loginAs(mine, "13800000001");
        // The screen is opened again after the login so its list loads for user 1.
        mine = open(ShortVideoMyActivity.class);
        ListView list = mine.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        String url = next(mine).getStringExtra("url");
        assertTrue(url.endsWith("&os=android"));
        // With the suffix removed, the link must appear as an `href` on the public list page, so
        // both screens point at the same player page.
        String link = url.substring(0, url.length() - "&os=android".length());
        assertTrue(link, get(server.url() + "/web/h5/video/list?project=yutianxia").contains("href=\"" + link + "\""));
    }

    /** A media provider that answers its columns in its own order, the path last. */
    public static class OtherOrderVideos extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Columns are `_id`, display name, then the data path. The path comes from the URI's
            // `path` query parameter, so any file can be served.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA});
            c.addRow(new Object[]{1, "clip.mp4", uri.getQueryParameter("path")});
            return c;
        }
        public String getType(Uri uri) { return "video/mp4"; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedVideoIsReadFromItsPathColumn() throws Exception {
        ShortVideoCreateActivity create = open(ShortVideoCreateActivity.class);
        loginAs(create, "13800000003");
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), "picked video bytes".getBytes());
        SellTest.click(create.findViewById(R.id.iv_addvideo));
        SellTest.dialogClick(R.id.ll_dialog_local);
        Intent request = next(create);
        // Registered under the authority the result URI uses. The encoded file path rides in that
        // URI, so the uploaded bytes prove the path column was read.
        Robolectric.setupContentProvider(OtherOrderVideos.class, "other.videos");
        int before = server.db.media.size();
        shadowOf(create).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://other.videos/v?path=" + Uri.encode(f.getPath()))));
        SellTest.uploads(before, 1);
        // The uploaded URL is read from the activity's `videoUrl` field to find the stored bytes.
        String url = (String) ReflectionHelpers.getField(create, "videoUrl");
        assertEquals("picked video bytes", new String(server.db.media.get(url.substring(url.indexOf("/media/") + 7))));
    }
}
