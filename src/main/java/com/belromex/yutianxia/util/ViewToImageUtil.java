package com.belromex.yutianxia.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a whole list, headers and footers included, into one long image and saves it as a PNG.
 */
public class ViewToImageUtil {

    public interface OnImageSavedCallback {
        void onFinishCallback(String path);
    }

    /**
     * Every row of the list is laid out at the list's width and drawn one under another on a
     * white background. The PNG goes to the app folder's ImageCache, and the callback gets its
     * path.
     */
    public static void generateImage(ListView listView, OnImageSavedCallback callback) {
        ListAdapter adapter = listView.getAdapter();
        int width = listView.getWidth();
        int height = 0;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            height += row.getMeasuredHeight();
            rows.add(row);
        }

        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            canvas.translate(0, row.getMeasuredHeight());
        }
        // Header and footer rows are the list's own views, so the list lays them out again.
        listView.requestLayout();

        File fold = new File(FileUtil.getFoder().getAbsolutePath() + "/ImageCache/");
        if (!fold.exists()) {
            fold.mkdirs();
        }
        File file = new File(fold, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onFinishCallback(file.getAbsolutePath());
    }
}
