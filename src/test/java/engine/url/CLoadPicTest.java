/*
 * Serves a 3×2 green PNG from a local JDK HttpServer and has CLoadPic fetch it. The test checks
 * that a dialog shows while loading, that doWhat runs, that the dialog closes and that the decoded
 * bitmap matches.
 */
package engine.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class CLoadPicTest {

	@Test
	public void picLoadsOverHttpThenDoWhat() throws Exception {
		Bitmap src = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/p.png", ex -> {
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		server.start();
		try {
			Activity act = Robolectric.buildActivity(Activity.class).setup().get();
			// An array, so the anonymous subclass can set the flag.
			final boolean[] done = { false };
			CLoadPic pic = new CLoadPic(act) {
				public void doWhat() {
					done[0] = true;
				}
			};
			pic.startLoadPic("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png", false);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The load finishes off the main thread, so the test polls for up to about 10 s. It
			// idles the main looper each time so that results posted there can run.
			for (int i = 0; i < 1000 && !done[0]; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(done[0]);
			assertFalse(dialog.isShowing());
			assertEquals(3, pic.bitmap.getWidth());
			// PNG is lossless, so the pixel comes back exactly green.
			assertEquals(Color.GREEN, pic.bitmap.getPixel(1, 1));
		} finally {
			// Stops at once, even when an assertion fails.
			server.stop(0);
		}
	}
}
