/*
 * Holds a dim-screen wake lock that also turns the screen on, and if the lock screen is showing,
 * asks to leave it and disables the keyguard; both happen in onCreate and are undone in onDestroy.
 * The keyguard flag carries to onDestroy whether unlockPhone actually disabled the keyguard.
 * moreApps opens a URL through an ACTION_VIEW intent.
 */
package engine.frame;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;

import engine.frame.info.CInfo;

public class CActivity extends Activity {

	Context context = this;

	PowerManager pm = null;
	PowerManager.WakeLock mWakeLock = null;

	KeyguardManager km = null;
	KeyguardManager.KeyguardLock mKeyguardLock = null;
	/**
	 * Set only when unlockPhone disabled the keyguard, so onDestroy re-enables it only in that
	 * case.
	 */
	boolean bKeyguardDisabled = false;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		powerUp();
		unlockPhone();
	}

	public void moreApps(String url)
	{
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	private void powerUp()
	{
		pm = (PowerManager)getSystemService(POWER_SERVICE);
		// Releases an earlier lock before replacing it, so a repeated call does not leave the old
		// lock held.
		if (mWakeLock != null)
		{
			mWakeLock.release();
		}
		mWakeLock = pm.newWakeLock(
			PowerManager.ACQUIRE_CAUSES_WAKEUP |
				PowerManager.SCREEN_DIM_WAKE_LOCK, "my tag");
		mWakeLock.acquire();
		CInfo.LogD("CActivity", "powerUp");
	}

	private void unlockPhone()
	{
		km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		mKeyguardLock = km.newKeyguardLock("TEST");
		// With no lock screen up, the keyguard is left alone and the flag stays false.
		if (km.inKeyguardRestrictedInputMode())
		{
			km.exitKeyguardSecurely(new KeyguardManager.OnKeyguardExitResult()
			{
				public void onKeyguardExitResult(boolean success)
				{
					if (success)
					{
						CInfo.LogD(this.toString(), "onKeyguardExitResult success");
					}
					else
					{
						CInfo.LogD(this.toString(), "onKeyguardExitResult ! success");
					}
				}
			});
			CInfo.LogD(this.toString(), "inKeyguardRestrictedInputMode - disableKeyguard");
			mKeyguardLock.disableKeyguard();
			bKeyguardDisabled = true;
		}
		CInfo.LogD("CActivity", "unlockPhone");
	}

	public void onDestroy()
	{
		// Uses mWakeLock from onCreate, so onCreate must have run before this. Once the keyguard
		// is disabled the restricted mode is off, so the lock's own state decides.
		if (bKeyguardDisabled)
		{
			mKeyguardLock.reenableKeyguard();
		}
		if (mWakeLock.isHeld())
		{
			mWakeLock.release();
		}
		super.onDestroy();
	}

}
