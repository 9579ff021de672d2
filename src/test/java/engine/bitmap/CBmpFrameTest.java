/*
 * Cuts the map00 drawable into an 8 by 8 grid and checks the tiles splitBmp returns. Each tile
 * must keep its list index as gid, have the cell size, sit on a grid cell whose column times 8
 * plus row equals its id, and hit-test points inside that cell. At least one tile must have left
 * its home cell.
 */
package engine.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalratec.spy.free.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CBmpFrameTest {

	@Test
	public void splitShufflesTilesAndHitTestsCurrentPlace() {
		CBmpFrame f = new CBmpFrame(RuntimeEnvironment.getApplication().getResources(), R.drawable.map00);
		// Integer division, so a map whose width is not a multiple of 8 loses its leftover pixels
		// in the tile size.
		int ws = f.width / 8, hs = f.height / 8;
		ArrayList<CBmpSqure> list = f.splitBmp(8, 8);

		assertEquals(64, list.size());
		HashSet<Integer> places = new HashSet<Integer>();
		CBmpSqure moved = null;
		for (int k = 0; k < 64; k++) {
			CBmpSqure t = list.get(k);
			assertEquals(k, t.gid);
			assertEquals(ws, t.bmp.getWidth());
			assertEquals(hs, t.bmp.getHeight());
			// tiles are made column by column: index = column * 8 + row
			assertEquals(0, t.x % ws);
			assertEquals(0, t.y % hs);
			assertEquals(t.x / ws * 8 + t.y / hs, t.id);
			places.add(t.id);
			// A point one pixel inside the top-right corner of the tile's current cell.
			assertTrue(t.isCollide(t.x + ws - 1, t.y + 1));
			if (t.id != k) moved = t;
		}
		// 64 different ids show that the tiles fill every cell, with none shared.
		assertEquals(64, places.size());
		assertTrue(moved != null);
		// The home cell comes from gid: for gid 10, column 1 and row 2, so the probe is at ws + 1,
		// 2 * hs + 1, and a moved tile must not hit it.
		assertFalse(moved.isCollide(moved.gid / 8 * ws + 1, moved.gid % 8 * hs + 1));
	}
}
