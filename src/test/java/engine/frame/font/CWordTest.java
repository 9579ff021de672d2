/*
 * Builds words with CWord from a small grid font and checks the result in a CMotionManager. The
 * tests paint it to a bitmap and check the motions' positions, the glyph in each cell, and that a
 * letter missing from the table still takes up its place.
 */
package engine.frame.font;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import engine.bitmap.CMotionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CWordTest {

	final String[] letters = { "a", "b", "c" };
	final int[] cells = { 6, 2, 8 }; // 1-based cell numbers

	/** A 4 x 2 grid of 10 px cells, cell n filled with colour n + 1. */
	static Bitmap font() {
		Bitmap font = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// Cell n sits at column n % 4 and row n / 4. Cell 5, 1-based 6, covers x and y 10 to 19
		// and is filled with colour 6, so a 1-based cell number equals its red value.
		for (int n = 0; n < 8; n++)
			for (int px = 0; px < 100; px++)
				font.setPixel(n % 4 * 10 + px % 10, n / 4 * 10 + px / 10, Color.rgb(n + 1, 0, 0));
		return font;
	}

	@Test
	public void wordIsCutFromGridFontAndSpaced() {
		CMotionManager mm = new CMotionManager();
		// Origin 5,7 on a 4 by 2 grid, with each letter 12 pixels to the right of the one before
		// it.
		new CWord(mm, 5, 7, font(), "cab", letters, cells, 4, 2, 12);

		assertEquals(3, mm.getSize());
		Bitmap screen = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
		mm.paint(new Canvas(screen));
		int[] expect = { 8, 6, 2 }; // c, a, b
		for (int i = 0; i < 3; i++) {
			// Letter i starts at 5 + 12 * i, so the third letter is at x 29.
			assertEquals(5 + 12 * i, mm.getMotion(i).getX(), 0);
			assertEquals(7, mm.getMotion(i).getY(), 0);
			// y 12 lies inside a 10 pixel glyph drawn from y 7, and x + 5 is its middle.
			assertEquals(Color.rgb(expect[i], 0, 0), screen.getPixel(5 + 12 * i + 5, 12));
			// x + 11 falls in the 2 pixel gap after a 10 pixel glyph, which stays transparent.
			assertEquals(0, screen.getPixel(5 + 12 * i + 11, 12));
		}
	}

	@Test
	public void letterMissingFromFontKeepsItsPlaceBlank() {
		CMotionManager mm = new CMotionManager();
		new CWord(mm, 0, 0, font(), "a b", letters, cells, 4, 2, 12);
		// The space is not in the letter table, yet it still adds a motion, so b keeps the third
		// place.
		assertEquals(3, mm.getSize());
		Bitmap screen = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		mm.paint(new Canvas(screen));
		// The space's place at x 12 stays empty.
		assertEquals(0, screen.getPixel(12 + 5, 5));
		// b is drawn at 24, so it is shifted and not pulled left into the gap.
		assertEquals(Color.rgb(2, 0, 0), screen.getPixel(24 + 5, 5));
	}
}
