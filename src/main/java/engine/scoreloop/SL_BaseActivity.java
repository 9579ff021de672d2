package engine.scoreloop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TabHost;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.ChallengeController;
import com.scoreloop.client.android.core.controller.ChallengeControllerObserver;
import com.scoreloop.client.android.core.controller.RequestCancelledException;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.controller.UserControllerObserver;
import com.scoreloop.client.android.core.model.Money;

import jalratec.spy.free.cn.R;

/**
 * Base of the online service screens: one progress indicator, money text, tabs, and observers
 * that hide the progress and tell the user a refusal.
 */
public class SL_BaseActivity extends Activity {
	/**
	 * The dialog is created on first use and then reused, so each screen has at most one.
	 */
	private ProgressDialog progress;

	/**
	 * Each refusal of a challenge request hides the progress and shows its error message.
	 */
	class ChallengeGenericObserver implements ChallengeControllerObserver {
		public void onCannotAcceptChallenge(final ChallengeController controller) {
			showError(R.string.error_message_cannot_accept_challenge);
		}

		public void onCannotRejectChallenge(final ChallengeController controller) {
			showError(R.string.error_message_cannot_reject_challenge);
		}

		public void onInsufficientBalance(final ChallengeController controller) {
			showError(R.string.error_message_insufficient_balance);
		}

		/**
		 * Failures go through requestFailed, which hides the progress on every path.
		 */
		public void requestControllerDidFail(final RequestController controller, final Exception exception) {
			requestFailed(exception);
		}

		public void requestControllerDidReceiveResponse(final RequestController controller) {
			hideProgressIndicator();
		}
	}

	/**
	 * Each refusal of a user update hides the progress and shows its error message.
	 */
	class UserGenericObserver implements UserControllerObserver {
		public void onEmailAlreadyTaken(final UserController controller) {
			showError(R.string.error_message_email_already_taken);
		}

		public void onEmailInvalidFormat(final UserController controller) {
			showError(R.string.error_message_invalid_email_format);
		}

		public void onUsernameAlreadyTaken(final UserController controller) {
			showError(R.string.error_message_name_already_taken);
		}

		public void requestControllerDidFail(final RequestController controller, final Exception exception) {
			requestFailed(exception);
		}

		public void requestControllerDidReceiveResponse(final RequestController controller) {
			hideProgressIndicator();
		}
	}

	void showProgressIndicator() {
		showProgressIndicator(R.string.progress_message_default);
	}

	// One dialog serves every request, so a second request only changes its message.
	void showProgressIndicator(final int messageId) {
		if (progress == null) {
			progress = new ProgressDialog(this);
		}
		progress.setMessage(getString(messageId));
		progress.show();
	}

	void hideProgressIndicator() {
		// Hiding before any show does nothing.
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * Every error hides the progress first, so a refused request does not leave the dialog up.
	 */
	void showError(final int messageId) {
		hideProgressIndicator();
		Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Tells a cancellation to the user too; the caller handles other failures.
	 */
	boolean isRequestCancellation(final Exception exception) {
		// Only a RequestCancelledException counts here. Any other exception returns false and
		// shows nothing.
		if (exception instanceof RequestCancelledException) {
			showError(R.string.error_message_request_cancelled);
			return true;
		}
		return false;
	}

	/**
	 * Every failure other than a cancellation is reported as a network error, whatever its cause.
	 */
	private void requestFailed(final Exception exception) {
		if (!isRequestCancellation(exception)) {
			showError(R.string.error_message_network);
		}
	}

	String formatMoney(final Money money) {
		// money_format must take the amount as its one argument.
		return String.format(getString(R.string.money_format), money.getAmount());
	}

	void initTab(final TabHost tabHost, final String tag, final TabHost.TabContentFactory factory,
			final int labelId) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(labelId)).setContent(factory));
	}
}
