/*
 * Shows a menu of three buttons from the menulist layout. Start and exit both just close the
 * activity. About calls showDialog(0), and onCreateDialog builds that dialog as an alert titled
 * with the about string, showing the app name and an OK button. onKeyDown consumes D-pad and
 * trackball keys and reports Home, Back and Space as not handled.
 */
package engine.gamecode.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import jalratec.spy.free.cn.R;

/**
 * class intro: menu list and main menu
 */
public class MenuList extends Activity {
	// **************************************************
	Context context = this;
	Button[] aMenuButton = new Button[3];

	// **************************************************
	/** Called when the activity is first created. */
	protected void onCreate(Bundle savedInstanceState) {
		// ****************
		super.onCreate(savedInstanceState);
		// The left-icon feature is requested before setContentView, as Android requires; the icon
		// drawable is set after the layout.
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.menulist);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// ****************
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_alert);
		// ****************
		aMenuButton[0] = (Button) findViewById(R.id.menubtn_start);
		aMenuButton[1] = (Button) findViewById(R.id.menubtn_about);
		aMenuButton[2] = (Button) findViewById(R.id.menubtn_exit);
		aMenuButton[0].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MenuList.this.finish();
			}
		});
		aMenuButton[1].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// showDialog keeps the dialog made for id 0, so onCreateDialog runs on the first
				// press and later presses show the same dialog again.
				showDialog(0);
			}
		});
		aMenuButton[2].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MenuList.this.finish();
			}
		});
	}

	// **************************************************
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// finKey starts as true, so the D-pad and trackball cases, which only break, are consumed
		// and do nothing.
		boolean finKey = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			finKey = false;
			break;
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
		default:
			finKey = super.onKeyDown(keyCode, msg);
			break;
		}
		return finKey;
	}

	// **************************************************
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dlgAbout;

		// Only id 0 is known; any other id returns null, so no dialog is shown for it.
		switch (id) {
		case 0:
			// Not cancelable, so Back does not dismiss it: OK closes it, and the cancel listener is
			// only reached if the dialog is cancelled in code.
			dlgAbout = (new AlertDialog.Builder(this)).setCancelable(false)
					.setTitle(R.string.menu_about).setMessage(R.string.app_name)
					.setPositiveButton(R.string.public_ok, null).create();
			dlgAbout.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {

					Log.i("cancel", "cancel!!");

				}
			});
			break;
		default:
			dlgAbout = null;
		}
		return dlgAbout;
	}

}
