/*
 * Lets the player enter a nick name in a field that starts as "xxx". OK or Enter calls judgeName,
 * which shakes the field if it is empty and otherwise stores the text under main.SAVE_USERNAME
 * through main.save and closes the screen. Cancel closes without saving. A key listener on the
 * field keeps the length near 10, using bNameFull to remember that the limit was already reached
 * once.
 */
package engine.gamecode.option;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.main;

/**
 * class intro: enter user's nick name
 */
public class InputName extends Activity {
	// **************************************************
	Context context = this;
	Button[] aMenuButton = new Button[2];
	EditText mInputText;
	/**
	 * Set when a key arrives at length 10 and the flag was clear; a Delete key clears it.
	 */
	boolean bNameFull = false;

	// **************************************************

	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		// ****************
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// ****************
		setContentView(R.layout.option_inputname);
		// ****************
		aMenuButton[0] = (Button) findViewById(R.id.inputbtn_ok);
		aMenuButton[1] = (Button) findViewById(R.id.inputbtn_cancel);
		mInputText = (EditText) findViewById(R.id.inputtext);
		mInputText.setText("xxx");
		// ****************
		aMenuButton[0].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				judgeName();
			}
		});
		aMenuButton[1].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputName.this.finish();
				System.gc();
			}
		});
		// **************************************************
		mInputText.setOnKeyListener(new EditText.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean finKey = false;
				// Enter submits the name instead of reaching the field, and finKey = true consumes
				// it.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					judgeName();
					finKey = true;
				} else {
					// name is limited to 10 characters: the first extra key is let through, later ones shake and are eaten
					if ((mInputText.getText().length() == 10)
							&& (keyCode != KeyEvent.KEYCODE_DEL)
							&& (keyCode != KeyEvent.KEYCODE_DPAD_UP)
							&& (keyCode != KeyEvent.KEYCODE_DPAD_DOWN)
							&& (keyCode != KeyEvent.KEYCODE_DPAD_LEFT)
							&& (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
						if (bNameFull) {
							Animation shake = AnimationUtils.loadAnimation(
									context, R.anim.shake);
							mInputText.startAnimation(shake);
						}

						// Returning false lets the EditText take the key; returning true stops it
						// there.
						if (bNameFull)
							finKey = true;
						else
							bNameFull = true;
					} else if (keyCode == KeyEvent.KEYCODE_DEL) {
						// Clearing the flag means the next key at length 10 again passes once
						// before shaking starts.
						bNameFull = false;
					}
				}
				return finKey;
			}
		});
		// **************************************************

	}

	// **************************************************
	public void judgeName() {
		// Only an empty field is refused; the text is saved as typed, without trimming, so spaces
		// alone or the untouched "xxx" are accepted.
		if (mInputText.getText().length() == 0) {
			Animation shake = AnimationUtils.loadAnimation(context,
					R.anim.shake);
			mInputText.startAnimation(shake);
		} else {
			main.save.updateData(main.SAVE_USERNAME, mInputText.getText().toString());

			InputName.this.finish();
			System.gc();
		}
	}

	// *************************************************
	public static int judgeName(EditText textV, Context context) {
		if (textV.getText().length() == 0) {
			Animation shake = AnimationUtils.loadAnimation(context,
					R.anim.shake);
			textV.startAnimation(shake);
			return 0;
		} else {
			System.gc();
			return 1;
		}
	}

	// **************************************************
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Returning true consumes the key. D-pad and trackball keys keep true and so do nothing
		// here. Back, Space and Menu return false, marking them as not handled here. All other
		// keys get the default handling.
		boolean finKey = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finKey = false;
			break;
		case KeyEvent.KEYCODE_DPAD_UP: // 上
		case KeyEvent.KEYCODE_DPAD_DOWN: // 下
		case KeyEvent.KEYCODE_DPAD_LEFT: // 左
		case KeyEvent.KEYCODE_DPAD_RIGHT: // 右
		case KeyEvent.KEYCODE_DPAD_CENTER: // 轨迹球
			break;
		case KeyEvent.KEYCODE_SPACE:
			finKey = false;
			break;
		case KeyEvent.KEYCODE_MENU:
			finKey = false;
			break;
		default:
			finKey = super.onKeyDown(keyCode, msg);
			break;
		}
		return finKey;
	}

	// *************************************************************
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// *************************************************************
	public void onDestroy() {
		super.onDestroy();
		// The references are dropped once the activity is destroyed, so no code should use them
		// after this point.
		context = null;
		aMenuButton = null;
		mInputText = null;

	}

}
