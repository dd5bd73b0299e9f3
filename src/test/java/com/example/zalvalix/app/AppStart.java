package com.example.zalvalix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import testutil.AppTest;

/**
 * The start command (README): MyApplication and MainActivity from the manifest, with the stand-in
 * server on this machine; prints the screen that shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void startApp() throws Exception {
        start();
        Fragment shown = screen();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
