/*
 * Renders each tab's decor view into an ARGB_8888 bitmap and saves it as a PNG. Nothing is
 * asserted, so the test fails only if starting, switching tabs or writing throws.
 */
package com.syrotec.timekiller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric and writes a picture of each of its five tabs (README: start).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void run() throws Exception {
        start();
        for (int i = 0; i < 5; i++) {
            tab(i);
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; each run overwrites the file, and the
            // target directory must already exist.
            File file = new File("target/tab" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getAbsolutePath());
        }
    }
}
