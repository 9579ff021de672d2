/*
 * Shows the about screen with two buttons. One closes the activity. The other closes it and then
 * opens a web address through an ACTION_VIEW intent, so the system picks an app to show the page.
 * While the screen is open, the volume keys control the music stream.
 */
package engine.gamecode.option;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import jalratec.spy.free.cn.R;

/**
 * class intro: about me
 */
public class AboutMe extends Activity {
	// **************************************************
	Context context = this;
	/**
	 * Index 0 is the exit button and index 1 the "more" button. Both are filled in onCreate after
	 * setContentView, because findViewById only finds views once the layout is set.
	 */
	Button aConfirmButton[] = new Button[2];

	// **************************************************
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		setContentView(R.layout.option_aboutme);
		
		// *************************************
		aConfirmButton[0] = (Button) findViewById(R.id.aboutbtn_exit);
		aConfirmButton[1] = (Button) findViewById(R.id.aboutbtn_more);

		// *************************************
		aConfirmButton[0]
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						AboutMe.this.finish();
					}
				});
		aConfirmButton[1]
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// finish() only marks this screen to close, so the intent below still
						// launches; the about screen is gone from the back stack once the viewer
						// is left.
						AboutMe.this.finish();
						// more
						Uri uri = Uri
								.parse("http://www.developer.example/mobile.aspx");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
					}
				});

	}

	// **************************************************
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Every key keeps its default handling, so Back closes the screen as usual.
		return super.onKeyDown(keyCode, msg);
	}

}
