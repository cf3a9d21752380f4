/*
 * Gives grid cells equal gaps: each cell gets spacing above, and the left and right insets are
 * shared out by column so every column gap is exactly spacing.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;
	private int spanCount;

	public DividerItemDecoration(int spacing, int spanCount) {
		this.spacing = spacing;
		this.spanCount = spanCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// The item's position modulo spanCount picks its column, which assumes every item takes
		// exactly one span.
		int column = parent.getChildPosition(view) % spanCount;
		// Take spacing 12 and spanCount 3: column 0 gets left 12 and right 4, column 1 gets 8 and
		// 8, column 2 gets 4 and 12. Each pair of neighbouring insets adds up to 12 (4+8, 8+4),
		// and the outer edges also get 12.
		outRect.set(spacing - column * spacing / spanCount, spacing,
				(column + 1) * spacing / spanCount, 0);
	}
}
