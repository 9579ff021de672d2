/*
 * Submits one finished round to the online service and shows how it went. onCreate binds the two
 * text views and the close buttons, then reads the result and mode from the intent and builds a
 * Score for the session user. If a current challenge exists, the score goes into it and is sent
 * with a ChallengeController; otherwise a ScoreController sends it alone. The matching observer
 * runs when the reply comes, hides the progress dialog and fills the text views through showScore,
 * which reads the result kept in a field.
 */
package engine.scoreloop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ChallengeController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import jalratec.spy.free.cn.R;

/**
 * Submits the round's score (GAME_RESULT, GAME_MODE): as the current challenge's result when one
 * is current, else as a score. Shows progress, then the score and the outcome.
 */
public class GameResultActivity extends SL_BaseActivity {
	/**
	 * Bound in onCreate before any request starts, so both observers can write to them.
	 */
	private TextView scoreText;
	private TextView statusText;
	/**
	 * Kept after resetCurrentChallenge runs, so ChallengeSubmitObserver can still read the
	 * challenge's state when the reply comes.
	 */
	private Challenge challenge;
	private int result;

	private class ScoreSubmitObserver implements RequestControllerObserver {
		public void requestControllerDidFail(final RequestController controller, final Exception exception) {
			hideProgressIndicator();
			// A cancellation already shows its own toast through isRequestCancellation, so only
			// other failures write the failure text into the status line.
			if (!isRequestCancellation(exception)) {
				statusText.setText(R.string.score_submit_failed);
			}
		}

		public void requestControllerDidReceiveResponse(final RequestController controller) {
			hideProgressIndicator();
			showScore(getString(R.string.submitted_score_label));
		}
	}

	private class ChallengeSubmitObserver extends ChallengeGenericObserver {
		@Override
		public void requestControllerDidReceiveResponse(final RequestController controller) {
			// The base observer hides the progress dialog; the score text is written only after
			// that.
			super.requestControllerDidReceiveResponse(controller);
			// A challenge is complete once both players have played; until then the opponent's
			// turn is pending.
			if (!challenge.isComplete()) {
				showScore(getString(R.string.submitted_challenge_score_info));
			} else {
				// Compares the winner with the session user by identity, not by equals, so only
				// the same object counts as a win.
				final int outcome = challenge.getWinner() == Session.getCurrentSession().getUser()
						? R.string.challenge_stake_won_format : R.string.challenge_stake_lost_format;
				showScore(String.format(getString(outcome), formatMoney(challenge.getStake())));
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_game_result);
		scoreText = (TextView) findViewById(R.id.submitted_score);
		statusText = (TextView) findViewById(R.id.status);

		final View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		};
		((Button) findViewById(R.id.game_result_ok_button)).setOnClickListener(close);
		((Button) findViewById(R.id.game_result_back_button)).setOnClickListener(close);

		// A missing extra gives 0, and a score of 0 is still submitted.
		result = getIntent().getIntExtra(GameOverActivity.KEY_RESULT, 0);
		// The Score holds the result as a Double, so an int of 1250 is sent as 1250.0.
		final Score score = new Score(Double.valueOf(result), null, Session.getCurrentSession().getUser());
		score.setMode(getIntent().getIntExtra(GameOverActivity.KEY_MODE, 0));
		challenge = SL_ScoreloopManager.getCurrentChallenge();
		if (challenge != null) {
			// As SL_SubmitScore: the contender's score for a new challenge, the contestant's for an
			// accepted one.
			if (challenge.isCreated()) {
				// The two state checks are separate: a challenge that is neither created nor
				// accepted gets no score set, but it is still submitted.
				challenge.setContenderScore(score);
			}
			if (challenge.isAccepted()) {
				challenge.setContestantScore(score);
			}
			final ChallengeController challengeController = new ChallengeController(new ChallengeSubmitObserver());
			challengeController.setChallenge(challenge);
			challengeController.submitChallenge();
			// The challenge is played out: later rounds are plain ones.
			SL_ScoreloopManager.resetCurrentChallenge();
			// Replaces the message of the one shared progress dialog from the base class.
			showProgressIndicator(R.string.dialog_challenge_submit_score);
		} else {
			// Plain path: no challenge is current, so the score is sent alone and
			// ScoreSubmitObserver reports the outcome.
			new ScoreController(new ScoreSubmitObserver()).submitScore(score);
			showProgressIndicator(R.string.dialog_submit_score);
		}
	}

	/**
	 * Writes the score line from the kept result and replaces the status line with the outcome
	 * text it is given.
	 */
	private void showScore(final String status) {
		scoreText.setText(String.format(getString(R.string.game_score_label), result));
		statusText.setText(status);
	}
}
