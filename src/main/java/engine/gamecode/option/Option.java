/*
 * Builds a settings screen in code. onCreate first makes the click listener and then sets the
 * screen from createPreferenceHierarchy, which adds check boxes for sound and vibration plus a
 * back item. Each check box starts from a value read through main.save and writes a new one there
 * when toggled, with 101 meaning on and 100 meaning off. The back item and the Back key both run
 * exitOption and the garbage collector before the screen closes.
 */
package engine.gamecode.option;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.WindowManager;

import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.main;

//--------------------------------------------------------------------
/**
 * class intro: option screen with sound and vibrate switches
 */
public class Option extends PreferenceActivity {

	// **************************************************
	Context context = this;
	/**
	 * Compared by reference in the click listener to tell which item was clicked; assigned in
	 * createPreferenceHierarchy.
	 */
	Preference resume_item;
	/**
	 * Must exist before createPreferenceHierarchy runs, because that method hands it to
	 * resume_item; onCreate keeps this order.
	 */
	Preference.OnPreferenceClickListener onPreferenceClickListener;
	CheckBoxPreference cbp_sound, cbp_vibrate;

	class CheckPreferenceClickListener implements
			Preference.OnPreferenceClickListener {
		/**
		 * Only the back item closes the screen; for any other preference the click is just marked
		 * handled by returning true.
		 */
		public boolean onPreferenceClick(Preference preference) {
			if (preference == resume_item) {
				exitOption();
				// ***************
				System.gc();
				System.gc();
				System.gc();
				Option.this.finish();
			}
			return true;
		}
	}

	// --------------------------------------------------------------------
	protected void onCreate(Bundle savedInstanceState) {

		// **************************************************************************
		super.onCreate(savedInstanceState);

		// Set on the window before any content, so the screen opens full-screen without the status
		// bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		onPreferenceClickListener = new CheckPreferenceClickListener();
		// **************************************************************************

		setPreferenceScreen(createPreferenceHierarchy());
		// **************************************************************************
	}

	// --------------------------------------------------------------------
	private PreferenceScreen createPreferenceHierarchy() {
		// ----------------------------------------
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(
				this);

		// ----------------------------------------
		{
			PreferenceCategory inlinePrefCat = new PreferenceCategory(this);
			inlinePrefCat.setTitle(R.string.option_sound);
			// The category is added to the root first, so it already has a PreferenceManager when
			// its own check boxes are attached to it.
			root.addPreference(inlinePrefCat);
			// -----------------------------------------------------
			cbp_sound = new CheckBoxPreference(this);
			cbp_sound.setKey("toggle_preference1");
			cbp_sound.setTitle(R.string.option_sound);
			cbp_sound.setSummary(R.string.option_soundcontent);
			
			// The box is attached before setChecked below, so the main.save value replaces any
			// state restored under this key during attachment.
			inlinePrefCat.addPreference(cbp_sound);
			// -----------------------------------------------------
			if (main.save.getData(main.SAVE_SWITCH_SD, 0)==101)
				cbp_sound.setChecked(true);
			else
				cbp_sound.setChecked(false);
			// -----------------------------------------------------
			cbp_sound
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

								@Override
								public boolean onPreferenceChange(
										Preference pre, Object newValue) {
									// This runs before the box changes, so isChecked() still holds
									// the old state. Checked means the box is being turned off and
									// stores 100; unchecked means it is being turned on and stores
									// 101. Returning true lets the change happen.
									if (cbp_sound.isChecked())
										main.save.updateData(main.SAVE_SWITCH_SD, 100);
									else
										main.save.updateData(main.SAVE_SWITCH_SD, 101);
									return true;
								}
							});
			// -----------------------------------------------------
			cbp_vibrate = new CheckBoxPreference(this);
			cbp_vibrate.setKey("toggle_preference2");
			cbp_vibrate.setTitle(R.string.option_vibrate);
			cbp_vibrate.setSummary(R.string.option_vibratecontent);
			
			inlinePrefCat.addPreference(cbp_vibrate);
			// -----------------------------------------------------
			if (main.save.getData(main.SAVE_SWITCH_VT, 0)==101)
				cbp_vibrate.setChecked(true);
			else
				cbp_vibrate.setChecked(false);
			// -----------------------------------------------------
			cbp_vibrate
					.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

								@Override
								public boolean onPreferenceChange(
										Preference pre, Object newValue) {
									// Same old-state rule as the sound box, written to
									// SAVE_SWITCH_VT: checked now stores 100, unchecked stores
									// 101.
									if (cbp_vibrate.isChecked())
										main.save.updateData(main.SAVE_SWITCH_VT,
												100);
									else
										main.save.updateData(main.SAVE_SWITCH_VT,
												101);
									return true;
								}
							});
			// ----------------------------------------
		}
		// ----------------------------------------
		{
			PreferenceCategory dialogBasedPrefCat = new PreferenceCategory(this);
			dialogBasedPrefCat.setTitle("");
			root.addPreference(dialogBasedPrefCat);
			// ----------------------------------------------------------------
			resume_item = new Preference(this);
			resume_item.setTitle(R.string.public_back);
			resume_item.setKey("preference1");
			// onCreate assigns the listener before calling this method, so the back item never
			// gets a null listener here.
			resume_item.setOnPreferenceClickListener(onPreferenceClickListener);
			dialogBasedPrefCat.addPreference(resume_item);
			// ----------------------------------------------------------------
		}
		// **************************************************************************
		return root;
	}


	// --------------------------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back runs the collector and exitOption, then falls through to the default handling,
		// which closes the screen.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// ***************
			System.gc();
			System.gc();
			System.gc();
			exitOption();
			break;

		}
		return super.onKeyDown(keyCode, msg);
	}

	// --------------------------------------------------------------------
	public void exitOption() {

	}

	// --------------------------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
	}

	// --------------------------------------------------------------------
	@Override
	protected void onStop() {
		super.onStop();
	}
}
