/*
 * Starts the servers and launches the app, and once the first page shows it prints the page name,
 * the translated title and the translated texts of the form's components. It then renders the
 * window's decor view into a bitmap and saves it as a PNG. The title is read through onEdt, and
 * the two empty onEdt calls are there only to let the form paint before the window is drawn.
 */
package com.jallarex.client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jallarex.client.statistics.Localizer;
import com.sun.lwuit.h_2;
import com.sun.lwuit.s;

/**
 * The start command (see the README; not a test, so the normal test run skips it): starts the
 * stand-in servers, launches the app, waits until the first page shows, prints the shown form's
 * title and the texts of its components as shown, and saves the window to target/start-window.png
 * (drawn with Robolectric's native graphics, which draw text).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness
{
    @Test
    public void start() throws Exception
    {
        System.out.println("Game server stand-in on " + HOST + ":" + server.getPort() + ", tiles on " + tiles.getBaseUrl());
        startApp();
        // the title label, the one child of the form's first child, its title area
        String title = onEdt(() -> ((s) ((h_2) form().d(0)).d(0)).getText());
        // the form painted after it showed
        onEdt(() -> null);
        onEdt(() -> null);
        System.out.println("Page " + page() + ", title \"" + Localizer.translate(title) + "\"");
        for (String text : texts())
            {
                System.out.println("  " + Localizer.translate(text));
            }
        View window = activity.get().getWindow().getDecorView();
        // The decor view must already be laid out; with a width or height of zero, createBitmap
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target", "start-window.png");
        try (OutputStream out = new FileOutputStream(png))
            {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        System.out.println("Window saved to " + png.getAbsolutePath());
    }
}
