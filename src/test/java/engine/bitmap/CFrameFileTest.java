/*
 * Writes a 6 by 3 PNG to a temporary file, loads it into a CFrame by path and checks the size that
 * is read. Then it paints the frame at 2,1 on a 10 by 10 bitmap and checks that the pixels land
 * shifted by that offset.
 */
package engine.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CFrameFileTest {

	@Test
	public void frameLoadsImageFromFile() throws Exception {
		Bitmap src = Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.BLUE);
		// A single red pixel at the bottom-right corner marks the image's far edge.
		src.setPixel(5, 2, Color.RED);
		File png = File.createTempFile("frame", ".png");
		png.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(png)) {
			src.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CFrame f = new CFrame(png.getPath());
		assertEquals(6, f.getWidth(), 0);
		assertEquals(3, f.getHeight(), 0);
		Bitmap screen = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		f.paint(new Canvas(screen), 2, 1);
		assertEquals(Color.BLUE, screen.getPixel(2, 1));
		// Source pixel 5,2 moved by the offset 2,1 lands at 7,3.
		assertEquals(Color.RED, screen.getPixel(7, 3));
		// One column past the image's right edge, so the pixel keeps the transparent 0 of a new
		// bitmap.
		assertEquals(0, screen.getPixel(8, 3));
	}
}
