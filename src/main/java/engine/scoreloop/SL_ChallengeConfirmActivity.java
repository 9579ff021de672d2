/*
 * Shows an incoming challenge so the current user can accept or reject it. onStart must run before
 * either button is pressed: it reads the shared current challenge, registers the screen with the
 * screen manager, fills in the contender's name and asks for the contender's win and loss counts
 * behind a progress indicator. Each button sends its request through a new ChallengeController,
 * and ChallengeUpdateObserver handles both replies. If the shared challenge is then accepted, the
 * game starts and the other screens are popped; otherwise this screen just closes.
 */
package engine.scoreloop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ChallengeController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Score;

import engine.frame.info.CInfo;

import jalratec.spy.free.cn.R;

/**
 * An Activity class that takes care about the challenge invitation. Current
 * user can accept or reject the invitation of the challenge.
 */
public class SL_ChallengeConfirmActivity extends SL_BaseActivity {
    private Button       acceptButton;
    /**
     * Set in onStart from the shared current challenge; both button handlers hand this field to
     * their controllers, so they rely on onStart having run.
     */
    private Challenge    challenge;
    private Button       rejectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sl_challenge_confirm);

        acceptButton = (Button) findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new controller and observer per click; accept and reject share the same
                // observer, which tells them apart only by the challenge's state afterwards.
                final ChallengeController challengeController = new ChallengeController(
                        new ChallengeUpdateObserver());
                challengeController.setChallenge(challenge);

                // request challenge accepting, the observer is notified with the result
                challengeController.acceptChallenge();
                // The indicator is hidden by the observer on either a response or a failure.
                showProgressIndicator(R.string.dialog_challenge_accept);
            }
        });

        rejectButton = (Button) findViewById(R.id.reject_button);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChallengeController challengeController = new ChallengeController(
                        new ChallengeUpdateObserver());
                challengeController.setChallenge(challenge);

                // request challenge rejecting, the observer is notified with the result
                challengeController.rejectChallenge();
                showProgressIndicator(R.string.dialog_challenge_reject);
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
    protected void onStart() {
        super.onStart();

        // Pushed on every start; popAllActivityExceptOne in the observer later works on this
        // stack.
        SL_ScreenManager.getScreenManager().pushActivity(SL_ChallengeConfirmActivity.this);
        
        // init according to the current challenge data
        challenge = SL_ScoreloopManager.getCurrentChallenge();

        // Used for logging only; a missing contender score is logged as the text "null".
        Score contenderScore = challenge.getContenderScore();
        if(contenderScore != null)
        	CInfo.LogE("s1", "" + contenderScore.getResult() );
        else
        	CInfo.LogE("s1", "null");
        
        String info = String.format(getString(R.string.challenge_confirmation_format),
        		 		challenge.getContender().getLogin());
        TextView challengeInfo = (TextView) findViewById(R.id.challenge_info);
        challengeInfo.setText(info);

        // An unassigned challenge offers only the accept button.
        if (!challenge.isAssigned()) {
            rejectButton.setVisibility(View.GONE);
        }

        // Request detail user information of the contender, such as Loss / Win
        final UserController userController = new UserController(new UserDetailObserver());
        userController.setUser(challenge.getContender());
        userController.requestUserDetail();
        showProgressIndicator(R.string.dialog_challenge_load_opponent_info);
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }
    
    /**
     * Handles the reply to both accept and reject requests by hiding the progress indicator and
     * then closing this screen or starting the game.
     */
    private class ChallengeUpdateObserver extends ChallengeGenericObserver {
        @Override
        public void requestControllerDidReceiveResponse(RequestController aRequestController) {
            hideProgressIndicator();

            // current challenge is accepted by currently authenticated user
            if ( SL_ScoreloopManager.getCurrentChallenge().isAccepted() ) {
            	CScoreLoopManager.StartGameForChallenge();
            	// Pops every other registered screen, then this one finishes too before the
            	// challenge game runs.
            	SL_ScreenManager.getScreenManager().popAllActivityExceptOne(SL_ChallengeConfirmActivity.this);
            	SL_ChallengeConfirmActivity.this.finish();
            } else {
            	// rejected: the screen closes as the challenge is no longer open to this user
            	SL_ChallengeConfirmActivity.this.finish();
            }
        }

        @Override
        public void requestControllerDidFail(RequestController aRequestController, final Exception anException) {
            hideProgressIndicator();
            // After a failed request both choices are hidden, so only the back button is left.
            rejectButton.setVisibility(View.GONE);
            acceptButton.setVisibility(View.GONE);

            if (isRequestCancellation(anException)) {
            }
        }
    }
    
    private class UserDetailObserver extends UserGenericObserver {
        @Override
        public void requestControllerDidReceiveResponse(RequestController requestController) {
            hideProgressIndicator();
            
            // update opponent information
            final String opponentInfo = String.format(getString(R.string.challenge_opponent_format), ((UserController) requestController)
                    .getUser().getDetail().getChallengesWon(), ((UserController) requestController).getUser().getDetail()
                    .getChallengesLost());
            
            TextView opponentInfoText = (TextView) findViewById(R.id.opponent_info);
            opponentInfoText.setText(opponentInfo);
        }
    }
}
