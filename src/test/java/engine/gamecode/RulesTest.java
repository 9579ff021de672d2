/*
 * Checks the rules the menus and taps rest on, without the game loop: the menu tables map to
 * doPress actions through their position in BTN_ALL_STR, the point hit tests include their edges
 * and accept hidden motions, and SaveManager reads back what it wrote. Robolectric supplies Bitmap
 * and SharedPreferences.
 */
package engine.gamecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import engine.bitmap.CMotion;
import engine.collide.CollideManager;
import engine.data.CData;
import engine.file.SaveManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu tables, the hit tests and the saves the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** The doPress action of each entry: its position in BTN_ALL_STR. */
	static int[] actions(int[] menu) {
		// An entry not found in BTN_ALL_STR keeps -1; one found twice fails the assertion at its
		// second match.
		int[] a = new int[menu.length];
		for (int i = 0; i < menu.length; i++) {
			a[i] = -1;
			for (int j = 0; j < CData.BTN_ALL_STR.length; j++)
				if (CData.BTN_ALL_STR[j] == menu[i]) {
					assertEquals("entry once in BTN_ALL_STR", -1, a[i]);
					a[i] = j;
				}
		}
		return a;
	}

	@Test
	public void menuTablesGiveTheirActions() {
		// Mapping the full table onto itself proves its 15 entries are all distinct.
		assertEquals(15, actions(CData.BTN_ALL_STR).length);
		// For example, the third start menu entry sits at position 12 in BTN_ALL_STR, so pressing
		// it runs action 12.
		assertArrayEquals(new int[] { 0, 1, 12, 13, 14, 2, 6 }, actions(CData.BTN_START));
		assertArrayEquals(new int[] { 7, 9, 11 }, actions(CData.BTN_PASS));
		assertArrayEquals(new int[] { 10, 8, 11 }, actions(CData.BTN_PAUSE));
		assertArrayEquals(new int[] { 8, 9, 11 }, actions(CData.BTN_LOSS));
		assertArrayEquals(new int[] { 8, 9, 11 }, actions(CData.BTN_OVER));
	}

	@Test
	public void hitTestsTakeEdgesAndHiddenMotions() {
		CollideManager cm = new CollideManager();
		// Edges are inclusive: both (0,0) and (10,10) hit the square from 0 to 10, while 10.5
		// falls outside.
		assertTrue(cm.collidePoint2Squre(0, 0, 0, 0, 10, 10));
		assertTrue(cm.collidePoint2Squre(10, 10, 0, 0, 10, 10));
		assertFalse(cm.collidePoint2Squre(10.5f, 5, 0, 0, 10, 10));
		assertFalse(cm.collidePoint2Squre(5, -1, 0, 0, 10, 10));

		// A 40x60 motion at (100,200) covers x from 100 to 140 and y from 200 to 260, both ends
		// included; hiding it must not stop the hits.
		CMotion m = new CMotion(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
		m.setPos(100, 200);
		m.hide();
		assertTrue(cm.collidePoint2Motion(120, 230, m));
		assertTrue(cm.collidePoint2Motion(140, 260, m));
		assertFalse(cm.collidePoint2Motion(99, 230, m));
		assertFalse(cm.collidePoint2Motion(120, 261, m));
	}

	@Test
	public void saveReadsBack() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
		SaveManager save = new SaveManager();
		// The fields are set directly so SaveManager works on a fresh preferences file of the
		// test.
		save.gameStoreData = prefs;
		save.editor = prefs.edit();
		assertEquals(7, save.getData("n", 7));
		assertEquals("d", save.getData("s", "d"));
		save.updateData("n", 42);
		save.updateData("s", "Ann");
		assertEquals(42, save.getData("n", 0));
		assertEquals("Ann", save.getData("s", ""));
		// The value must already be in the preferences, not only in the editor.
		assertEquals(42, prefs.getInt("n", 0));
	}
}
