/*
 * Checks CMotion's frame flipping, painting through a SurfaceHolder, and playing a set number of
 * times. Every frame comes from quad, a 4 by 2 bitmap whose corners can be told apart, so a pixel
 * read back shows which source corner was drawn there.
 */
package engine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceView;

import jalratec.spy.free.cn.ShadowGameSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class CMotionTest {

	/**
	 * The red channel is c. Green is 100 in the right half, where x is 2 or 3. Blue is 100 on the
	 * bottom row. Corner 0,0 is therefore c,0,0 and corner 3,1 is c,100,100.
	 */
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
		// After a horizontal mirror, 0,0 shows source pixel 3,0, which is c,100,0.
		m.flip(true);
		for (int i = 0; i < 2; i++) {
			assertEquals(Color.rgb(10 + 10 * i, 100, 0), pixel(m, i, 0, 0));
			assertEquals(Color.rgb(10 + 10 * i, 0, 100), pixel(m, i, 3, 1));
		}
		m.flip(false);
		for (int i = 0; i < 2; i++)
			assertEquals(Color.rgb(10 + 10 * i, 100, 100), pixel(m, i, 0, 0));
	}

	@Test
	@Config(shadows = ShadowGameSurface.class)
	public void paintToHolderPostsTheLockedCanvas() {
		SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
		ShadowGameSurface surface = Shadow.extract(view);
		// The shadowed surface is given the quad's 4 by 2 size so the whole frame lands on it.
		surface.create(4, 2);
		CMotion m = new CMotion(quad(10));
		m.setDraw(new Canvas(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)), null);
		m.paint(view.getHolder());
		// The unflipped bottom-right pixel must reach the shadow's screen, so the canvas locked
		// from the holder is the one posted.
		assertEquals(Color.rgb(10, 100, 100), surface.screen().getPixel(3, 1));
	}

	@Test
	public void showCountPlaysThatManyTimesThenHides() {
		CMotion m = new CMotion(new Bitmap[] { quad(10), quad(20) });
		// At play speed 0 the test expects one frame to advance on each paint.
		m.setPlaySpd(0);
		m.show(2);
		Canvas c = new Canvas(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++)
			m.paint(c);
		// Two plays of two frames take four paints, so after three paints the motion is still
		// shown.
		assertTrue("second play still going", m.bShow);
		m.paint(c);
		assertFalse(m.bShow);
	}
}
