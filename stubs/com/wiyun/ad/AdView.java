package com.wiyun.ad;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's view: a plain, empty View. No ad network is reachable, so every
 * request tells the listener that no ad loaded.
 */
public class AdView extends View {
	public interface AdListener {
		void onAdLoaded();

		void onAdLoadFailed();

		void onExitButtonClicked();

		void onAdClicked();
	}

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setResId(String resId) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		if (listener != null) {
			listener.onAdLoadFailed();
		}
	}
}
