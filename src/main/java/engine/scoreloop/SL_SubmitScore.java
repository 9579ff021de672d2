/*
 * Submits one integer score for the current session user, either inside the session's current
 * challenge or as a plain score, and reports progress and outcome through dialogs on root.
 * SubmitScoreToScoreloop starts the request and then shows the progress dialog. The observer that
 * receives the response or failure dismisses that dialog and shows a success, error or cancelled
 * dialog by ID. root must be set before a submit, since every dialog call goes through it.
 */
package engine.scoreloop;

import android.app.ProgressDialog;
import android.content.Context;

import com.scoreloop.client.android.core.controller.ChallengeController;
import com.scoreloop.client.android.core.controller.ChallengeControllerObserver;
import com.scoreloop.client.android.core.controller.RequestCancelledException;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import jalratec.spy.free.cn.main;

public class SL_SubmitScore {
	/**
	 * IDs passed to root.showDialog and root.dismissDialog.
	 */
	static final int DIALOG_ID_SUBMITPROGRESS = 1;
	static final int DIALOG_ID_SUB_ERROR = 2;
	static final int DIALOG_ID_SUB_SUCCESS = 3;
	static final int DIALOG_REQUEST_CANCELLED = 0;

	public main root = null;
	ProgressDialog loading;
	Context context;

	// Ends like a score submit; a refusal shows the error dialog.
	private class ChallengeSubmitObserver extends ScoreSubmitObserver implements ChallengeControllerObserver {

		public void onCannotAcceptChallenge(
				final ChallengeController aController) {
			requestControllerDidFail(aController, null);
		}

		public void onCannotRejectChallenge(
				final ChallengeController aController) {
			requestControllerDidFail(aController, null);
		}

		public void onInsufficientBalance(final ChallengeController aController) {
			requestControllerDidFail(aController, null);
		}
	}

	private class ScoreSubmitObserver implements RequestControllerObserver {

		public void requestControllerDidFail(
				final RequestController requestController,
				final Exception exception) {
			// Always dismisses the progress dialog first. A cancellation shows only the cancelled
			// dialog, through isRequestCancellation. Any other failure, including the null
			// exception passed by ChallengeSubmitObserver, shows the error dialog.
			root.dismissDialog(SL_SubmitScore.DIALOG_ID_SUBMITPROGRESS);
			if (!isRequestCancellation(exception)) {

				root.showDialog(SL_SubmitScore.DIALOG_ID_SUB_ERROR);
			}
		}

		public void requestControllerDidReceiveResponse(
				final RequestController requestController) {
			root.dismissDialog(SL_SubmitScore.DIALOG_ID_SUBMITPROGRESS);
			root.showDialog(SL_SubmitScore.DIALOG_ID_SUB_SUCCESS);

		}
	}

	/**
	 * Shows the cancelled dialog as a side effect when returning true; a null exception gives
	 * false, because instanceof is false for null.
	 */
	boolean isRequestCancellation(Exception exception) {
		if (exception instanceof RequestCancelledException) {
			root.showDialog(SL_SubmitScore.DIALOG_REQUEST_CANCELLED);
			return true;
		}
		return false;
	}

	public void SubmitScoreToScoreloop(int aScore, int aGameMode) {
		// The int score is widened to a Double, so 1500 becomes 1500.0.
		final Score score = new Score(Double.valueOf(aScore), null, Session
				.getCurrentSession().getUser());
		score.setMode(aGameMode);
		// The path depends only on whether the session holds a challenge, which
		// SL_ScoreloopManager.setCurrentChallenge and resetCurrentChallenge control.
		if (SL_ScoreloopManager.hasCurrentChallenge()) {
			// there is a challenge in progress, report result to server
			final Challenge challenge = SL_ScoreloopManager
					.getCurrentChallenge();
			// The two state checks are independent; if neither holds, the challenge is submitted
			// without a score being set here.
			if (challenge.isCreated()) {
				// we are the contender
				challenge.setContenderScore(score);
			}
			if (challenge.isAccepted()) {
				// we are the challenged (other) user and need to set a score
				challenge.setContestantScore(score);
			}
			// ChallengeSubmitObserver dismisses the progress dialog shown below, as on the score
			// path.
			final ChallengeController challengeController = new ChallengeController(
					new ChallengeSubmitObserver());
			challengeController.setChallenge(challenge);
			challengeController.submitChallenge();
			// The progress dialog is shown right after the request starts; one of the observer's
			// callbacks dismisses it.
			this.root.showDialog(DIALOG_ID_SUBMITPROGRESS);
		} else {
			// no challenge running
			final ScoreController scoreController = new ScoreController(
					new ScoreSubmitObserver());
			scoreController.submitScore(score);
			this.root.showDialog(DIALOG_ID_SUBMITPROGRESS);
		}
	}

}
