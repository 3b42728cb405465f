package com.bellalor.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bellalor.android.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app as the launcher does (or with the deep link given as
 * -Dstart.uri, or the activity given as -Dstart.activity), lets it route, prints the screen it ends on (also to target/start/screen.txt) and
 * draws it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "");
        Intent intent = uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // -Dstart.activity names another entry, such as the checkout's example caller
        intent.setClassName(ApplicationProvider.getApplicationContext(), System.getProperty("start.activity", SplashActivity.class.getName()));
        Activity screen = AppDriver.launch(intent);
        report(screen);
    }

    static void report(Activity screen) throws IOException {
        File folder = new File("target/start");
        StringBuilder text = new StringBuilder(screen.getClass().getName()).append('\n');
        for (String line : AppDriver.texts(screen)) {
            text.append("  ").append(line).append('\n');
        }
        folder.mkdirs();
        Files.write(new File(folder, "screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(text);

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(folder, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
