/*
 * Starts ApiStubServer, builds IndexActivity through its full lifecycle, and idles the paused main
 * looper for three seconds so the first answers can fill the screen. It then measures and lays out
 * the window's root view at exactly 1080 by 1920, draws it into a bitmap of the same size and
 * writes that as a PNG; native graphics mode makes the drawing produce real pixels. The target
 * directory must already exist under the working directory, or opening the file fails.
 */
package com.pelnomex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the API stand-in server on loopback, then the main screen under Robolectric; prints
 * the texts on screen and saves target/main-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + ApiStubServer.start());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Screens.idleFor(3000);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws, and the quality of 100 has
        // no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + Screens.texts(root));
        System.out.println("Saved target/main-screen.png");
    }
}
