/*
 * Single Robolectric run that builds MainActivity through setup, lets the paused main looper run
 * two seconds of posted work, then draws the decor view into a bitmap and saves it as a PNG.
 */
package com.miderix.antivirussecurity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miderix.antivirussecurity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app in Robolectric, the host here, as the launcher would, and writes a picture of
 * its window to target/main-screen.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Two seconds of main-looper time let the intro and its fade play out, so the picture
		// shows the menu rather than a half-faded screen.
		shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws.
		OutputStream out = new FileOutputStream("target/main-screen.png");
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
