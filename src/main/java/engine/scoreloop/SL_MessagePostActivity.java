/*
 * Lets the current session's user connect to Facebook, MySpace and Twitter and post a text message
 * about the current game to the networks they pick. onCreate sets up each network as a pair of
 * checkboxes. The connection box starts checked and locked when the user is already connected;
 * checking it starts that provider controller's connect. The network's observer then unlocks its
 * receiver box on success, or resets the pair on failure, cancel or bad credentials. Toggling a
 * receiver box adds or removes that provider on the one shared MessageController, and the post
 * button is enabled only while at least one receiver box is checked. All callbacks write to the
 * single postingStatusText line, so the latest event replaces earlier ones.
 */
package engine.scoreloop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.MessageController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.SocialProviderController;
import com.scoreloop.client.android.core.controller.SocialProviderControllerObserver;
import com.scoreloop.client.android.core.model.FacebookSocialProvider;
import com.scoreloop.client.android.core.model.MySpaceSocialProvider;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.SocialProvider;
import com.scoreloop.client.android.core.model.TwitterSocialProvider;

import jalratec.spy.free.cn.R;

public class SL_MessagePostActivity extends SL_BaseActivity {
	/**
	 * Looked up by identifier in onCreate before the controllers, since each controller is created
	 * bound to its provider; also passed to addReceiverWithUsers.
	 */
	private SocialProvider facebookProvider;
	private SocialProvider myspaceProvider;
	private SocialProvider twitterProvider;
	/**
	 * One controller per network, each with its own observer; connect is called only from that
	 * network's connection-box click listener.
	 */
	private SocialProviderController facebookController;

	private SocialProviderController myspaceController;

	private SocialProviderController twitterController;

	/**
	 * Shared by all three receiver boxes, which add or remove receivers on it; the post button
	 * sets target and text on it just before posting.
	 */
	private MessageController messageController;

	/**
	 * Single status line written by every observer and listener and reset to "..." on resume.
	 */
	private TextView postingStatusText;

	/**
	 * Starts disabled; its enabled state is recomputed only in the three receiver-box click
	 * listeners.
	 */
	Button postButton;
	CheckBox myspaceConnectionCheckBox;
	CheckBox myspaceReceiverCheckBox;
	CheckBox facebookConnectionCheckBox;
	CheckBox facebookReceiverCheckBox;
	private CheckBox twitterConnectionCheckBox;
	private CheckBox twitterReceiverCheckBox;

	/**
	 * Reports the outcome of facebookController.connect. Failure, cancel and invalid credentials
	 * all return the pair to the unconnected state: the connection box is enabled and unchecked so
	 * the user can retry, and the receiver box is disabled. Success only enables the receiver box,
	 * so the connection box stays locked as the click listener left it.
	 */
	private class FacebookObserver implements SocialProviderControllerObserver {

		@Override
		public void didFail(Throwable error) {
			facebookConnectionCheckBox.setEnabled(true);
			facebookConnectionCheckBox.setChecked(false);
			facebookReceiverCheckBox.setEnabled(false);
			
			// The provider's error message is appended directly to the localized prefix.
			postingStatusText.setText(getString(R.string.facebook_comm_failed) + error.getMessage());

			error.printStackTrace();
		}

		@Override
		public void didSucceed() {
			facebookReceiverCheckBox.setEnabled(true);
			
			postingStatusText.setText(getString(R.string.facebook_comm_ok));
		}

		@Override
		public void userDidCancel() {
			facebookConnectionCheckBox.setEnabled(true);
			facebookConnectionCheckBox.setChecked(false);
			facebookReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.facebook_comm_cancelled));
		}

		@Override
		public void didEnterInvalidCredentials() {
			facebookConnectionCheckBox.setEnabled(true);
			facebookConnectionCheckBox.setChecked(false);
			facebookReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.facebook_invalid_credentials));
			
		}

	}

	/**
	 * Both outcomes first hide the progress indicator shown by the post button, then report the
	 * result; a failure appends the exception's message.
	 */
	private final class MessageControllerObserver implements
	RequestControllerObserver {
		

		@Override
		public void requestControllerDidReceiveResponse(
				final RequestController aRequestController) {
			
			hideProgressIndicator();
			postingStatusText.setText(getString(R.string.message_post_ok));
			
		}

		@Override
		public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
			hideProgressIndicator();
			postingStatusText.setText(getString(R.string.message_post_failed) + exception.getMessage());
		}
	}

	/**
	 * Same state rules as FacebookObserver, applied to the MySpace boxes and strings.
	 */
	private class MyspaceObserver implements SocialProviderControllerObserver {

		@Override
		public void didFail(Throwable error) {
			myspaceConnectionCheckBox.setEnabled(true);
			myspaceConnectionCheckBox.setChecked(false);
			myspaceReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.myspace_comm_failed) + error.getMessage());

			error.printStackTrace();
		}

		@Override
		public void didSucceed() {
			myspaceReceiverCheckBox.setEnabled(true);
			
			postingStatusText.setText(getString(R.string.myspace_comm_ok));
		}

		@Override
		public void userDidCancel() {
			myspaceConnectionCheckBox.setEnabled(true);
			myspaceConnectionCheckBox.setChecked(false);
			myspaceReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.myspace_comm_cancelled));
		}

		@Override
		public void didEnterInvalidCredentials() {
			myspaceConnectionCheckBox.setEnabled(true);
			myspaceConnectionCheckBox.setChecked(false);
			myspaceReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.myspace_invalid_credentials));
			
		}

	}

	/**
	 * Same state rules as FacebookObserver, applied to the Twitter boxes and strings.
	 */
	private class TwitterObserver implements SocialProviderControllerObserver {

		@Override
		public void didFail(Throwable error) {
			twitterConnectionCheckBox.setEnabled(true);
			twitterConnectionCheckBox.setChecked(false);
			twitterReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.twitter_comm_failed) + error.getMessage());

			error.printStackTrace();
		}

		@Override
		public void didSucceed() {
			twitterReceiverCheckBox.setEnabled(true);
			
			postingStatusText.setText(getString(R.string.twitter_comm_ok));
		}

		@Override
		public void userDidCancel() {
			twitterConnectionCheckBox.setEnabled(true);
			twitterConnectionCheckBox.setChecked(false);
			twitterReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.twitter_comm_cancelled));
		}

		@Override
		public void didEnterInvalidCredentials() {
			twitterConnectionCheckBox.setEnabled(true);
			twitterConnectionCheckBox.setChecked(false);
			twitterReceiverCheckBox.setEnabled(false);
			
			postingStatusText.setText(getString(R.string.twitter_invalid_credentials));
			
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById call below, or those lookups find no
		// views.
		setContentView(R.layout.sl_post_message);

		this.facebookProvider = SocialProvider.getSocialProviderForIdentifier("com.facebook.v1");
		this.myspaceProvider = SocialProvider.getSocialProviderForIdentifier("com.myspace.v1");
		this.twitterProvider = SocialProvider.getSocialProviderForIdentifier(TwitterSocialProvider.IDENTIFIER);

		this.facebookController = SocialProviderController
				.getSocialProviderController(Session.getCurrentSession(),
						new FacebookObserver(), this.facebookProvider);
		this.myspaceController = SocialProviderController
				.getSocialProviderController(Session.getCurrentSession(),
						new MyspaceObserver(), this.myspaceProvider);
		this.twitterController = SocialProviderController
				.getSocialProviderController(Session.getCurrentSession(),
						new TwitterObserver(), this.twitterProvider);

		this.messageController = new MessageController(
				new MessageControllerObserver());

		this.postingStatusText = (TextView) findViewById(R.id.post_status);
		
		postButton = (Button) findViewById(R.id.post_message_button);

		// Stays disabled until a receiver-box click leaves at least one receiver box checked.
		postButton.setEnabled(false);
		postButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Target and text are read at click time, so the game is whatever the current
				// session holds when the button is pressed.
				SL_MessagePostActivity.this.messageController
						.setTarget(Session.getCurrentSession().getGame());

				final EditText textEdit = (EditText) findViewById(R.id.message_text);
				SL_MessagePostActivity.this.messageController.setText(textEdit
						.getText().toString());

				// The request is started, then the indicator is shown; MessageControllerObserver
				// hides it on either response or failure.
				SL_MessagePostActivity.this.messageController.postMessage();
				showProgressIndicator(R.string.dialog_msg_post);
			}
		});

		myspaceConnectionCheckBox = (CheckBox) findViewById(R.id.myspace_connection_checkbox);
		// Checked and enabled are set as opposites: a connected user sees a checked, locked box,
		// and an unconnected user sees an unchecked, clickable one.
		myspaceConnectionCheckBox.setChecked(Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						"com.myspace.v1"));
		myspaceConnectionCheckBox.setEnabled(!Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						"com.myspace.v1"));
		myspaceConnectionCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only when the click leaves the box checked; unchecking does nothing.
				// Locking the box first stops a second connect while one is running, and
				// MyspaceObserver unlocks it on any non-success outcome.
				if (myspaceConnectionCheckBox.isChecked()) {
					
					myspaceConnectionCheckBox.setEnabled(false);
					postingStatusText.setText("MySpace connectiong loading...");
					myspaceController.connect(SL_MessagePostActivity.this);

				}
			}

		});

		myspaceReceiverCheckBox = (CheckBox) findViewById(R.id.myspace_receiver_checkbox);
		// Runs after the connection box state is set, so at creation the receiver box is usable
		// only for a user who is already connected.
		myspaceReceiverCheckBox.setEnabled(myspaceConnectionCheckBox
				.isChecked());

		myspaceReceiverCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myspaceReceiverCheckBox.isChecked()) {

					messageController.addReceiverWithUsers(myspaceProvider,
							null);

				} else {
					// Unchecking removes every receiver of the MySpace provider class, not a
					// single entry.
					messageController
							.removeAllReceiversOfType(MySpaceSocialProvider.class);
				}
				
				
				// True if any of the three receiver boxes is checked. For example, Facebook
				// checked and the others unchecked enables the button, and unchecking Facebook
				// then disables it. All three boxes are assigned before onCreate returns, so they
				// exist by the time any click arrives.
				postButton.setEnabled(myspaceReceiverCheckBox.isChecked() || facebookReceiverCheckBox.isChecked()
						|| twitterReceiverCheckBox.isChecked());
			}

		});

		facebookConnectionCheckBox = (CheckBox) findViewById(R.id.facebook_connection_checkbox);
		facebookConnectionCheckBox.setChecked(Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						"com.facebook.v1"));
		facebookConnectionCheckBox.setEnabled(!Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						"com.facebook.v1"));
		facebookConnectionCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (facebookConnectionCheckBox.isChecked()) {
					
					facebookConnectionCheckBox.setEnabled(false);
					postingStatusText.setText("Facebook connectiong loading...");
					facebookController.connect(SL_MessagePostActivity.this);

				}

			}
		});
		
		// Shows the loading text on press and clears it on release. It returns false so the
		// checkbox still handles the touch, toggles itself, and fires the click listener after the
		// release. As a result, a tap that checks the box ends with the loading text, and a tap
		// that unchecks it ends with an empty line.
		facebookConnectionCheckBox.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View view, MotionEvent event) {
				if( event.getAction() == MotionEvent.ACTION_DOWN){
					
					postingStatusText.setText("Facebook connectiong loading...");
					
				}else if( MotionEvent.ACTION_UP == event.getAction()){
					
					postingStatusText.setText("");
				}
				
				return false;
			}
			
		});

		facebookReceiverCheckBox = (CheckBox) findViewById(R.id.facebook_receiver_checkbox);

		// Same rule as the MySpace receiver box: usable at creation only when the Facebook
		// connection box came up checked.
		facebookReceiverCheckBox.setEnabled(facebookConnectionCheckBox
				.isChecked());
		facebookReceiverCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (facebookReceiverCheckBox.isChecked()) {
					messageController.addReceiverWithUsers(facebookProvider,
							null);
				} else {
					messageController
							.removeAllReceiversOfType(FacebookSocialProvider.class);
				}
				
				// Same any-of-three rule as the MySpace receiver listener.
				postButton.setEnabled(myspaceReceiverCheckBox.isChecked() || facebookReceiverCheckBox.isChecked()
						|| twitterReceiverCheckBox.isChecked());
				
			}
		});

		twitterConnectionCheckBox = (CheckBox) findViewById(R.id.twitter_connection_checkbox);
		twitterConnectionCheckBox.setChecked(Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						TwitterSocialProvider.IDENTIFIER));
		twitterConnectionCheckBox.setEnabled(!Session.getCurrentSession()
				.getUser().isConnectedToSocialProviderWithIdentifier(
						TwitterSocialProvider.IDENTIFIER));
		twitterConnectionCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (twitterConnectionCheckBox.isChecked()) {
					twitterConnectionCheckBox.setEnabled(false);
					postingStatusText.setText("Twitter connectiong loading...");
					twitterController.connect(SL_MessagePostActivity.this);
				}
			}

		});
		
		// Same press and release handling as the Facebook touch listener, for the Twitter box.
		twitterConnectionCheckBox.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View view, MotionEvent event) {
				if( event.getAction() == MotionEvent.ACTION_DOWN){
					
					postingStatusText.setText("Twitter connectiong loading...");
					
				}else if( MotionEvent.ACTION_UP == event.getAction()){
					
					postingStatusText.setText("");
				}
				
				return false;
			}
			
		});

		twitterReceiverCheckBox = (CheckBox) findViewById(R.id.twitter_receiver_checkbox);
		// Usable at creation only when the Twitter connection box came up checked.
		twitterReceiverCheckBox.setEnabled(twitterConnectionCheckBox
				.isChecked());
		twitterReceiverCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (twitterReceiverCheckBox.isChecked()) {
					messageController.addReceiverWithUsers(twitterProvider,
							null);
				} else {
					messageController
							.removeAllReceiversOfType(TwitterSocialProvider.class);
				}
				
				// Same any-of-three rule as the other receiver listeners.
				postButton.setEnabled(myspaceReceiverCheckBox.isChecked() || facebookReceiverCheckBox.isChecked()
						|| twitterReceiverCheckBox.isChecked());
				
			}

		});
		
		Button backButton = (Button) findViewById(R.id.btn_sl_back);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the activity is the only action of the back button.
				SL_MessagePostActivity.this.finish();
			}
		});

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onDestroy() {
		// Requests a garbage collection before the base class teardown.
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Clears any status left by earlier callbacks each time the activity returns to the
		// foreground.
		postingStatusText.setText("...");
		
		super.onResume();
	}

	@Override
	public void onPostResume() {
		// onPostResume runs after onResume, so the placeholder is written again at the end of
		// resuming.
		postingStatusText.setText("...");
		
		super.onPostResume();
	}
}
