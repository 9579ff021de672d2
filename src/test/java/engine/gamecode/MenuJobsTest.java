/*
 * Drives the start menu, pause, exit dialog, options dialog, sound and vibrate settings, name
 * screen and menu list on a running game under Robolectric. Most tests call launch() from
 * GameCase, press menu buttons by their index from the top, and wait with host.until for a game
 * state or a dialog. The screens main starts are built with opened(), which checks the class of
 * the last started intent, and back() pauses and resumes main as if the user came back from them.
 * Settings and names are read back through the static main.save, and sound and vibration through
 * CResources.soundm and main.vibrator. The last test builds MenuList alone, without launching the
 * game.
 */
package engine.gamecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wiyun.ad.AdView;

import engine.frame.info.CDisplay;
import engine.gamecode.option.AboutMe;
import engine.gamecode.option.GameHelp;
import engine.gamecode.option.InputName;
import engine.gamecode.option.MenuList;
import engine.gamecode.option.Option;
import engine.gamecode.res.CResources;

import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The start menu, pause, exit and the option, about, help and name screens, reached from main. */
public class MenuJobsTest extends GameCase {

	/** G1: logo, then the start menu with the scaled art and sounds, saves and services set up. */
	@Test
	public void launchShowsStartMenu() {
		// Seeds the save file before launch() so that main can load the best score and the name on
		// start; the last two assertions of this test check that they arrived.
		RuntimeEnvironment.getApplication().getSharedPreferences("MySaveFile1", 0).edit()
				.putInt(main.SAVE_BEST_SCORE, 250).putString(main.SAVE_USERNAME, "Ann").commit();
		launch();
		assertEquals(205, game.gameState);
		assertEquals(1, game.menu.menuStyle);
		// The expected sizes are design sizes times the display's X scale, cut to int the same way
		// as the cast, so the check holds on any screen qualifier.
		CResources rs = CView.loadRs;
		assertEquals((int) (480 * CDisplay.getScaleX()), rs.map[9].getWidth());
		assertEquals((int) (60 * CDisplay.getScaleX()), rs.role[49].getHeight());
		// Ids 0 to 6 are expected to be loaded; IsOver reports true because sound starts switched
		// off, so nothing plays.
		for (int id = 0; id < 7; id++)
			assertTrue("loaded, silent while sound is off", CResources.soundm.IsOver(id));
		assertNotNull(main.scoreloop);
		assertNotNull(main.vibrator);
		// The ad view is expected as the second child of the game view's parent.
		assertTrue(((ViewGroup) host.activity.gameView.getParent()).getChildAt(1) instanceof AdView);
		assertEquals(250, game.ibestScore);
		assertEquals("Ann", host.activity.userName);
	}

	/** G3: the pause button, Back in play and leaving the activity pause; Resume goes on. */
	@Test
	public void pauseAndResume() {
		launch();
		press(1);
		play();
		tap(game.pause);
		menu(2);
		// The time is read while paused; after 100 ms of idling it must be exactly the same, hence
		// the delta of 0.
		float t = map.curTime;
		host.idle(100);
		assertEquals(t, map.curTime, 0);
		press(1);
		play();
		// After Resume the time counts down again, so waiting until it drops below the paused
		// value proves play goes on.
		host.until("time goes on", () -> map.curTime < t);

		host.key(KeyEvent.KEYCODE_BACK);
		menu(2);
		press(1);
		play();

		// Pausing the activity alone must bring up the pause menu; the resume afterwards leaves
		// main running for close().
		host.controller.pause();
		menu(2);
		host.controller.resume();
	}

	/** G6: Back on the start menu asks; Cancel stays; Exit and OK stop the loop and the process. */
	@Test
	public void exitDialog() {
		launch();
		host.key(KeyEvent.KEYCODE_BACK);
		host.until("exit dialog", () -> ShadowDialog.getLatestDialog() != null);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The negative button is Cancel; the 50 ms idle lets the dismissal run, after which the
		// game must still be at the start menu (state 205).
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.idle(50);
		assertFalse(d.isShowing());
		assertEquals(205, game.gameState);

		// Button 7, the last start menu entry, raises the same dialog object again, so the wait
		// polls d.isShowing instead of looking for a new dialog.
		press(7);
		host.until("exit dialog", d::isShowing);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Robolectric's ShadowProcess records the kill instead of ending the JVM, so the test can
		// go on to check that the loop thread stopped and the content was dropped.
		host.until("process ended", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(host.activity.gameView.gameloop.isAlive());
		assertEquals(null, host.activity.gameView.gameContent);
	}

	/**
	 * G7, G9, G10, G12: Option opens the options dialog: Help (Back closes it), Set, About (Exit
	 * closes it, More opens the developer's page), More games (the studio's page), Back.
	 */
	@Test
	public void optionsDialog() {
		launch();
		// Button 6 on the start menu opens the options dialog.
		press(6);
		host.until("options dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();

		d.findViewById(R.id.co_help).performClick();
		GameHelp help = opened(GameHelp.class);
		help.findViewById(R.id.helpbtn_exit).performClick();
		assertTrue(help.isFinishing());
		// Returning to main is needed before the next dialog button, since the dialog stays open
		// across the child screens.
		back();

		d.findViewById(R.id.co_set).performClick();
		opened(Option.class);
		back();

		d.findViewById(R.id.co_about).performClick();
		AboutMe about = opened(AboutMe.class);
		about.findViewById(R.id.aboutbtn_exit).performClick();
		assertTrue(about.isFinishing());
		back();
		d.findViewById(R.id.co_about).performClick();
		about = opened(AboutMe.class);
		// More closes About and starts a view intent from About itself, so the intent is read from
		// About's shadow.
		about.findViewById(R.id.aboutbtn_more).performClick();
		assertTrue(about.isFinishing());
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.developer.example/mobile.aspx", page.getDataString());
		back();

		// More games starts its view intent from main, not from a child screen.
		d.findViewById(R.id.co_more).performClick();
		page = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.gamestudio.example:8080/en/m/", page.getDataString());

		d.findViewById(R.id.co_back).performClick();
		assertFalse(d.isShowing());
	}

	/** G8: the sound and vibrate switches store 101 and 100, and sounds and vibration follow them. */
	@Test
	public void settings() {
		launch();
		press(6);
		host.until("options dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		// Before any switch is touched, sound and vibration are both expected off.
		assertTrue("no sound when off", CResources.soundm.IsOver(CResources.sfx_btn));
		assertFalse("no vibration when off", shadowOf(main.vibrator).isVibrating());

		d.findViewById(R.id.co_set).performClick();
		Option set = opened(Option.class);
		// Toggling each switch once stores 101 for on under its save key.
		click(set, "toggle_preference1");
		click(set, "toggle_preference2");
		assertEquals(101, main.save.getData(main.SAVE_SWITCH_SD, 0));
		assertEquals(101, main.save.getData(main.SAVE_SWITCH_VT, 0));
		// The preference with key "preference1" closes the Option screen.
		click(set, "preference1");
		assertTrue(set.isFinishing());
		back();
		// Background music must start once main is back with sound switched on.
		assertFalse("music when on", CResources.soundm.IsOver(CResources.sfx_bg));

		d.findViewById(R.id.co_back).performClick();
		// Reopening the options dialog with a button press now plays the button sound and vibrates
		// for 30 ms.
		press(6);
		host.until("options dialog", d::isShowing);
		assertFalse("sound when on", CResources.soundm.IsOver(CResources.sfx_btn));
		assertEquals(30, shadowOf(main.vibrator).getMilliseconds());

		d.findViewById(R.id.co_set).performClick();
		set = opened(Option.class);
		// The check box shows the stored on state when the screen is opened again.
		assertTrue(((CheckBoxPreference) set.findPreference("toggle_preference1")).isChecked());
		click(set, "toggle_preference1");
		// A second toggle stores 100 for off.
		assertEquals(100, main.save.getData(main.SAVE_SWITCH_SD, 0));
		click(set, "preference1");
		back();
		assertTrue("no music when off", CResources.soundm.IsOver(CResources.sfx_bg));
		d.findViewById(R.id.co_back).performClick();
		press(1);
		play();
		// Sound switched off also keeps play silent.
		assertTrue("no sound when off", CResources.soundm.IsOver(CResources.sfx_right));
	}

	/**
	 * Clicks a preference as the screen would, with the activity's own PreferenceScreen as the
	 * parent.
	 */
	static void click(PreferenceActivity a, String key) {
		a.findPreference(key).performClick(a.getPreferenceScreen());
	}

	/**
	 * G11: the name screen: an empty name and keys past 10 characters shake, Cancel closes, Enter
	 * and OK keep the name under the key main reads it from.
	 */
	@Test
	public void nameScreen() {
		launch();
		host.activity.startInputName();
		InputName in = opened(InputName.class);
		EditText field = (EditText) in.findViewById(R.id.inputtext);
		// An empty name must make OK shake the field and keep the screen open.
		field.setText("");
		in.findViewById(R.id.inputbtn_ok).performClick();
		assertNotNull("shakes", field.getAnimation());
		assertFalse(in.isFinishing());
		in.findViewById(R.id.inputbtn_cancel).performClick();
		assertTrue(in.isFinishing());
		// Cancel leaves the stored name at "user".
		assertEquals("user", main.save.getData(main.SAVE_USERNAME, ""));
		back();

		host.activity.startInputName();
		in = opened(InputName.class);
		field = (EditText) in.findViewById(R.id.inputtext);
		field.setText("abcdefghij");
		// The cursor goes to the end so that the next key would append an eleventh character; the
		// limit rejects it with a shake and the text stays at 10.
		field.setSelection(10);
		type(field, KeyEvent.KEYCODE_K);
		assertNotNull("shakes", field.getAnimation());
		assertEquals("abcdefghij", field.getText().toString());
		// Enter acts like OK and stores the field's text.
		type(field, KeyEvent.KEYCODE_ENTER);
		assertTrue(in.isFinishing());
		assertEquals("abcdefghij", main.save.getData(main.SAVE_USERNAME, ""));
		back();

		host.activity.startInputName();
		in = opened(InputName.class);
		((EditText) in.findViewById(R.id.inputtext)).setText("Bob");
		in.findViewById(R.id.inputbtn_ok).performClick();
		assertTrue(in.isFinishing());
		assertEquals("Bob", main.save.getData(main.SAVE_USERNAME, ""));
	}

	/**
	 * Sends a down and then an up event, the pair a hardware key press gives.
	 */
	static void type(EditText field, int code) {
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** The menu list: About shows its dialog, which OK closes; Start closes the list. */
	@Test
	public void menuListShowsAboutAndCloses() {
		MenuList list = Robolectric.buildActivity(MenuList.class).setup().get();
		list.findViewById(R.id.menubtn_about).performClick();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's dismissal run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
		list.findViewById(R.id.menubtn_start).performClick();
		assertTrue(list.isFinishing());
	}
}
