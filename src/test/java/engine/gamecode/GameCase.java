package engine.gamecode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import engine.bitmap.CMotion;

import jalratec.spy.free.cn.GameHost;
import jalratec.spy.free.cn.ShadowGameSurface;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game launched from main as a user starts it, and the user's moves: taps on the menu buttons
 * and on the mini-map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class, qualifiers = "w480dp-h854dp-mdpi")
public abstract class GameCase {

	GameHost host;
	CGameContent game;
	CMap map;

	/** Launches main and waits for the logo, then the start menu. */
	void launch() {
		host = new GameHost();
		// Waits on the logo before the start menu, so both launch stages are checked in order.
		host.until("logo", () -> host.game().logo != null);
		host.untilStartMenu();
		game = host.game();
		map = game.map;
		// Style 1 is the start menu, as launchShowsStartMenu asserts.
		menu(1);
	}

	@After
	public void close() throws InterruptedException {
		if (host != null)
			host.close();
	}

	/** Waits until the menu of the style is up and takes taps. */
	void menu(int style) {
		// isOpen is part of the wait so that a tap sent right after is taken.
		host.until("menu " + style, () -> game.gameState == 205 && game.menu.menuStyle == style
				&& game.menu.menuState == CMenu.MS_SHOW && game.controller.isOpen());
	}

	/** Waits until play goes on and takes taps. */
	void play() {
		host.until("play", () -> game.gameState == 200 && game.controller.isOpen());
	}

	void tap(CMotion m) {
		// Taps the centre: a motion 40 wide at x 100 gets x 120.
		host.tap(m.getX() + m.getWidth() / 2, m.getY() + m.getHeight() / 2);
	}

	/** Taps menu button i, counted from 1 at the top. */
	void press(int i) {
		tap(game.menu.btn[i]);
	}

	/** Taps the mini-map where the spy is and waits until the caught spy is done with. */
	void catchSpy() {
		tap(map.roleCatch);
		// 206 is the state right after a catch; once it ends, the next step starts from play or a
		// menu.
		host.until("spy down", () -> game.gameState != 206);
	}

	/** Taps the mini-map well away from the spy. */
	void miss() {
		// Taps the far side: x 420 when the spy is left of 240, else 40; 240 is half the 480dp
		// width.
		host.tap(map.roleCatch.getX() < 240 ? 420 : 40, map.mapShow.getY() + 100);
	}

	/** Builds the activity main started last, checking its class. */
	<T extends Activity> T opened(Class<T> cls) {
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The user leaves main for another screen and comes back. */
	void back() {
		// Pause and resume run back to back, as on leaving and returning.
		host.controller.pause().resume();
	}
}
