/*
 * Drives the score-service screens under Robolectric against the in-memory Service and checks five
 * rules. Refused actions show a toast and change nothing. A challenge that is picked but not
 * accepted is dropped when the list comes back. Refused profile updates restore the old fields.
 * Selection mode in the high scores picks only another player as the opponent. The stake is held
 * within the balance.
 */
package engine.scoreloop;

import static engine.scoreloop.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.User;

import jalratec.spy.free.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the service screens rest on: refusals and roll-backs, selection mode, stake. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
	/**
	 * The second player. It is set anew by start, so every test calls start before using it.
	 */
	User bob;

	/**
	 * Resets through the shared helper with the given balance, then adds bob so there is a user
	 * other than me().
	 */
	void start(int balance) {
		reset(balance);
		bob = Service.addUser("bob", "bob@mail.org", 1000);
	}

	/** Opens the confirm screen of the challenge and presses accept or reject. */
	SL_ChallengeConfirmActivity confirm(Challenge challenge, int button) {
		// Set before the activity is built, so the screen already has a challenge while it sets
		// up.
		SL_ScoreloopManager.setCurrentChallenge(challenge);
		SL_ChallengeConfirmActivity confirm = Robolectric.buildActivity(SL_ChallengeConfirmActivity.class).setup().get();
		idle();
		click(confirm, button);
		return confirm;
	}

	@Test
	public void challengeRefusalsAreShownAndChangeNothing() {
		start(50);
		Challenge own = Service.addChallenge(me(), null, 10, 50);
		// A refused accept leaves the confirm screen open.
		assertFalse(confirm(own, R.id.accept_button).isFinishing());
		assertEquals("You cannot accept this challenge: it is your own or not open to you.", toast());
		confirm(Service.addChallenge(bob, null, 100, 50), R.id.accept_button);
		assertEquals("Your balance is too low for this stake.", toast());
		Challenge toBob = Service.addChallenge(me(), bob, 10, 50);
		confirm(toBob, R.id.reject_button);
		assertEquals("Only a challenge made to you can be rejected.", toast());
		// The own challenge, bob's 100-coin challenge and the one made to bob all stay open, so
		// none of the three refusals removed anything.
		assertEquals(3, Service.openChallenges(me()).size());

		Challenge toMe = Service.addChallenge(bob, me(), 10, 50);
		confirm(toMe, R.id.reject_button);
		assertFalse(Service.openChallenges(me()).contains(toMe));
		// Rejecting a challenge made to me leaves the balance at its starting 50.
		assertEquals(50, balance());
	}

	@Test
	public void challengePickedButNotAcceptedIsDroppedOnComingBack() {
		// 1000 coins, so the balance never stands in the way of the pick.
		start(1000);
		Service.addChallenge(bob, null, 10, 50);
		ActivityController<SL_ChallengesActivity> challenges = Robolectric.buildActivity(SL_ChallengesActivity.class).setup();
		idle();
		pick(challenges.get(), R.id.challenges_list, 0);
		assertTrue(SL_ScoreloopManager.hasCurrentChallenge());
		// Coming back without an accept clears the pick, so no old challenge stays current.
		comeBack(challenges);
		assertFalse(SL_ScoreloopManager.hasCurrentChallenge());
	}

	@Test
	public void refusedProfileUpdatesRollBack() {
		start(1000);
		View profile = ServiceJobsTest.tab(Robolectric.buildActivity(SL_profileActivity.class).setup(), "PROFILE");
		String[][] tries = { { "Bob", "" }, { "neo", "neo.mail.org" }, { "neo", "BOB@mail.org" } };
		String[] refusals = { "This login is already taken.", "This is not a valid email address.",
				"This email address is already taken." };
		for (int i = 0; i < tries.length; i++) {
			((EditText) view(profile, R.id.name)).setText(tries[i][0]);
			((EditText) view(profile, R.id.email)).setText(tries[i][1]);
			click(profile, R.id.update_profile_button);
			assertEquals(refusals[i], toast());
			// "player " is login "player" plus an empty email, so every refusal left the stored
			// user unchanged.
			assertEquals("player ", me().getLogin() + " " + me().getEmailAddress());
			// The fields are rolled back to the stored values, not left with the refused input.
			assertEquals("player", text(profile, R.id.name));
			assertEquals("", text(profile, R.id.email));
		}
	}

	SL_highscoresActivity ranking(boolean selection) {
		Intent intent = new Intent();
		if (selection) {
			// Only this extra turns on selection mode; without it a picked row chooses no
			// opponent.
			intent.putExtra("HIGH_SCORES_SELECTION_MODE", SL_ChallengesActivity.NewChallengeModes.DIRECT.ordinal());
		}
		SL_highscoresActivity rank = Robolectric.buildActivity(SL_highscoresActivity.class, intent).setup().get();
		idle();
		return rank;
	}

	@Test
	public void selectionModePicksAnotherPlayerAsOpponent() {
		start(1000);
		// Bob's 300 ranks above my 100, so row 0 is bob and row 1 is me.
		Service.addScore(bob, 0, 300);
		Service.addScore(me(), 0, 100);
		SL_highscoresActivity rank = ranking(false);
		pick(rank, R.id.list_view, 0);
		assertFalse(rank.isFinishing());
		assertNull(SL_ScoreloopManager.getPossibleOpponent());

		rank = ranking(true);
		// Row 1 is my own score, which is refused and keeps the screen open.
		pick(rank, R.id.list_view, 1);
		assertEquals("You cannot challenge yourself.", toast());
		assertFalse(rank.isFinishing());
		pick(rank, R.id.list_view, 0);
		assertTrue(rank.isFinishing());
		assertSame(bob, SL_ScoreloopManager.getPossibleOpponent());
	}

	SL_ChallengeDirectActivity direct(int balance) {
		start(balance);
		SL_ScoreloopManager.setPossibleOpponent(bob);
		return Robolectric.buildActivity(SL_ChallengeDirectActivity.class).setup().get();
	}

	@Test
	public void stakeIsChosenWithinTheBalance() {
		// A balance of 5 shows the warning and disables the play button.
		SL_ChallengeDirectActivity d = direct(5);
		assertEquals("Balance: 5 coins", text(d, R.id.new_challenge_balance));
		assertEquals(View.VISIBLE, view(d, R.id.new_challenge_balance_too_low).getVisibility());
		assertFalse(view(d, R.id.new_challenge_play_button).isEnabled());

		d = direct(35);
		assertEquals(View.GONE, view(d, R.id.new_challenge_balance_too_low).getVisibility());
		assertTrue(view(d, R.id.new_challenge_play_button).isEnabled());
		((SeekBar) view(d, R.id.new_challenge_stake_slider)).setProgress(9);
		assertEquals("Stake: 30 coins", text(d, R.id.new_challenge_stake_display));
	}
}
