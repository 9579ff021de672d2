/*
 * Checks that CActivity lifts the keyguard when it is created and puts it back when it is
 * destroyed. The keyguard service is put into restricted input mode before the activity is built.
 * The test then reads the keyguard lock that the activity holds, through its shadow, after setup
 * and again after destroy.
 */
package engine.frame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class CActivityTest {

	@Test
	public void keyguardLiftedOnCreateIsRestoredOnDestroy() {
		KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.KEYGUARD_SERVICE);
		// Put into restricted input mode before the activity is built, so creation sees a locked
		// keyguard.
		shadowOf(km).setinRestrictedInputMode(true);
		ActivityController<CActivity> screen = Robolectric.buildActivity(CActivity.class).setup();
		ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(screen.get().mKeyguardLock);
		// After setup the activity's lock must be disabled.
		assertFalse(lock.isEnabled());
		// with the keyguard off the system leaves restricted input mode
		shadowOf(km).setinRestrictedInputMode(false);
		screen.pause().stop().destroy();
		// Destroy must enable the lock again.
		assertTrue(lock.isEnabled());
	}
}
