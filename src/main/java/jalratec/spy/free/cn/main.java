/*
 * Main activity of the game: onCreate stores itself in the static context, then builds a
 * RelativeLayout with the full-screen CView as the content view. initOther opens the "MySaveFile1"
 * preferences, loads the best score and user name, and creates the score service, vibrator, device
 * id and bottom ad. It must run after initGameView, because the ad is added to that layout. The
 * public static fields let other classes reach the same context, save store, vibrator and score
 * service. Dialogs are built by numeric id, option pages open through a guarded startOption, and
 * touch and key input go to the game controller.
 */
package jalratec.spy.free.cn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wiyun.ad.AdView;

import engine.file.SaveManager;
import engine.frame.CActivity;
import engine.frame.info.CDisplay;
import engine.gamecode.CView;
import engine.gamecode.option.AboutMe;
import engine.gamecode.option.GameHelp;
import engine.gamecode.option.InputName;
import engine.gamecode.option.Option;
import engine.gamecode.res.CResources;
import engine.scoreloop.CScoreLoopManager;

public class main extends CActivity{

	
	/**
	 * Option
	 */
	public static final int OP_ABOUT = 0, OP_HELP = 1, OP_INPUTNAME = 2,
			OP_RANK = 3, OP_OPTION = 4;

	/**
	 * SAVE KEY
	 */
	public static final String SAVE_BEST_SCORE = "BEST_SCORE";
	/**
	 * Keys into the shared preferences that SaveManager wraps; the sound switch counts as on only
	 * when it holds 101.
	 */
	public static final String SAVE_CUR_SCORE = "CUR_SCORE";
	public static final String SAVE_USERNAME = "USER_NAME";
	public static final String SAVE_SWITCH_SD = "soundswitch";
	public static final String SAVE_SWITCH_VT = "vibratorswitch";
	public static final String SAVE_FIRST = "IsFirst";

	
	
	/**
	 * public param
	 */
	public static String mid = "";

	public CView gameView;
	public static Context context;
	public int bestScore = 0;
	public String userName = "user";

	public static SaveManager save;
	public static Vibrator vibrator;
	public static CScoreLoopManager scoreloop;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		init();
	}

	/**
	 * init
	 */
	public void init() {
		initGameView();
	}

	/**
	 * initOther
	 */
	public void initOther() {
		save = new SaveManager();
		// The editor must be taken from this same preferences object so that updateData writes
		// land in "MySaveFile1".
		save.gameStoreData = getSharedPreferences("MySaveFile1", MODE_PRIVATE);
		save.editor = save.gameStoreData.edit();
		// read best score
		bestScore = save.getData(SAVE_BEST_SCORE, 0);
		// read user name, store the default one if none is saved
		String un = save.getData(SAVE_USERNAME, "");
		// An empty or missing name keeps the default "user" and saves it, so the next read finds a
		// non-empty value.
		if (un.length() <= 0) {
			save.updateData(SAVE_USERNAME, userName);
		} else {
			userName = un;
		}
		scoreloop = new CScoreLoopManager(context);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// device id
		mid = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Uses the layout built in initGameView; calling initOther first would pass a null layout.
		initWiAd(ll);
	}

	/**
	 * initGameView
	 */
	public void initGameView() {
		CDisplay.getDisplayInfo(context);
		gameView = new CView(context);
		/** LayOut */
		ll = new RelativeLayout(this);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The game view is added before the ad, so the ad is drawn on top of it.
		ll.addView(gameView, llp);
		setContentView(ll);
	}

	RelativeLayout ll;
	AdView ad;

	/**
	 * Builds the ad view, pins it bottom-centre in the given layout and asks for an ad at once;
	 * the listener callbacks are empty, so load results are ignored.
	 */
	public void initWiAd(RelativeLayout ll) {
		ad = new AdView(this);

		// ad resource id
		ad.setResId("YOUR_AD_RES_ID");
		// optional
		ad.setListener(new AdView.AdListener() {
			public void onAdLoaded() {
			}

			public void onAdLoadFailed() {
			}

			public void onExitButtonClicked() {
			}

			public void onAdClicked() {
			}
		});

		RelativeLayout.LayoutParams llpad = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		llpad.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		llpad.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		ll.addView(ad, llpad);

		// request a ad programmatically(useOptional)
		ad.requestAd();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dsc = null;
		// Any id not listed here returns null.
		switch (id) {
		// SL_SubmitScore's dialogs: 0 cancelled, 2 error, 3 success, 1 progress
		case 0:
		// One builder serves three ids: 0 gives the cancelled text, 2 the failure text, and any
		// other id here (3) the success text.
		case 2:
		case 3:
			dsc = new AlertDialog.Builder(context)
					.setMessage(id == 0 ? R.string.error_message_request_cancelled
							: id == 2 ? R.string.score_submit_failed : R.string.submitted_score_label)
					.setPositiveButton(R.string.ok, null).create();
			break;
		case 1:
			dsc = new ProgressDialog(context);
			((ProgressDialog) dsc).setMessage(getString(R.string.dialog_submit_score));
			break;
		// Exit confirmation: it can't be dismissed with back, cancel just closes it, and OK sends
		// the game to canvas 403.
		case 500:
			dsc = new AlertDialog.Builder(context)
					.setTitle(R.string.alert)
					.setMessage(R.string.exit)
					.setCancelable(false)
					.setIcon(R.drawable.icon)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							})
					.setPositiveButton(R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									gameView.gameContent.changeCanvas(403);

								}

							}).create();
			break;
		// Option menu: each button opens its page, and back dismisses this same dialog id.
		case 501:
			dsc = new Dialog(context);
			dsc.setTitle(R.string.option_option);
			dsc.setContentView(R.layout.chooseoption);
			dsc.setCancelable(false);
			final Button bh = (Button) dsc.findViewById(R.id.co_help);
			final Button bs = (Button) dsc.findViewById(R.id.co_set);
			final Button bb = (Button) dsc.findViewById(R.id.co_back);
			final Button ab = (Button) dsc.findViewById(R.id.co_about);
			final Button mo = (Button) dsc.findViewById(R.id.co_more);
			mo.setOnClickListener(new Button.OnClickListener() {
				
				public void onClick(View v) {

					moreGame();
				}
			});
			
			ab.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					startAbout();

				}
			});
			bh.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					startHelp();

				}
			});
			bs.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					startSet();
				}
			});
			bb.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					dismissDialog(501);
				}
			});

			break;
		}
		return dsc;
	}
	
	
	public void moreGame(){
    
        // Opens the page in whatever app handles ACTION_VIEW for this URI.
        Uri uri = Uri.parse("http://www.gamestudio.example:8080/en/m/");  
        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
        startActivity(intent);   
	}



	@Override
	public void onPause() {
		super.onPause();
		// Exceptions are swallowed, so a null save store or sound manager just leaves the music as
		// it is.
		try {
			if (save.getData(SAVE_SWITCH_SD, 0) == 101)
				CResources.soundm.stopbg();
		} catch (Exception e) {
		}

		try {
			// Only state 200 is paused; other states carry on unchanged.
			if (gameView.gameContent.gameState == 200) {
				gameView.gameContent.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set once an option page starts and cleared in onResume, so repeated taps before returning
	 * start only one page.
	 */
	boolean inOption = false;

	@Override
	public void onResume() {
		super.onResume();
		inOption = false;
		try {
			// Sound is re-applied on every resume: music restarts only if the switch holds 101,
			// otherwise it is stopped.
			if (save.getData(SAVE_SWITCH_SD, 0) == 101) {
				CResources.soundm.openbg();

			} else
				CResources.soundm.stopbg();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		gc(20);

	}

	/**
	 * Requests a collection arg times; zero or a negative arg makes no request.
	 */
	public static void gc(int arg) {
		for (int i = 0; i < arg; i++) {
			System.gc();
		}
	}

	/*
	 * open the option page for the given id
	 */
	public void startOption(int id) {
		if (inOption) {
			return;
		}
		Intent op = null;
		switch (id) {
		case OP_ABOUT:
			op = new Intent(this, AboutMe.class);
			break;
		case OP_OPTION:
			op = new Intent(this, Option.class);
			break;
		case OP_INPUTNAME:
			op = new Intent(this, InputName.class);
			break;
		case OP_HELP:
			op = new Intent(this, GameHelp.class);
			break;
		}
		// Pages are started as separate activities; returning from one resumes this activity,
		// which clears inOption.
		startActivity(op);
		inOption = true;
	}

	/**
	 * open About page
	 */
	public void startAbout() {
		startOption(OP_ABOUT);
	}

	/**
	 * open help page
	 */
	public void startHelp() {
		startOption(OP_HELP);
	}

	/**
	 * open option dialog
	 */
	public void startOption() {
		showDialog(501);
	}

	/**
	 * option of set , set audio and handing
	 */
	public void startSet() {
		startOption(OP_OPTION);
	}

	/**
	 * open scoreloop challenge
	 */
	public static void startChallenge() {
		// These calls use the static score service, which is null until initOther has run.
		scoreloop.startChallenge();
	}

	public static void startChallenge(int gamer_id) {
		scoreloop.startChallenge(gamer_id);
	}

	/**
	 * open scoreloop highscore score
	 */
	public static void startRank() {
		scoreloop.startHighScore();
	}

	/**
	 * open scoreloop profile
	 */
	public void startProfile() {
		scoreloop.startProfile();
	}

	/**
	 * open scoreloop message posting
	 */
	public void startPostMsg() {
		scoreloop.startPostMsg();
	}

	/**
	 * submit score to scoreloop
	 */
	public void startSubmit() {
		// Submits the current score held by the game content, not the stored best score.
		scoreloop.startSubmit(gameView.gameContent.icurScore);
	}

	/**
	 * open name edit page
	 */
	public void startInputName() {
		startOption(OP_INPUTNAME);
	}

	/**
	 * start the game
	 */
	public void startGame() {
		// Starts play by sending press 0 to the game content.
		gameView.gameContent.doPress(0);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// While the controller is not open, the event is dropped at once and the wait below is
			// skipped.
			if (!gameView.gameContent.controller.isOpen()) {
				return false;
			}

			float x = event.getX();
			float y = event.getY();
			// Only up, down and move are forwarded; other actions such as cancel fall through but
			// still reach the wait below.
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				gameView.gameContent.controller.TouchUp(x, y);
				break;
			case MotionEvent.ACTION_DOWN:
				gameView.gameContent.controller.TouchDown(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				gameView.gameContent.controller.TouchMove(x, y);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// A touch event that reaches here holds the UI thread only until the game loop has read
			// it, at most 150 ms, so a down is seen before its up clears the press point.
			for (int i = 0; i < 15 && gameView.gameContent.controller.bTouch; i++)
				Thread.sleep(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False is returned in every case, so the event is always reported as not consumed.
		return false;
	}

	/*
	 * key input
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Every key goes to the controller unfiltered, and false is returned whether or not it
			// used the key.
			gameView.gameContent.controller.KeyEvent(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
