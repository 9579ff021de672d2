/*
 * Takes search input. Each button stores the typed text and a name or email flag in
 * SL_profileActivity's static fields and finishes, leaving the actual search to that screen's
 * onResume. The text is passed untrimmed, and an empty string becomes a space there.
 */
package engine.scoreloop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalratec.spy.free.cn.R;

public class SL_profile_searchActivity extends SL_BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_profile_searchfriend);

		final TextView tv_input = (TextView) findViewById(R.id.sl_pro_search);
		final Button bsn = (Button) findViewById(R.id.sl_pro_search_name);
		final Button bse = (Button) findViewById(R.id.sl_pro_search_email);
		bsn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				SL_profileActivity.searchName = true;
				SL_profileActivity.searchName_str = tv_input.getText().toString();
				finish();
			}
		});
		bse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				SL_profileActivity.searchEmail = true;
				SL_profileActivity.searchEmail_str = tv_input.getText().toString();
				finish();
			}
		});

	}
	
	@Override
	public void onStart() {
		super.onStart();
		SL_ScreenManager.getScreenManager().pushActivity(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent e) {
		// Back sets searchCancel so the profile screen returns to buddy-list mode. The key still
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SL_profileActivity.searchCancel = true;
		}
		return super.onKeyDown(keyCode, e);
	}
}
