/*
 * Runs a three-tab screen (profile, stats, friends) for the current Scoreloop session user.
 * Selecting a tab sends a UserController request and shows a progress indicator.
 * UserUpdateObserver then fills whichever tab is showing when the reply arrives. Buddy add and
 * remove, and user searches, are started from two helper screens: they set the public static flags
 * and finish, and onResume reads and clears those flags and sends the matching request.
 * friend_state tells the row click handler whether the list shows buddies or search hits, and
 * requestState tells the buddy reply whether to draw the list or reload it.
 */
package engine.scoreloop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.controller.UsersController;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import engine.frame.info.CInfo;

import jalratec.spy.free.cn.R;

import java.util.List;

public class SL_profileActivity extends SL_BaseActivity {
	/**
	 * Shows each user's display name in one row, reusing the recycled row view when the list
	 * passes one in.
	 */
	private class FriendsViewAdapter extends ArrayAdapter<User> {
		public FriendsViewAdapter(final Context context, final int resource, final List<User> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, final View convertView, final ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.sl_profile_friend_list_item, null);
			}
			final User u = getItem(position);
			setUsernameForRow(view, u);
			return (view);
		}

		private void setUsernameForRow(final View rowView, final User u) {
			final TextView tv_name = (TextView) rowView.findViewById(R.id.name);
			final String name = u.getDisplayName();
			tv_name.setText(name);
		}
	}

	/**
	 * Stores the clicked user as the possible opponent and opens SL_profile_clickActivity.
	 * friend_state picks whether that screen's second button offers remove (buddy list) or add
	 * (search hits).
	 */
	private class OnFriendsClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
			final User u = (User) adapter.getItemAtPosition(position);
			assert u != null;

			switch (friend_state) {
			case FS_SHOW_FRIENDS:
				startChallengeOrRemoveHint(u);
				break;
			case FS_SHOW_SEARCHRESULT:
				startChallengeOrAddHint(u);
				break;

			}
		}
	}

	/**
	 * The constant names double as tab tags: initTabs registers each tab under name(), and valueOf
	 * maps getCurrentTabTag back, so renaming a constant changes its tag.
	 */
	enum Tabs {
		PROFILE, STATS, FRIENDS
	};

	/**
	 * Handles every UserController reply on this screen: profile updates, user and detail loads,
	 * buddy lists, and buddy add or remove.
	 */
	private class UserUpdateObserver extends UserGenericObserver {
		/**
		 * When an update is refused, the snapshot taken before it is put back on the session user
		 * and shown, so the fields don't keep the refused value.
		 */
		@Override
		public void onEmailAlreadyTaken(final UserController controller) {
			super.onEmailAlreadyTaken(controller);
			setSessionUserToOldData();
			setTextsToSessionUser();
			CInfo.LogI("onEmailAlreadyTaken", "");
		}

		@Override
		public void onEmailInvalidFormat(final UserController controller) {
			super.onEmailInvalidFormat(controller);
			setSessionUserToOldData();
			setTextsToSessionUser();
			CInfo.LogI("onEmailInvalidFormat", "");
		}

		@Override
		public void onUsernameAlreadyTaken(final UserController controller) {
			super.onUsernameAlreadyTaken(controller);
			setSessionUserToOldData();
			setTextsToSessionUser();
			CInfo.LogI("onUsernameAlreadyTaken", "");
		}

		@Override
		public void requestControllerDidFail(final RequestController requestController, final Exception exception) {
			super.requestControllerDidFail(requestController, exception);
			// Any failure rolls back login and email to the last snapshot, which a successful
			// response renews, so a later stats or buddy failure keeps an accepted update.
			setSessionUserToOldData();
			setTextsToSessionUser();
			CInfo.LogI("requestControllerDidFail", "");
		}

		@Override
		public void requestControllerDidReceiveResponse(final RequestController requestController) {
			super.requestControllerDidReceiveResponse(requestController);
			// A success renews the snapshot, so a later rollback returns to this accepted state.
			setOldDataToSessionUser();
			CInfo.LogI("requestControllerDidReceiveResponse:" + System.currentTimeMillis(), "");
			// The reply is routed by the tab showing when it arrives, not by the request that
			// caused it. A reply that lands after a tab switch fills the new tab.
			final Tabs currentTab = Tabs.valueOf(tabHost.getCurrentTabTag());
			if (currentTab == Tabs.STATS) {
				CInfo.LogI("requestControllerDidReceiveResponse", "STATS");
				final User u = Session.getCurrentSession().getUser();
				final int w = u.getDetail().getChallengesWon();
				final int l = u.getDetail().getChallengesLost();
				final String n = u.getDisplayName();
				tv_name.setText(n);
				tv_won.setText(String.valueOf(w));
				tv_lost.setText(String.valueOf(l));
			} else if (currentTab == Tabs.PROFILE) {
				setTextsToSessionUser();
				CInfo.LogI("requestControllerDidReceiveResponse", "PROFILE");
				// Besides the field, the formatted balance is also stored in the static
				// CScoreLoopManager.balance.
				final String balanceString = formatMoney(Session.getCurrentSession().getBalance());
				final String s = String.format(getString(R.string.new_challenge_balance), balanceString);
				CScoreLoopManager.balance = s;
				curBalance.setText(s);
			} else if (currentTab == Tabs.FRIENDS) {
				CInfo.LogI("requestControllerDidReceiveResponse:" + System.currentTimeMillis(), "FRIENDS");
				// With RS_NORMAL the reply carries a buddy list to draw. With RS_CHANGE it answers
				// the add or remove sent from onResume; the list is then requested again, and the
				// state is reset so that next reply is drawn.
				if (requestState == RS_NORMAL) {
					clearListViews();
					final User u = Session.getCurrentSession().getUser();
					final List<User> lt = u.getBuddyUsers();
					// An empty buddy list shows the no-result text in place of the list.
					if (lt.size() <= 0) {
						tv_rs.setVisibility(View.VISIBLE);
						tv_rs.setText(R.string.sl_pro_friend_result);
						friendsList.setVisibility(View.GONE);
					} else {
						tv_rs.setVisibility(View.GONE);
						friendsList.setVisibility(View.VISIBLE);
						final FriendsViewAdapter fAdapter = new FriendsViewAdapter(SL_profileActivity.this,
								R.layout.sl_profile_friend_list_item, lt);
						friendsList.setAdapter(fAdapter);
					}
					CInfo.LogI("FRIENDS:" + System.currentTimeMillis(), "RS_NORMAL:" + lt.size());
				} else if (requestState == RS_CHANGE) {
					CInfo.LogI("FRIENDS:" + System.currentTimeMillis(), "RS_CHANGE");
					Session.getCurrentSession().getUser().getBuddyUsers();
					// onResume pointed the controller at the opponent for add or remove. Setting
					// it back to the session user means the following requestBuddies in
					// onTabFriends asks for this user's buddies.
					userController.setUser(Session.getCurrentSession().getUser());
					onTabFriends();
					requestState = RS_NORMAL;
				}
			}
		}

	}

	/**
	 * Handles UsersController searches started in onResume, putting the hits in the same
	 * friendsList used for buddies. A failure only hides the indicator and leaves the list as it
	 * was.
	 */
	public class UsersSearchObserver implements RequestControllerObserver {

		@Override
		public void requestControllerDidFail(final RequestController requestController, final Exception exception) {

			hideProgressIndicator();
		}

		@Override
		public void requestControllerDidReceiveResponse(final RequestController requestController) {
			hideProgressIndicator();

			clearListViews();

			final List<User> lt = usersController.getUsers();
			if (lt.size() <= 0) {
				tv_rs.setVisibility(View.VISIBLE);
				tv_rs.setText(R.string.sl_pro_friend_result);
				friendsList.setVisibility(View.GONE);
			} else {
				tv_rs.setVisibility(View.GONE);
				friendsList.setVisibility(View.VISIBLE);
				final FriendsViewAdapter fAdapter = new FriendsViewAdapter(SL_profileActivity.this,
						R.layout.sl_profile_friend_list_item, lt);
				friendsList.setAdapter(fAdapter);
			}
			CInfo.LogI("search ok", "");
		}

	}

	/**
	 * Hand-off flags written by the click and search screens before they finish. On each resume,
	 * onResume acts on at most one of remove/add and one of name/email/cancel, and clears the flag
	 * it used.
	 */
	public static boolean removeBuddy = false;
	public static boolean addBuddy = false;
	public static boolean searchName = false;
	public static boolean searchEmail = false;
	public static boolean searchCancel = false;
	public static String searchName_str = " ";
	public static String searchEmail_str = " ";

	/* Show the user buddy list */
	static final int FS_SHOW_FRIENDS = 0;
	/* Show the search result */
	static final int FS_SHOW_SEARCHRESULT = 1;

	/* no need refresh list */
	static final int RS_NORMAL = 0;
	/* need refresh list */
	static final int RS_CHANGE = 1;

	private EditText emailView;

	TextView curBalance;

	Button btn_update;
	Button btn_back;
	Button btn_addfriend;

	private TabHost tabHost;
	private boolean initialized;

	private EditText loginView;
	ListView friendsList;
	/**
	 * Snapshot of the session user's login and email, restored by setSessionUserToOldData when a
	 * request fails.
	 */
	private String oldLogin;
	private String oldEmail;
	public UserController userController;

	TextView tv_rs;

	// stats
	TextView tv_name;
	TextView tv_won;
	TextView tv_lost;

	private Tabs lastTab;
	public UsersController usersController;
	/**
	 * Either FS_SHOW_FRIENDS or FS_SHOW_SEARCHRESULT. It is changed by the add-friend button, by
	 * onTabFriends and by a cancelled search.
	 */
	int friend_state = FS_SHOW_FRIENDS;
	Context context = this;

	/**
	 * RS_CHANGE holds only from the add or remove call in onResume until its reply reaches the
	 * FRIENDS branch.
	 */
	int requestState = RS_NORMAL;

	/**
	 * Builds the friends tab content, wiring the row click handler and the button that toggles
	 * between buddy and search mode.
	 */
	private View initFriendsLayout() {

		final View layout = getLayoutInflater().inflate(R.layout.sl_profile_friends, null);

		friendsList = (ListView) layout.findViewById(R.id.profile_friends);

		final AdapterView.OnItemClickListener listen = new OnFriendsClickListener();
		friendsList.setOnItemClickListener(listen);
		tv_rs = (TextView) layout.findViewById(R.id.sl_pro_friend_result);

		tv_rs.setVisibility(View.GONE);
		btn_addfriend = (Button) layout.findViewById(R.id.profile_friends_btn);
		btn_addfriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In buddy mode the button opens the search screen and switches to search mode at
				// once, before any results arrive.
				if (friend_state == FS_SHOW_FRIENDS) {
					startActivity(new Intent(SL_profileActivity.this, SL_profile_searchActivity.class));
					btn_addfriend.setText(R.string.profile_btn_friendslist);
					friend_state = FS_SHOW_SEARCHRESULT;
				} else
				/* Click the btn to go back to friends list */
				{
					// In search mode the button reloads the buddy list and returns to buddy mode.
					showProgressIndicator();
					userController.requestBuddies();
					requestState = RS_NORMAL;
					btn_addfriend.setText(R.string.profile_btn_addfriend);
					friend_state = FS_SHOW_FRIENDS;
				}
			}
		});
		return layout;
	}
	
    private void onTabFriends() {
        // Cleared first so old rows don't show while the new buddy list loads; the tab then shows
        // the buddy list, not search results.
        clearListViews();
        btn_addfriend.setText(R.string.profile_btn_addfriend);
        friend_state = FS_SHOW_FRIENDS;
        userController.requestBuddies();
        showProgressIndicator();
    }
    
    /**
     * friendsList stays null until initFriendsLayout has run.
     */
    private void clearListViews() {
        if (friendsList != null) {
            friendsList.setAdapter(null);
        }
    }


	/**
	 * Besides building the profile tab, this creates both controllers and takes the first
	 * snapshot, so any code using the controllers needs this layout built first.
	 */
	private View initProfileLayout() {

		final View layout = getLayoutInflater().inflate(R.layout.sl_profile_file, null);

		curBalance = (TextView) layout.findViewById(R.id.sl_probalance);
		loginView = (EditText) layout.findViewById(R.id.name);
		emailView = (EditText) layout.findViewById(R.id.email);
		btn_update = (Button) layout.findViewById(R.id.update_profile_button);

		btn_back = (Button) layout.findViewById(R.id.btn_sl_back);

		userController = new UserController(new UserUpdateObserver());
		usersController = new UsersController(new UsersSearchObserver());
		setOldDataToSessionUser();
		btn_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				// The snapshot is taken before the new values are written to the session user, so
				// a failure restores the values from before this edit.
				setOldDataToSessionUser();
				final String login = loginView.getText().toString().trim();
				final String email = emailView.getText().toString().trim();

				// Writes the trimmed values back so the fields show exactly what is sent.
				loginView.setText(login);
				emailView.setText(email);

				final User user = Session.getCurrentSession().getUser();
				user.setLogin(login);
				user.setEmailAddress(email);
				userController.updateUser();
				showProgressIndicator(R.string.dialog_profile_update);

			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				finish();
				System.gc();
			}
		});

		return layout;
	}
	

	private void onTabProfile() {
        userController.setUser(Session.getCurrentSession().getUser());
        userController.requestUser();
        showProgressIndicator(); 
    }

	/**
	 * The stats tab holds only three text views, filled by the STATS branch of the reply handler.
	 */
	private View initStatsLayout() {
		final View layout = getLayoutInflater().inflate(R.layout.sl_profile_stats, null);
		tv_name = (TextView) layout.findViewById(R.id.sl_statsName);
		tv_won = (TextView) layout.findViewById(R.id.sl_statsWon);
		tv_lost = (TextView) layout.findViewById(R.id.sl_statsLost);
		return layout;

	}


	private void onTabStats() {
	    userController.setUser(Session.getCurrentSession().getUser());
	    userController.requestUserDetail();
	    showProgressIndicator();
	}

	/**
	 * Each tab's content comes from a factory, and every tab change goes through tabChanged, which
	 * sends that tab's request.
	 */
	private void initTabs() {
		tabHost = (TabHost) findViewById(R.id.sl_protabhost);
		tabHost.setup();
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(final String tabId) {
				tabChanged();
			}
		});
		initTab(tabHost, Tabs.PROFILE.name(), new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(final String tag) {
				return initProfileLayout();
			}
		}, R.string.profile_tab_profile);
		initTab(tabHost, Tabs.STATS.name(), new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(final String tag) {
				return initStatsLayout();
			}
		}, R.string.profile_tab_stats); 
		initTab(tabHost, Tabs.FRIENDS.name(), new TabHost.TabContentFactory() {

			@Override
			public View createTabContent(final String tag) {
				return initFriendsLayout();
			}
		}, R.string.profile_tab_friends);
	}

	/**
	 * Acts only once onResume has set initialized: it reselects the last tab and sends its request
	 * again.
	 */
	private void restoreTab() {
		if (initialized) {
			tabHost.setCurrentTabByTag(lastTab.name());
			tabChanged();
		}
	}

	/**
	 * Maps the current tag to its tab's request and records it as lastTab. The default branch
	 * can't be reached, because all three constants are handled.
	 */
	private void tabChanged() {
		final Tabs currentTab = Tabs.valueOf(tabHost.getCurrentTabTag());
		switch (currentTab) {
		case PROFILE:
			onTabProfile();
			break;
		case STATS:
			onTabStats();
			break;
		case FRIENDS:
			onTabFriends();
			break;
		default:
			throw (new IllegalStateException("Unhandled tab tag: " + currentTab.name()));
		}
		lastTab = currentTab;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_profile_main);
		// Sets the cached balance at creation, before any profile reply arrives.
		final String balanceString = formatMoney(Session.getCurrentSession().getBalance());
		final String s = String.format(getString(R.string.new_challenge_balance), balanceString);
		CScoreLoopManager.balance = s;
		initTabs();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SL_ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initialized = true;
		// If both flags are set, only remove runs. The controller is pointed at the stored
		// opponent, and RS_CHANGE makes the reply reload the buddy list.
		if (removeBuddy) {
			showProgressIndicator();
			userController.setUser(SL_ScoreloopManager.getPossibleOpponent());
			userController.removeAsBuddy();
			requestState = RS_CHANGE;
			removeBuddy = false;
		} else if (addBuddy) {
			showProgressIndicator();
			userController.setUser(SL_ScoreloopManager.getPossibleOpponent());
			userController.addAsBuddy();
			requestState = RS_CHANGE;
			addBuddy = false;
		}
		// An empty search string is sent as a single space; for example, an empty name search
		// calls searchByLogin(" ").
		if (searchName) {
			if (searchName_str.length() <= 0 || searchName_str == null) {
				searchName_str = " ";
			}
			showProgressIndicator();

			usersController.searchByLogin(searchName_str);
			searchName = false;
		} else if (searchEmail) {
			if (searchEmail_str.length() <= 0 || searchEmail_str == null) {
				searchEmail_str = " ";
			}
			showProgressIndicator();

			usersController.searchByEmail(searchEmail_str);
			searchEmail = false;
		} else if (searchCancel) { // user click the back btn when searching
			requestState = RS_NORMAL;
			btn_addfriend.setText(R.string.profile_btn_addfriend);
			friend_state = FS_SHOW_FRIENDS;
			searchCancel = false;
		}

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent msg) {
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	// restores the session user's saved login and email after a failed update
	private void setSessionUserToOldData() {
		final User user = Session.getCurrentSession().getUser();
		user.setLogin(oldLogin);
		user.setEmailAddress(oldEmail);
	}

	// copies the session user's login and email into the text fields
	private void setTextsToSessionUser() {
		final User user = Session.getCurrentSession().getUser();
		loginView.setText(user.getLogin());
		emailView.setText(user.getEmailAddress());
	}

	/**
	 * Copies the session user's current login and email into oldLogin and oldEmail, the snapshot
	 * that setSessionUserToOldData restores.
	 */
	private void setOldDataToSessionUser() {
		final User user = Session.getCurrentSession().getUser();
		oldLogin = user.getLogin();
		oldEmail = user.getEmailAddress();
	}

	/**
	 * Passing "btn" 1 labels the click screen's second button as remove; startChallengeOrAddHint
	 * passes 2 for add.
	 */
	public void startChallengeOrRemoveHint(User u) {
		SL_ScoreloopManager.setPossibleOpponent(u);
		final Intent i = new Intent(this, SL_profile_clickActivity.class);
		i.putExtra("btn", 1);
		context.startActivity(i);
	}

	public void startChallengeOrAddHint(User u) {
		SL_ScoreloopManager.setPossibleOpponent(u);
		final Intent i = new Intent(this, SL_profile_clickActivity.class);
		i.putExtra("btn", 2);
		context.startActivity(i);
	}

}
