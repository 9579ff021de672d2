/*
 * Tests the sound classes against Robolectric's media shadows. CMusicManager is taken through
 * play, pause, resume, stop and release. CSfxManager is checked to load a sound into a SoundPool
 * without playing it. CSfxMedia's stopAll is checked to release only the filled slots.
 */
package engine.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import jalratec.spy.free.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	final Context ct = RuntimeEnvironment.getApplication();

	/**
	 * Advances the main looper's clock by the given time, which is also how the shadow player's
	 * position moves.
	 */
	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void musicPlaysPausesResumesFromPauseAndStops() {
		// Every data source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		CMusicManager m = new CMusicManager(ct, R.raw.sd_bg);
		m.play();
		assertTrue(m.IsPlaying());
		idle(300);
		m.pause();
		assertFalse(m.IsPlaying());
		idle(400);
		m.resume();
		assertTrue(m.IsPlaying());
		idle(100);
		// 300 ms before the pause plus 100 ms after the resume gives 400. The 400 ms spent paused
		// do not count, so the music resumes where it paused.
		assertEquals(400, m.mMedia.getCurrentPosition());
		assertTrue(m.mMedia.isLooping());
		m.stop();
		assertFalse(m.IsPlaying());
		// Kept so the player's state can still be checked after release.
		MediaPlayer p = m.mMedia;
		m.release();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
	}

	@Test
	public void sfxLoadsIntoPoolAndPlays() {
		CSfxManager sfx = new CSfxManager(ct, 2);
		int id = sfx.init(R.raw.sd_btn);
		// Loading alone does not count as a play.
		assertFalse(shadowOf(sfx.mSoundPool).wasResourcePlayed(R.raw.sd_btn));
		sfx.play(id);
		assertTrue(shadowOf(sfx.mSoundPool).wasResourcePlayed(R.raw.sd_btn));
	}

	@Test
	public void sfxMediaStopAllReleasesFilledSlotsOnly() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Three slots but only two are filled, so stopAll must skip the empty one.
		CSfxMedia sfx = new CSfxMedia(ct, 3);
		sfx.init(R.raw.sd_btn);
		sfx.init(R.raw.sd_win);
		// Copied first so the test keeps both players whatever stopAll does to the array.
		MediaPlayer[] players = sfx.mediaArr.clone();
		sfx.stopAll();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[1]).getState());
	}
}
