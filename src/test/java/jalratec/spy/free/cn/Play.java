package jalratec.spy.free.cn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The start: runs the game from its launcher activity until the start menu is shown and writes the
 * screen to target/screen.png. Run with {@code mvn -B test -Dtest=Play}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class, qualifiers = "w480dp-h854dp-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		GameHost host = new GameHost();
		host.untilStartMenu();
		// A few more frames are drawn after the menu opens, before the screen is saved.
		host.idle(300);
		host.saveScreen(new File("target/screen.png"));
		// Stops the game thread so it does not outlive the test.
		host.close();
	}
}
