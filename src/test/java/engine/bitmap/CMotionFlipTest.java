package engine.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CMotionFlipTest {

	static Bitmap quad(int c) {
		Bitmap b = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 2; y++)
				b.setPixel(x, y, Color.rgb(c, x / 2 * 100, y * 100));
		return b;
	}

	static int pixel(CMotion m, int frame, int x, int y) {
		return Convert.drawableToBitmap(m.actionList.get(0).frameList.get(frame).drawable).getPixel(x, y);
	}

	@Test
	public void flipMirrorsEveryFrame() {
		CMotion m = new CMotion(new Bitmap[] { quad(10), quad(20) });
		m.flip(true);
		for (int i = 0; i < 2; i++) {
			assertEquals(Color.rgb(10 + 10 * i, 100, 0), pixel(m, i, 0, 0));
			assertEquals(Color.rgb(10 + 10 * i, 0, 100), pixel(m, i, 3, 1));
		}
		m.flip(false);
		for (int i = 0; i < 2; i++)
			assertEquals(Color.rgb(10 + 10 * i, 100, 100), pixel(m, i, 0, 0));
	}
}
