package jalratec.spy.free.cn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import engine.gamecode.CGameContent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the game: builds main, creates its surface, runs the main looper while the
 * game thread runs, and delivers touches and keys. Tests use it under
 * {@code @Config(shadows = ShadowGameSurface.class, qualifiers = "w480dp-h854dp-mdpi")}.
 */
public class GameHost {

	public final ActivityController<main> controller;
	public final main activity;
	final ShadowGameSurface surface;

	public GameHost() {
		// The game's sounds need media info, or ShadowMediaPlayer cannot play them.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		// This is the ShadowGameSurface only when the test's @Config names it as a shadow.
		surface = Shadow.extract(activity.gameView);
		// 480 × 854 px matches the w480dp-h854dp-mdpi qualifiers, where mdpi is one pixel per dp.
		surface.create(480, 854);
	}

	public CGameContent game() {
		return activity.gameView.gameContent;
	}

	/** Runs the main looper until the condition holds, failing after 30 s. */
	public void until(String what, BooleanSupplier condition) {
		// Real time, because the game thread runs on the wall clock, not on the looper's clock.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			// Each round runs the looper for at least 10 ms before the condition is checked again.
			idle(10);
		}
	}

	/** Runs the main looper for the given real time. */
	public void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// A do-while, so the looper runs at least once even for 0 ms.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep gives the game thread time to run between looper passes.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** The start menu is up and takes input. */
	public void untilStartMenu() {
		// game() is checked first because the content may not exist yet.
		until("start menu", () -> game() != null && game().gameState == 205
				&& game().controller.isOpen());
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up get the same time, with no meta keys pressed.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// Gives the game time to take the touch before the next one arrives.
		idle(20);
	}

	public void key(int keyCode) {
		// Only the key press is sent, with no release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(20);
	}

	public Bitmap screen() {
		return surface.screen();
	}

	public void saveScreen(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Stops the game thread. */
	public void close() throws InterruptedException {
		if (activity.gameView.gameloop != null) {
			activity.gameView.gameloop.setRunning(false);
			// The wait is bounded so a stuck game thread cannot hang the test.
			activity.gameView.gameloop.join(5000);
		}
	}
}
