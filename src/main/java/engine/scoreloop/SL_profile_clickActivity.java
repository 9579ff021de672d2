/*
 * Shows one selected user. A challenge button opens SL_ChallengeDirectActivity. A second button,
 * labelled remove or add by the "btn" extra (1 or 2), sets SL_profileActivity.removeBuddy or
 * addBuddy and finishes, so the profile screen's onResume makes the change.
 */
package engine.scoreloop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jalratec.spy.free.cn.R;

public class SL_profile_clickActivity extends SL_BaseActivity {
	int addOrRemove = 0;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sl_profile_clickfriend);
		// A missing extra gives 0: the label stays as in the layout, and the second button only
		// finishes the screen.
		addOrRemove = getIntent().getIntExtra("btn", 0);
		Button bc = (Button) findViewById(R.id.sl_pro_click_challenge);
		Button br = (Button) findViewById(R.id.sl_pro_click_remove);
		if (addOrRemove == 1) {
			br.setText(R.string.profile_btn_removefriend);
		} else if (addOrRemove == 2) {
			br.setText(R.string.profile_btn_addfriend);
		}
		bc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				startActivity(new Intent(SL_profile_clickActivity.this, SL_ChallengeDirectActivity.class));

			}
		});

		br.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				if (addOrRemove == 1) {
					SL_profileActivity.removeBuddy = true;
				} else if (addOrRemove == 2) {
					SL_profileActivity.addBuddy = true;
				}

				finish();

			}
		});

	}
	
	@Override
	public void onStart() {
		super.onStart();
		SL_ScreenManager.getScreenManager().pushActivity(this);
	}


}
