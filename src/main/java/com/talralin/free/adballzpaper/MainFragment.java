/*
 * Home screen with three buttons, which also sends a screen-view hit. The wallpaper and more-apps
 * buttons each replace the container with a new fragment and add the transaction to the back stack
 * under its tag, so Back returns here. The rate button opens the market page for this package.
 */
package com.talralin.free.adballzpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talralin.free.adballzpaper.GetMoreApps.GetMoreAppsFragment;

public class MainFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_main, container,
				false);
		
		Button wallChooser = (Button) rootView
				.findViewById(R.id.btn_wall);
		
		wallChooser.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.addToBackStack(CONSTANTS.TAG_Wallpaper_Fragment)
				.replace(R.id.container, new WallpapersFragment(), CONSTANTS.TAG_Wallpaper_Fragment)
				.commit();
			}
			
		});
		
		Button moreApps = (Button) rootView
				.findViewById(R.id.btn_more);
		
		moreApps.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ConnectionDetector cd = new ConnectionDetector(getActivity());
				// With no connection the tap does nothing, since GetMoreAppsFragment needs the
				// network to fill its grid.
				if(cd.isConnectingToInternet()){
					getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.addToBackStack(CONSTANTS.TAG_More_apps_Fragment)
					.replace(R.id.container, new GetMoreAppsFragment(), CONSTANTS.TAG_More_apps_Fragment)
					.commit();
				}
				
			}
			
		});
		
		Button rateUs = (Button) rootView.findViewById(R.id.btn_rate);
		
		rateUs.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
				startActivity(intent);
			}
			
		});
		
		// onCreateView runs again when Back pops a pushed fragment, so returning to this screen
		// sends another screen view.
		Tracker track = ((AppController) getActivity().getApplication()).getTracker(
				AppController.TrackerName.APP_TRACKER);
		track.setScreenName("MainFragment");
		track.send(new HitBuilders.ScreenViewBuilder().build());
		
		
		return rootView;
	}
	

}
