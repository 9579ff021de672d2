/*
 * Lists the open challenges and lets the player pick one or challenge someone directly. onCreate
 * creates one ChallengesController and wires the list and the two buttons. Each onStart registers
 * the screen with SL_ScreenManager, clears any current challenge, shows the session balance and
 * requests the open challenges again. OpenChallengesObserver then hides the progress dialog and
 * puts a fresh adapter on the list. Tapping a row sets that challenge as current before the
 * confirm screen opens, and onStart clears it again when this screen returns.
 */
package engine.scoreloop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ChallengesController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Session;

import jalratec.spy.free.cn.R;

import java.util.List;

/**
 * The challenges open to the player. Picking one makes it the current challenge and opens the
 * confirm screen; the direct challenge button opens SL_ChallengeDirectActivity.
 */
public class SL_ChallengesActivity extends SL_BaseActivity {
	/**
	 * Selection modes of the high score screen, passed by ordinal.
	 */
	public enum NewChallengeModes {
		/**
		 * The only constant, so its ordinal is 0; SL_highscoresActivity compares its intent extra
		 * with this ordinal to enter selection mode.
		 */
		DIRECT
	}

	/**
	 * One row per challenge: the contender's display name, the stake formatted as money, and
	 * whether the challenge is assigned or open.
	 */
	private class ChallengesAdapter extends ArrayAdapter<Challenge> {
		public ChallengesAdapter(final Context context, final List<Challenge> challenges) {
			super(context, R.layout.sl_challenges_open_list_item, challenges);
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// Reuses a recycled row when the list offers one and inflates a new one only when it
			// is null.
			View view = convertView;
			if (view == null) {
				// Inflated with no parent; the list attaches the row itself.
				view = getLayoutInflater().inflate(R.layout.sl_challenges_open_list_item, null);
			}
			final Challenge challenge = getItem(position);
			((TextView) view.findViewById(R.id.name)).setText(challenge.getContender().getDisplayName());
			((TextView) view.findViewById(R.id.stake)).setText(formatMoney(challenge.getStake()));
			((TextView) view.findViewById(R.id.status)).setText(challenge.isAssigned() ? R.string.challenge_assigned
					: R.string.challenge_open);
			return view;
		}
	}

	/**
	 * A failed load only hides the progress dialog and leaves the list with its previous adapter
	 * or none, and no error is shown.
	 */
	private class OpenChallengesObserver implements RequestControllerObserver {
		public void requestControllerDidFail(final RequestController controller, final Exception exception) {
			hideProgressIndicator();
		}

		public void requestControllerDidReceiveResponse(final RequestController controller) {
			hideProgressIndicator();
			// A new adapter is built from the controller's list on each reply, so the rows reflect
			// the latest request.
			challengesList.setAdapter(new ChallengesAdapter(SL_ChallengesActivity.this,
					challengesController.getChallenges()));
		}
	}

	/**
	 * Created once in onCreate and reused for the request made on each start.
	 */
	private ChallengesController challengesController;
	private ListView challengesList;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_challenges);

		challengesController = new ChallengesController(new OpenChallengesObserver());
		challengesList = (ListView) findViewById(R.id.challenges_list);
		challengesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
				// Sets the tapped challenge as current, where the confirm screen and a later
				// round's submission can find it.
				SL_ScoreloopManager.setCurrentChallenge((Challenge) adapter.getItemAtPosition(position));
				startActivity(new Intent(SL_ChallengesActivity.this, SL_ChallengeConfirmActivity.class));
			}
		});

		Button directButton = (Button) findViewById(R.id.choose_opponent_button);
		directButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// No challenge is set here; the opponent for a direct challenge is chosen on the
				// next screen.
				startActivity(new Intent(SL_ChallengesActivity.this, SL_ChallengeDirectActivity.class));
			}
		});

		Button backButton = (Button) findViewById(R.id.btn_sl_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Closes only this screen, and the screens below it stay open.
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers this screen on each start; SL_ScreenManager skips the push if the screen is
		// already listed.
		SL_ScreenManager.getScreenManager().pushActivity(this);

		// A challenge picked here but not accepted, or an opponent picked elsewhere, is dropped on
		// coming back, so no later round plays for it.
		SL_ScoreloopManager.resetCurrentChallenge();

		// The balance is read from the session on each start, so it changes after a stake is won
		// or lost elsewhere.
		final TextView balanceText = (TextView) findViewById(R.id.sl_curBalance);
		balanceText.setText(String.format(getString(R.string.new_challenge_balance),
				formatMoney(Session.getCurrentSession().getBalance())));
		// Loading again on each start refreshes the list after a challenge is accepted or made on
		// another screen.
		challengesController.requestOpenChallenges();
		// Shown after the request starts; the observer hides it on either success or failure.
		showProgressIndicator(R.string.dialog_challenge_load_open);
	}
}
