/*
 * Adapts a list of SingleApp entries to RecyclerView rows inflated from a layout the caller
 * chooses. Each row shows the app's name and loads its icon from its photo URL with Picasso. A tap
 * on a row is passed, as the row's view, to the listener set through setmClickListener. The
 * adapter holds the list it was given, so later changes to that list appear once the adapter is
 * notified.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talralin.free.adballzpaper.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

	private ArrayList<SingleApp> items;
	private int itemLayout;
	/**
	 * This must be set before any row is tapped, because onClick calls it without checking for
	 * null.
	 */
	private clickListener mClickListener;

	public RecyclerAdapter(ArrayList<SingleApp> items, int itemLayout) {
		this.items = items;
		this.itemLayout = itemLayout;
	}

	public void setmClickListener(clickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false, the layout params come from the parent but the view is not
		// added yet; RecyclerView attaches the view itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout,
				parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		SingleApp item = items.get(position);
		holder.name.setText(item.getName());
		// Picasso loads the icon asynchronously, and when a recycled holder is bound to another
		// item, the new request for that ImageView replaces the pending one.
		Picasso.with(holder.icon.getContext()).load(item.getPhotoURL())
				.into(holder.icon);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * This is a non-static inner class so that it can reach the adapter's mClickListener.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		TextView name;
		ImageView icon;

		public ViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.app_name);
			icon = (ImageView) itemView.findViewById(R.id.app_icon);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The listener receives only the tapped row view, not its position or its SingleApp.
			mClickListener.clickEvent(v);
		}
	}
}
