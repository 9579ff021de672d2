/*
 * Shows the service's ranking for one game mode and can serve as an opponent picker. onCreate
 * works out the selection mode from the intent, wires the list and the back button, and requests
 * the scores once. RankingObserver hides the progress dialog and puts the scores on the list. In
 * selection mode a tap on another player's row stores that player through SL_ScoreloopManager and
 * closes the screen, so SL_ChallengeNewActivity reads the opponent on its next start.
 */
package engine.scoreloop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import jalratec.spy.free.cn.R;

import java.util.List;

/**
 * The ranking of the game's mode: rank, player and score. Started with HIGH_SCORES_SELECTION_MODE
 * set to NewChallengeModes.DIRECT, picking another player makes them the possible opponent and
 * returns.
 */
public class SL_highscoresActivity extends SL_BaseActivity {
	/**
	 * The mode passed to requestScores, so only scores of mode 0 are listed.
	 */
	static final int GAME_MODE = 0;

	private class ScoresAdapter extends ArrayAdapter<Score> {
		public ScoresAdapter(final Context context, final List<Score> scores) {
			super(context, R.layout.sl_highscores_list_item, scores);
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			View view = convertView;
			// Inflated only when no recycled row is offered.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.sl_highscores_list_item, null);
			}
			final Score score = getItem(position);
			((TextView) view.findViewById(R.id.score_rank)).setText(String.valueOf(position + 1));
			((TextView) view.findViewById(R.id.player_name)).setText(score.getUser().getDisplayName());
			((TextView) view.findViewById(R.id.score_info)).setText(String.valueOf(score.getResult().intValue()));
			return view;
		}
	}

	private class RankingObserver implements RequestControllerObserver {
		/**
		 * A failure only hides the progress dialog; no error is shown and the list stays empty.
		 */
		public void requestControllerDidFail(final RequestController controller, final Exception exception) {
			hideProgressIndicator();
		}

		public void requestControllerDidReceiveResponse(final RequestController controller) {
			hideProgressIndicator();
			// The adapter is set once, because scores are requested only in onCreate and not on
			// each start.
			scoresList.setAdapter(new ScoresAdapter(SL_highscoresActivity.this, scoresController.getScores()));
		}
	}

	private ScoresController scoresController;
	private ListView scoresList;
	private boolean selectionMode;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_highscores);
		// With no extra the default -1 never equals DIRECT's ordinal 0, so a plain launch is
		// read-only.
		selectionMode = getIntent().getIntExtra("HIGH_SCORES_SELECTION_MODE", -1)
				== SL_ChallengesActivity.NewChallengeModes.DIRECT.ordinal();

		scoresList = (ListView) findViewById(R.id.list_view);
		scoresList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
				// Outside selection mode a tap does nothing.
				if (!selectionMode) {
					return;
				}
				final User user = ((Score) adapter.getItemAtPosition(position)).getUser();
				// The player's own row is found by identity with the session user and is refused
				// with an error toast.
				if (user == Session.getCurrentSession().getUser()) {
					showError(R.string.error_message_self_challenge);
				} else {
					// The chosen user is stored before finish, so the new-challenge screen below
					// reads it on its next onStart.
					SL_ScoreloopManager.setPossibleOpponent(user);
					finish();
				}
			}
		});

		Button backButton = (Button) findViewById(R.id.btn_sl_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});

		scoresController = new ScoresController(new RankingObserver());
		// Asked for once per screen; returning to this screen does not reload the ranking.
		scoresController.requestScores(GAME_MODE);
		showProgressIndicator();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered on each start so the screen that starts a round can close this one.
		SL_ScreenManager.getScreenManager().pushActivity(this);
	}
}
