/*
 * Shows the help layout with one button that closes the screen; the volume keys control the music
 * stream meanwhile.
 */
package engine.gamecode.option;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import jalratec.spy.free.cn.R;

/**
 * class intro: game help
 */
public class GameHelp extends Activity {
	// **************************************************
	Context context = this;
	/**
	 * Assigned in onCreate after setContentView, the first point at which the layout's button can
	 * be found.
	 */
	Button pBack;

	// **************************************************
	/** Called when the activity is first created. */

	protected void onCreate(Bundle savedInstanceState) {
		// ***********************
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.option_gamehelp);
		// ***********************
		pBack = (Button) findViewById(R.id.helpbtn_exit);
		pBack.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				GameHelp.this.finish();
			}
		});

	}

	// **************************************************
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Keys keep their default handling, so Back also closes the screen.
		return super.onKeyDown(keyCode, msg);
	}

}
