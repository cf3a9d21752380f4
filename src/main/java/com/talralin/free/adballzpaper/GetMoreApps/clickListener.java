/*
 * Receives the tapped app item view; GetMoreAppsFragment hands it to RecyclerAdapter.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

import android.view.View;

interface clickListener {
	void clickEvent(View v);
}
