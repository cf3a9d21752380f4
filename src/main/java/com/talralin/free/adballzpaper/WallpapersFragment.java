/*
 * Wallpaper picker that copies CONSTANTS.wallpapers into a list and lets a WallpaperController
 * page through it on backgroundView with the previous and next buttons. OK sets the system
 * wallpaper from the drawable at controller.current. When the controller reports index 3, the
 * hosting BaseActivity shows an interstitial.
 */
package com.talralin.free.adballzpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class WallpapersFragment extends Fragment {

	private ImageView backgroundView;
	private Handler handler;
	public WallpaperController controller;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_wallpaper, container, false);

		final BitmapUtils utils = new BitmapUtils(getActivity());

		backgroundView = (ImageView) v.findViewById(R.id.img_wallpaper);

		Button prev = (Button) v.findViewById(R.id.btn_previous);
		Button ok = (Button) v.findViewById(R.id.btn_OK);
		Button next = (Button) v.findViewById(R.id.btn_next);

		final ArrayList<Integer> wallpapers = new ArrayList<Integer>(
				Arrays.asList(CONSTANTS.wallpapers));

		controller = new WallpaperController(wallpapers,
				backgroundView);

		controller.setIncrementListener(new WallpaperController.IncrementListener() {

			@Override
			public void onIncremented(int current) {
				// The host activity must be a BaseActivity for this cast to succeed.
				if (current == 3) {
					((BaseActivity) getActivity()).displayInterstitial();
				}
			}

		});

		// Shows the first wallpaper before any navigation, so the list must not be empty.
		backgroundView.setBackgroundResource(wallpapers.get(0));

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				controller.onPreviousSelected();
			}

		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				controller.onNextSelected();
			}

		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Handler is created on the main thread, so the runnable also runs there, 200
				// ms later. The index is read at click time and passed by value.
				handler = new Handler();

				handler.postDelayed(generateRunnable(utils,
						wallpapers.get(controller.current)), 200);
			}

		});

		return v;
	}

	public Runnable generateRunnable(final BitmapUtils utils, final int resId) {

		// The application context is taken now, while the fragment is attached, so the delayed
		// runnable still has one if the fragment detaches first.
		final Context context = getActivity().getApplicationContext();

		return new Runnable() {

			@Override
			public void run() {
				try {
					WallpaperManager wpm = WallpaperManager
							.getInstance(context);
					wpm.setBitmap(utils.createBitmapForScreen(resId));
					Toast.makeText(context, CONSTANTS.TEXT_WALLPAPER_SET,
							Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
	}
}
