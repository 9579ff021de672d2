package engine.scoreloop;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import jalratec.spy.free.cn.R;

/**
 * Base of the screens that make a new challenge: the opponent, and a stake chosen in steps of
 * STAKE_STEP up to the session balance. A balance below one step is shown and keeps Play off.
 */
public abstract class SL_ChallengeNewActivity extends SL_BaseActivity {
	static final int STAKE_STEP = 10;

	Button playChallengeButton;
	User opponent;
	private SeekBar stakeSlider;

	protected abstract void initButtons();

	protected abstract void initChallengeInfo();

	/**
	 * Subclasses may narrow this further; suggestion is false when the balance is below one step.
	 */
	protected boolean isPlayChallengeButtonEnabled(boolean suggestion) {
		return suggestion;
	}

	Money getSelectedStake() {
		// Progress counts steps from one, so progress 0 is a stake of 10 and progress 4 is a stake
		// of 50.
		return new Money((stakeSlider.getProgress() + 1) * STAKE_STEP);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The subclass has set its layout in onCreate, so the views are bound here, once.
		if (stakeSlider == null) {
			initButtons();
			stakeSlider = (SeekBar) findViewById(R.id.new_challenge_stake_slider);
			stakeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					showStake();
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		}
		// Read again on each start: the opponent may have been picked from the ranking meanwhile.
		opponent = SL_ScoreloopManager.getPossibleOpponent();
		initChallengeInfo();

		final Money balance = Session.getCurrentSession().getBalance();
		final boolean tooLow = balance.getAmount() < STAKE_STEP;
		((TextView) findViewById(R.id.new_challenge_balance)).setText(String.format(
				getString(R.string.new_challenge_balance), formatMoney(balance)));
		findViewById(R.id.new_challenge_balance_too_low).setVisibility(tooLow ? View.VISIBLE : View.GONE);
		stakeSlider.setEnabled(!tooLow);
		// Max is the number of steps above the first: a balance of 45 gives max 3, which means
		// stakes of 10 to 40. Any balance below one step clamps to 0.
		stakeSlider.setMax(Math.max(balance.getAmount() / STAKE_STEP - 1, 0));
		showStake();
		playChallengeButton.setEnabled(isPlayChallengeButtonEnabled(!tooLow));
	}

	private void showStake() {
		((TextView) findViewById(R.id.new_challenge_stake_display)).setText(String.format(
				getString(R.string.new_challenge_stake_header), formatMoney(getSelectedStake())));
	}
}
