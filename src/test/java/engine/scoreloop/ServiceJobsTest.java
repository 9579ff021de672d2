/*
 * Tests the online service jobs from the game's menu through the screens the app starts. Before
 * each test Service is reset with 1000 coins for the player, a second user with 1000 coins is
 * added, and main is run up to the start menu. Menu actions are run through doPress with their
 * BTN_ALL_STR position, and each screen the app starts is built with Screens.next. Screens'
 * helpers idle the main looper after clicks so service answers land before the assertions.
 * SL_ScoreloopManager's current challenge is static state shared across screens, which reset
 * clears.
 */
package engine.scoreloop;

import static engine.scoreloop.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.TwitterSocialProvider;
import com.scoreloop.client.android.core.model.User;

import jalratec.spy.free.cn.GameHost;
import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.ShadowGameSurface;
import jalratec.spy.free.cn.main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** S1-S7: the online service jobs, from the game's menu through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class, qualifiers = "w480dp-h854dp-mdpi")
public class ServiceJobsTest {
	GameHost host;
	User bob;

	@Before
	public void startMenu() {
		// Reset comes before main is built so the game starts against the fresh service and a
		// player balance of 1000.
		reset(1000);
		bob = Service.addUser("bob", "bob@mail.org", 1000);
		host = new GameHost();
		host.untilStartMenu();
	}

	@After
	public void close() throws InterruptedException {
		host.close();
	}

	/** A menu button's action, as the button runs it. */
	void menu(int action) {
		// Calls the action directly instead of tapping a button; the 50 ms idle lets the game loop
		// and the main thread process it.
		host.game().doPress(action);
		host.idle(50);
	}

	/** Start, then the round is lost with these points. */
	void loseRound(int points) {
		menu(0);
		// Sets the score and calls gameLoss directly, skipping real play, so the score is known
		// exactly.
		host.game().icurScore = points;
		host.game().gameLoss();
		host.idle(50);
	}

	@Test
	public void s1RankingShowsRankPlayerAndScore() {
		// Ranking is by score, highest first: 300 ranks 1 and the player's 100 ranks 2.
		Service.addScore(bob, 0, 300);
		Service.addScore(me(), 0, 100);
		menu(1);
		SL_highscoresActivity rank = next(SL_highscoresActivity.class).get();
		assertEquals(Arrays.asList("1 bob 300", "2 player 100"),
				rows(rank, R.id.list_view, R.id.score_rank, R.id.player_name, R.id.score_info));
	}

	@Test
	public void s2SubmitAfterRoundStandsInRankingAndSubmitScoreEndsItsDialogs() {
		loseRound(240);
		// Action 9, an entry of the loss menu, submits the last score.
		menu(9);
		GameResultActivity result = next(GameResultActivity.class).get();
		assertEquals("Score: 240", text(result, R.id.submitted_score));
		assertEquals("Your score was submitted.", text(result, R.id.status));
		click(result, R.id.game_result_ok_button);
		assertTrue(result.isFinishing());
		menu(1);
		assertEquals(Collections.singletonList("1 player 240"),
				rows(next(SL_highscoresActivity.class).get(), R.id.list_view, R.id.score_rank,
						R.id.player_name, R.id.score_info));

		// through SL_SubmitScore and main's dialogs, as a score and as an accepted challenge's result
		Challenge challenge = Service.addChallenge(bob, null, 100, 50);
		// Runs twice: once with no challenge, as a plain score, and once with an accepted
		// challenge, so submitScore completes it.
		for (Challenge current : new Challenge[] { null, challenge }) {
			if (current != null) {
				Service.accept(current, me());
			}
			SL_ScoreloopManager.setCurrentChallenge(current);
			// The progress dialog stays up until idling delivers the answer; then the alert
			// carries the result message.
			main.scoreloop.submitScore(300, 0);
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			idle();
			assertFalse(progress.isShowing());
			assertEquals("Your score was submitted.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		assertTrue(challenge.isComplete());
		// The 300 beats the other user's 50, so the 100 coin stake is won: 1000 + 100 = 1100.
		assertEquals(1100, balance());
	}

	@Test
	public void s3AcceptedChallengeIsPlayedAndItsStakeMoves() {
		// A challenge to the player with a stake of 100 coins and the challenger's score of 50.
		Service.addChallenge(bob, me(), 100, 50);
		menu(12);
		SL_ChallengesActivity challenges = next(SL_ChallengesActivity.class).get();
		assertEquals("Balance: 1000 coins", text(challenges, R.id.sl_curBalance));
		assertEquals(Collections.singletonList("bob 100 coins Direct"),
				rows(challenges, R.id.challenges_list, R.id.name, R.id.stake, R.id.status));
		// Picking the only row opens the confirm screen; accepting finishes both screens and
		// returns to the game.
		pick(challenges, R.id.challenges_list, 0);
		SL_ChallengeConfirmActivity confirm = next(SL_ChallengeConfirmActivity.class).get();
		assertEquals("bob challenges you.", text(confirm, R.id.challenge_info));
		assertEquals("Won 0, lost 0", text(confirm, R.id.opponent_info));
		click(confirm, R.id.accept_button);
		assertTrue(confirm.isFinishing() && challenges.isFinishing());

		// Losing with 120 still beats 50, so the player wins 100 coins, the challenger's lost
		// count becomes 1 and the current challenge is cleared.
		loseRound(120);
		GameResultActivity result = next(GameResultActivity.class).get();
		assertEquals("You won the challenge and 100 coins.", text(result, R.id.status));
		assertEquals(1100, balance());
		assertEquals(1, bob.getDetail().getChallengesLost());
		assertFalse(SL_ScoreloopManager.hasCurrentChallenge());
	}

	@Test
	public void s4DirectChallengeToRankedPlayerIsSubmittedWhenTheGameEnds() {
		Service.addScore(bob, 0, 300);
		menu(12);
		SL_ChallengesActivity challenges = next(SL_ChallengesActivity.class).get();
		click(challenges, R.id.choose_opponent_button);
		ActivityController<SL_ChallengeDirectActivity> direct = next(SL_ChallengeDirectActivity.class);
		SL_ChallengeDirectActivity d = direct.get();
		// Play stays disabled until an opponent is chosen.
		assertFalse(d.findViewById(R.id.new_challenge_play_button).isEnabled());
		click(d, R.id.choose_opponent_button);
		SL_highscoresActivity rank = next(SL_highscoresActivity.class).get();
		// The only ranked player is picked; the rank screen closes and the direct screen must be
		// resumed to show the choice.
		pick(rank, R.id.list_view, 0);
		assertTrue(rank.isFinishing());
		comeBack(direct);
		assertEquals("Challenge bob directly.", text(d, R.id.challenge_info));
		((SeekBar) d.findViewById(R.id.new_challenge_stake_slider)).setProgress(4);
		assertEquals("Stake: 50 coins", text(d, R.id.new_challenge_stake_display));
		click(d, R.id.new_challenge_play_button);
		assertTrue(d.isFinishing() && challenges.isFinishing());

		// The challenge is kept before the round so its state can be checked once the score is
		// submitted.
		Challenge challenge = SL_ScoreloopManager.getCurrentChallenge();
		loseRound(200);
		GameResultActivity result = next(GameResultActivity.class).get();
		assertEquals("Score: 200", text(result, R.id.submitted_score));
		assertEquals(getString(R.string.submitted_challenge_score_info), text(result, R.id.status));
		assertTrue(challenge.isAssigned());
		// The opponent answers with 150 against 200, so the player wins the 50 stake: 1050, and
		// the opponent's lost count becomes 1.
		Service.play(challenge, bob, 150);
		assertEquals(1050, balance());
		assertEquals(1, bob.getDetail().getChallengesLost());
	}

	@Test
	public void s5ProfileChangesLoginAndEmailShowsStatsAndKeepsFriends() {
		Service.addUser("ann", "ann@web.org", 1000);
		menu(13);
		ActivityController<SL_profileActivity> profile = next(SL_profileActivity.class);
		// Each tab's content is read through this view, since Robolectric's TabHost keeps it out
		// of the window.
		View tab = tab(profile, "PROFILE");
		assertEquals("player", text(tab, R.id.name));
		assertEquals("Balance: 1000 coins", text(tab, R.id.sl_probalance));
		((EditText) view(tab, R.id.name)).setText("neo");
		((EditText) view(tab, R.id.email)).setText("neo@web.org");
		click(tab, R.id.update_profile_button);
		assertEquals("neo", me().getLogin());
		assertEquals("neo@web.org", me().getEmailAddress());

		tab = tab(profile, "STATS");
		assertEquals("neo 0 0", text(tab, R.id.sl_statsName) + " " + text(tab, R.id.sl_statsWon) + " "
				+ text(tab, R.id.sl_statsLost));
		tab = tab(profile, "FRIENDS");
		assertEquals("No players to show.", text(tab, R.id.sl_pro_friend_result));

		// Searching by name for "BO" must find the second user.
		search(profile, tab, "BO", R.id.sl_pro_search_name);
		assertEquals(Collections.singletonList("bob"), rows(tab, R.id.profile_friends, R.id.name));
		// For a user who is not yet a friend, the button with the remove id offers "Add friend";
		// pressing it adds the friend.
		friendAction(profile, tab, "Add friend", R.id.sl_pro_click_remove);
		assertEquals(Collections.singletonList(bob), me().getBuddyUsers());
		assertEquals(Collections.singletonList("bob"), rows(tab, R.id.profile_friends, R.id.name));
		// search results, then another tab and back: the buddy list again, in remove mode
		search(profile, tab, "ann@", R.id.sl_pro_search_email);
		tab(profile, "STATS");
		tab = tab(profile, "FRIENDS");
		assertEquals(Collections.singletonList("bob"), rows(tab, R.id.profile_friends, R.id.name));
		friendAction(profile, tab, "Remove friend", R.id.sl_pro_click_remove);
		assertTrue(me().getBuddyUsers().isEmpty());

		search(profile, tab, "ann@", R.id.sl_pro_search_email);
		assertEquals(Collections.singletonList("ann"), rows(tab, R.id.profile_friends, R.id.name));
		// The challenge button opens a direct challenge to the picked user.
		friendAction(profile, tab, "Add friend", R.id.sl_pro_click_challenge);
		assertEquals("Challenge ann directly.",
				text(next(SL_ChallengeDirectActivity.class).get(), R.id.challenge_info));
	}

	/** Picks a tab of the profile, whose content Robolectric's TabHost keeps out of the window. */
	static View tab(ActivityController<SL_profileActivity> profile, String tag) {
		TabHost tabs = (TabHost) profile.get().findViewById(R.id.sl_protabhost);
		tabs.setCurrentTabByTag(tag);
		idle();
		return tabs.getCurrentView();
	}

	/**
	 * Opens the search screen from the friends tab, enters the text and presses the name or email
	 * button, which closes the screen; the profile is then resumed to show the results.
	 */
	void search(ActivityController<SL_profileActivity> profile, View friends, String text, int button) {
		click(friends, R.id.profile_friends_btn);
		SL_profile_searchActivity search = next(SL_profile_searchActivity.class).get();
		((EditText) search.findViewById(R.id.sl_pro_search)).setText(text);
		click(search, button);
		assertTrue(search.isFinishing());
		comeBack(profile);
	}

	/** Taps the first friend row, checks the offered change and presses button. */
	void friendAction(ActivityController<SL_profileActivity> profile, View friends, String change, int button) {
		pick(friends, R.id.profile_friends, 0);
		SL_profile_clickActivity action = next(SL_profile_clickActivity.class).get();
		assertEquals(change, text(action, R.id.sl_pro_click_remove));
		click(action, button);
		// Only the add and remove button returns to the profile; the challenge button leaves its
		// new screen on top for the caller to build.
		if (button == R.id.sl_pro_click_remove) {
			comeBack(profile);
		}
	}

	@Test
	public void s6PostConnectsPicksReceiverAndPosts() {
		menu(14);
		SL_MessagePostActivity post = next(SL_MessagePostActivity.class).get();
		// The receiver box and the post button stay disabled until the player is connected.
		assertFalse(post.findViewById(R.id.twitter_receiver_checkbox).isEnabled());
		assertFalse(post.findViewById(R.id.post_message_button).isEnabled());
		// Ticking the connection box signs the player in, which enables the receiver box.
		click(post, R.id.twitter_connection_checkbox);
		assertEquals("Signed in to the network.", text(post, R.id.post_status));
		assertTrue(me().isConnectedToSocialProviderWithIdentifier(TwitterSocialProvider.IDENTIFIER));
		click(post, R.id.twitter_receiver_checkbox);
		((EditText) post.findViewById(R.id.message_text)).setText("I caught the spy");
		click(post, R.id.post_message_button);
		assertEquals("Message posted.", text(post, R.id.post_status));
	}

	@Test
	public void s7GameOverShowsScoresAndReplaySubmitBackClose() {
		loseRound(130);
		// Each button gets a fresh game-over screen, built from the intent CScoreLoopManager
		// keeps, and must close it; only submit, the last one, leads to the result screen checked
		// after the loop.
		for (int button : new int[] { R.id.game_over_replay_button, R.id.game_over_back_button,
				R.id.game_over_submit_button }) {
			GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class,
					CScoreLoopManager.Intent_GameOver).setup().get();
			// After a single round of 130 the current and best scores are expected to be equal.
			assertEquals("130", text(over, R.id.game_over_current_score));
			assertEquals("130", text(over, R.id.game_over_best_score));
			click(over, button);
			assertTrue(over.isFinishing());
		}
		assertEquals("Score: 130", text(next(GameResultActivity.class).get(), R.id.submitted_score));
	}

	String getString(int id) {
		return host.activity.getString(id);
	}
}
