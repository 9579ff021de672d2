package engine.scoreloop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The host's part for the service screens: delivers the answers, builds the screens the app starts. */
final class Screens {
	/** A fresh service with the player's balance; nothing current. */
	static void reset(int balance) {
		Service.reset(balance);
		// The current challenge is static and would carry over between tests.
		SL_ScoreloopManager.resetCurrentChallenge();
		// Drops starts left by an earlier test so next sees only this test's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int balance() {
		return Session.getCurrentSession().getBalance().getAmount();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Builds the screen the app asked for last, which must be a cls. */
	static <T extends Activity> ActivityController<T> next(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
		// Idles so the work the screen posts on start is done before it is read.
		idle();
		return screen;
	}

	/** The screen goes behind another and comes back when that one finishes. */
	static void comeBack(ActivityController<?> screen) {
		// Goes through stop and restart, the path a screen takes on returning from behind another.
		screen.pause().stop().restart().resume();
		idle();
	}

	static User me() {
		return Session.getCurrentSession().getUser();
	}

	/** A view of a screen, or of a view such as a tab's content. */
	static View view(Object screen, int id) {
		// Tab content is outside the activity's window, so it is searched from the view.
		return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
	}

	static String text(Object screen, int id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	static void click(Object screen, int id) {
		view(screen, id).performClick();
		idle();
	}

	/** The rows of a list, each as its texts of ids joined by spaces. */
	static List<String> rows(Object screen, int listId, int... ids) {
		ListView list = (ListView) view(screen, listId);
		List<String> rows = new ArrayList<String>();
		// A list with no adapter gives no rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// A null convert view builds each row anew, whether or not it is on screen.
			View row = list.getAdapter().getView(i, null, list);
			String s = "";
			for (int id : ids) {
				// Texts are joined by single spaces, with none leading.
				s += (s.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
			}
			rows.add(s);
		}
		return rows;
	}

	static void pick(Object screen, int listId, int position) {
		ListView list = (ListView) view(screen, listId);
		// The position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
