// Stand-in for the wq photo picker's screen (com.wq.photo.PhotoPickActivity): lists the image files
// of a folder (system property photo.pick.dir, else the app's external Pictures dir), newest first.
// Single pick: a tap returns that file. Multi pick: taps check up to the maximum, "完成" returns them.
// The result is RESULT_OK with the extra "data" (ArrayList<String> of paths); back cancels.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.wq.photo.widget.PickConfig;

public class PhotoPickActivity extends Activity {
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int maxSize;
    private int mode;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle config = getIntent().getBundleExtra(PickConfig.EXTRA_PICK_BUNDLE);
        if (config == null) config = new Bundle();
        maxSize = Math.max(1, config.getInt(PickConfig.EXTRA_MAX_SIZE, 9));
        mode = config.getInt(PickConfig.EXTRA_PICK_MODE, PickConfig.MODE_SINGLE_PICK);

        File dir = folder();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String n = f.getName().toLowerCase(Locale.US);
                if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")
                        || n.endsWith(".gif") || n.endsWith(".webp") || n.endsWith(".bmp"))) {
                    images.add(f);
                }
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : a.getName().compareTo(b.getName());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mode == PickConfig.MODE_MULTIP_PICK) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(chosen);
                }
            });
            bar.addView(done);
        }
        root.addView(bar);

        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setPadding(pad, pad, pad, pad);
            empty.setText("没有图片: " + (dir == null ? "" : dir.getAbsolutePath()));
            root.addView(empty);
        }
        ListView list = new ListView(this);
        final Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position).getAbsolutePath();
                if (mode != PickConfig.MODE_MULTIP_PICK) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < maxSize) {
                    chosen.add(path);
                } else {
                    Toast.makeText(PhotoPickActivity.this, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                }
                updateTitle();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
    }

    private File folder() {
        String p = System.getProperty("photo.pick.dir");
        if (p != null && !p.isEmpty()) return new File(p);
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private void updateTitle() {
        title.setText(mode == PickConfig.MODE_MULTIP_PICK
                ? "选择图片 " + chosen.size() + "/" + maxSize : "选择图片");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, new ArrayList<>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(PhotoPickActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(8), dp(4), dp(8), dp(4));
                ImageView thumb = new ImageView(PhotoPickActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
                TextView name = new TextView(PhotoPickActivity.this);
                name.setPadding(dp(8), 0, dp(8), 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox check = new CheckBox(PhotoPickActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
            }
            File f = images.get(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 8;
            Bitmap b = BitmapFactory.decodeFile(f.getAbsolutePath(), o);
            thumb.setImageBitmap(b);
            ((TextView) row.getChildAt(1)).setText(f.getName());
            CheckBox check = (CheckBox) row.getChildAt(2);
            check.setVisibility(mode == PickConfig.MODE_MULTIP_PICK ? View.VISIBLE : View.GONE);
            check.setChecked(chosen.contains(f.getAbsolutePath()));
            return row;
        }
    }
}
