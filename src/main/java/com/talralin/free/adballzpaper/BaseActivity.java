/*
 * Hosts the app's fragments in R.id.container and preloads one interstitial ad for later use. On a
 * fresh start it adds MainFragment under its tag. displayInterstitial shows the ad only if loading
 * has finished.
 */
package com.talralin.free.adballzpaper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity extends FragmentActivity {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		interstitial.loadAd(new AdRequest.Builder().build());

		// Skipped when the activity is recreated, because the fragment manager restores the
		// existing MainFragment and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new MainFragment(), CONSTANTS.TAG_Main_Fragment)
					.commit();
		}
	}

	public void displayInterstitial() {
		// Before the ad has loaded this call does nothing, and nothing here loads another ad after
		// one is shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
