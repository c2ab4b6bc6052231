package com.belromex.yutianxia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belromex.yutianxia.activity.LauncherActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app server stand-in, then runs the app from its launcher
 * as Android would, HApplication, LauncherActivity with its count-down, then MainActivity, and
 * writes a picture of each screen into target/screens (a text dump where nothing can be drawn).
 * Its name does not end in Test, so `mvn test` does not run it; `-Dtest=StartApp` does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("app server: " + server.url());
        LauncherActivity launcher = open(LauncherActivity.class);
        show(launcher, "1-launcher");
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent intent = next(launcher);
        MainActivity main = open(MainActivity.class, intent);
        settle();
        show(main, "2-main-home");
    }

    private static void show(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + name + ": " + activity.getClass().getName());
        System.out.println(text(root));
        try (FileWriter out = new FileWriter(new File(dir, name + ".txt"))) {
            out.write(text(root));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: target/screens/" + name + ".png");
    }
}
