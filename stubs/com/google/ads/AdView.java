// Stand-in for the legacy AdMob SDK's banner view, which no registry here serves: an empty
// horizontal strip that loads and shows no ads.
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Does nothing in this stub, unlike the AdMob view, which requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
