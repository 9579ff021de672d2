/*
 * Lets the user create a challenge against one chosen opponent, reusing the stake selection and
 * play-button logic of SL_ChallengeNewActivity. The choose-opponent button opens the high score
 * list in direct selection mode. The play button stays off until the parent's check passes and an
 * opponent is set. Pressing play builds a challenge with the selected stake, the session user as
 * contender and the opponent as contestant. It stores that as the shared current challenge, starts
 * the game and clears the other screens.
 */
package engine.scoreloop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Money;
import com.scoreloop.client.android.core.model.Session;

import jalratec.spy.free.cn.R;

/**
 * Subclass for a specialized view that lets the user create a new challenge.
 * This activity can be called if the user wants to challenge a user directly.
 */
public class SL_ChallengeDirectActivity extends SL_ChallengeNewActivity {
    private Button chooseOpponentButton;

    /**
     * Configure all relevant buttons for this Activity.
     */
    @Override
    protected void initButtons() {
        playChallengeButton = (Button) findViewById(R.id.new_challenge_play_button);
        // Starts disabled; isPlayChallengeButtonEnabled below adds the opponent check to the
        // parent's decision.
        playChallengeButton.setEnabled(false);
        playChallengeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Money stake = getSelectedStake();                
                final Challenge challenge = new Challenge(stake);

                challenge.setContender(Session.getCurrentSession().getUser());
                challenge.setContestant(opponent);
                
                // Stored as the shared current challenge before the game is started for it.
                SL_ScoreloopManager.setCurrentChallenge(challenge);
            	CScoreLoopManager.StartGameForChallenge();                
                
            	// Pops every other registered screen, then finishes this one as well.
            	SL_ScreenManager.getScreenManager().popAllActivityExceptOne(SL_ChallengeDirectActivity.this);
            	SL_ChallengeDirectActivity.this.finish();
            }
        });

        // When pressing the choose opponent button show the high score list in
        // mode allows selection
        chooseOpponentButton = (Button) findViewById(R.id.choose_opponent_button);
        chooseOpponentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(SL_ChallengeDirectActivity.this, SL_highscoresActivity.class);
            	// The mode is passed as an int ordinal, so the receiving screen depends on the
            	// order of the NewChallengeModes constants.
            	intent.putExtra("HIGH_SCORES_SELECTION_MODE", 
						SL_ChallengesActivity.NewChallengeModes.DIRECT.ordinal());
            	// With NO_HISTORY the high score screen is not kept on the back stack once the
            	// user leaves it.
            	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);            	
                startActivity(intent);
            }
        });
        
    	Button backButton = (Button) findViewById(R.id.btn_sl_back);
    	backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }

    @Override
    protected void initChallengeInfo() {
        final TextView challengeInfo = (TextView) findViewById(R.id.challenge_info);
        // With no opponent chosen yet, the info text keeps whatever the layout gives it.
        if (opponent != null) {
            challengeInfo.setText(String.format(getString(R.string.new_direct_challenge), opponent.getLogin()));
        }
    }

    /**
     * Override of the method in SL_ChallengeNewActivity to change button
     * behaviour
     */
    @Override
    protected boolean isPlayChallengeButtonEnabled(boolean suggestion) {
        // For example, a true suggestion with no opponent still gives false, so the play button
        // cannot start a challenge without a contestant.
        return super.isPlayChallengeButtonEnabled(suggestion) && opponent != null;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sl_direct_challenge);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered on every start so the play handler's popAllActivityExceptOne can find it.
        SL_ScreenManager.getScreenManager().pushActivity(SL_ChallengeDirectActivity.this);
    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	// Back closes this screen directly and consumes the key, so the default handling never
    	// runs.
    	case KeyEvent.KEYCODE_BACK:
    		this.finish();
    		return true;
    	default:
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
