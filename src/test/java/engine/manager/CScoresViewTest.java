/*
 * Draws CScoresView onto a 300x330 bitmap after filling its first four bars, then counts pixels of
 * a colour in horizontal bands. The header and all ten rows must show text; rows 0 to 2 must be
 * red, magenta and cyan, and row 3 and the empty rows white.
 */
package engine.manager;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import engine.data.sql.MyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CScoresViewTest {

	static int count(Bitmap b, int top, int bottom, int color) {
		int n = 0;
		for (int y = top; y < bottom; y++)
			for (int x = 0; x < b.getWidth(); x++)
				if ((b.getPixel(x, y) | 0xFF000000) == color) n++; // any alpha
		return n;
	}

	@Test
	public void drawsHeaderAndTenRowsColouringTopThree() {
		CScoresView v = new CScoresView(RuntimeEnvironment.getApplication());
		int[] colors = { Color.RED, Color.MAGENTA, Color.CYAN, Color.WHITE };
		for (int i = 0; i < 4; i++) {
			MyData d = new MyData();
			d.time = "12:30";
			d.level = 3;
			d.score = 900 - i;
			v.barList.get(i).setData(i + 1, d);
		}
		Bitmap b = Bitmap.createBitmap(300, 330, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		assertTrue(count(b, 0, 11, Color.WHITE) > 20); // header, baseline 10
		for (int i = 0; i < 10; i++) { // row i has its baseline at 40 + 30 i
			int c = i < 4 ? colors[i] : Color.WHITE;
			// For row 0 the band runs from y 30 to 40, ending on its baseline at 40; each later
			// row moves it down 30.
			assertTrue("row " + i, count(b, 30 + 30 * i, 41 + 30 * i, c) > 20);
		}
	}
}
