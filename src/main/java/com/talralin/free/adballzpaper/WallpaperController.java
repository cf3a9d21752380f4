/*
 * Steps through a list of drawable ids and shows the current one as an ImageView background.
 * current starts at 0 and stays between 0 and size-1, and an empty list makes both moves do
 * nothing. Only a forward move notifies the IncrementListener, passing the new index.
 */
package com.talralin.free.adballzpaper;

import android.widget.ImageView;

import java.util.ArrayList;

public class WallpaperController {

	public interface IncrementListener {
		void onIncremented(int current);
	}

	private ArrayList<Integer> wallpapers;
	private ImageView view;
	private IncrementListener incrementListener;
	public int current = 0;

	public WallpaperController(ArrayList<Integer> wallpapers, ImageView view) {
		this.wallpapers = wallpapers;
		this.view = view;
	}

	public void setIncrementListener(IncrementListener incrementListener) {
		this.incrementListener = incrementListener;
	}

	public void onNextSelected() {
		// At the last index this does nothing, so with 7 wallpapers current stops at 6.
		if (current < wallpapers.size() - 1) {
			current++;
			view.setBackgroundResource(wallpapers.get(current));
			// The listener must be set before the first successful forward move, because it is
			// called without a null check.
			incrementListener.onIncremented(current);
		}
	}

	public void onPreviousSelected() {
		if (current > 0) {
			current--;
			view.setBackgroundResource(wallpapers.get(current));
		}
	}
}
