package engine.gamecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.data.CData;

import jalratec.spy.free.cn.main;

import org.junit.Test;

/** A round from the start menu, and where rounds lead: catch or miss, pass, loss, next level. */
public class RoundTest extends GameCase {

	/** G2: the spy walks and the time drains; a miss refills the time, a catch scores. */
	@Test
	public void catchAndMiss() {
		launch();
		press(1);
		play();
		int x = map.mapx, y = map.mapy;
		// curTime counts down from fullTime; 150 below it shows it drains.
		host.until("time drains", () -> map.curTime < map.fullTime - 150);
		assertTrue("spy walks", map.mapx != x || map.mapy != y);

		long start = System.currentTimeMillis();
		miss();
		assertTrue("a tap holds the main thread only until the game reads it",
				System.currentTimeMillis() - start < 300);
		// A miss counts one wrong and marks hint 0 with action 2; a catch marks action 1.
		assertEquals(1, map.iwrong);
		assertEquals(2, map.catchedHint[0].getActionId());
		assertTrue("time refilled", map.curTime > map.fullTime - 150);

		tap(map.roleCatch);
		// The state is 206 as soon as the tap returns, before the cage is down.
		assertEquals(206, game.gameState);
		host.until("cage", () -> map.state == 2);
		assertEquals(CData.CAGE_SHOW_Y, (int) map.roleCage.getY());
		// Play resumes once the cage is shown.
		play();
		assertEquals(1, map.iright);
		assertEquals(1, map.catchedHint[1].getActionId());
		// 100 is the catch score; the rest is the time left, added in steps of 5.
		int bonus = game.icurScore - 100;
		assertTrue("remaining time as score", bonus > 0 && bonus % 5 == 0);
	}

	/** G4: five marks with two misses pass; Continue gives the next map, a faster spy, no marks, full time. */
	@Test
	public void passAndNextLevel() {
		launch();
		press(1);
		play();
		// Three catches and two misses fill the five marks.
		for (int i = 0; i < 3; i++) {
			catchSpy();
			play();
		}
		miss();
		host.until("time drains", () -> map.curTime < map.fullTime - 150);
		miss();
		menu(0);

		press(1);
		play();
		assertTrue("time refilled", map.curTime > map.fullTime - 100);
		assertEquals(1, map.ilevel);
		assertEquals(1, map.mapShow.getActionId());
		assertEquals(0, map.iCatched);
		for (int i = 0; i < 5; i++)
			assertEquals(0, map.catchedHint[i].getActionId());
		tap(game.pause);
		menu(2);
		// Called directly while paused, so only this step moves the spy.
		map.roleMove(1, 0);
		assertEquals("the AI's unit step walks 2 at level 1", 2, map.spdx);
	}

	/**
	 * G5: three misses lose and a better score is the new record; Restart plays from 0 and running
	 * out of time loses to the game-over menu, the best score kept; Menu gives the start menu.
	 */
	@Test
	public void lossRestartAndMenu() {
		launch();
		press(1);
		play();
		catchSpy();
		play();
		catchSpy();
		play();
		miss();
		miss();
		miss();
		menu(3);
		// The first lost round's score is also the record, so both saves hold it.
		int best = game.icurScore;
		assertEquals(best, main.save.getData(main.SAVE_BEST_SCORE, 0));
		assertEquals(best, main.save.getData(main.SAVE_CUR_SCORE, 0));

		press(1);
		play();
		assertEquals(0, game.icurScore);
		// Nothing is tapped, so the round ends when time runs out, with curTime at 1.
		menu(4);
		assertEquals(1, (int) map.curTime);
		assertEquals(best, main.save.getData(main.SAVE_BEST_SCORE, 0));
		assertEquals(0, main.save.getData(main.SAVE_CUR_SCORE, 0));

		// Button 3 on the game-over menu goes back to the start menu.
		press(3);
		menu(1);
	}
}
