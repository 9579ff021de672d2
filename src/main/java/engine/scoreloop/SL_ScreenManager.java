package engine.scoreloop;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The one list of open online service screens, so the screen that starts a round can close the
 * others.
 */
public class SL_ScreenManager {
	private static final SL_ScreenManager screenManager = new SL_ScreenManager();
	private final List<Activity> screens = new ArrayList<Activity>();

	public static SL_ScreenManager getScreenManager() {
		return screenManager;
	}

	/**
	 * Screens push themselves on every start; those finished since are dropped here.
	 */
	public void pushActivity(final Activity activity) {
		// Finished screens are dropped first so the list does not keep holding them.
		for (Iterator<Activity> i = screens.iterator(); i.hasNext();) {
			if (i.next().isFinishing()) {
				i.remove();
			}
		}
		// A restarted screen is not added twice.
		if (!screens.contains(activity)) {
			screens.add(activity);
		}
	}

	public void popAllActivityExceptOne(final Activity keep) {
		// keep stays open and becomes the only entry, even if it was never pushed.
		for (Activity activity : screens) {
			if (activity != keep) {
				activity.finish();
			}
		}
		screens.clear();
		screens.add(keep);
	}
}
