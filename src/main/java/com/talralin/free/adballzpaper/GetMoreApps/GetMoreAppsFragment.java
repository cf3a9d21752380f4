/*
 * Shows a three-column grid of apps fetched from a server and reports which one the user taps.
 * onCreateView starts DownloadJSON, whose result fills items and installs a RecyclerAdapter wired
 * to the click listener. A tap sends the app's package name and the device's first Google account
 * name through SendClickData, then opens the app's store link. The optional closeListener is told
 * when the fragment is destroyed.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralin.free.adballzpaper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMoreAppsFragment extends Fragment {

	private static final String TAG = "GetMoreApps";
	private ArrayList<SingleApp> items;
	private RecyclerView recycler;
	private RecyclerAdapter adapter;
	private closeListener mCloseListener;

	public void setmCloseListener(closeListener mCloseListener) {
		this.mCloseListener = mCloseListener;
	}

	clickListener listener;

	public interface closeListener {
		public void onClosed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.moreappsfragment, container, false);

		// Starting the download before items and recycler are assigned works because onPostExecute
		// runs on the main thread. It therefore cannot run until this method has returned.
		new DownloadJSON().execute();

		listener = new clickListener() {

			@Override
			public void clickEvent(View v) {
				// The child's adapter position indexes items. Removing the store details prefix
				// leaves the package name, so a link ending in id=com.example.app sends
				// com.example.app. A link without that prefix is sent whole.
				String param = items.get(recycler.getChildPosition(v)).getUrl()
						.replace("https://play.google.com/store/apps/details?id=", "");
				new SendClickData().execute(param);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(items.get(recycler.getChildPosition(v))
						.getUrl()));
				startActivity(intent);
			}

		};
		
		recycler = (RecyclerView) v.findViewById(R.id.moreApps_recycler);
		recycler.addItemDecoration(new DividerItemDecoration(5, 3));
		items = new ArrayList<SingleApp>();
		recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		recycler.setItemAnimator(new DefaultItemAnimator());
		
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState); 
	}

	/**
	 * Returns the name of the first account of type com.google, or null when the device has none.
	 */
	static String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);
		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}

	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;

		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}

		return account;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCloseListener != null) {
			mCloseListener.onClosed();
		}
	}

	private class DownloadJSON extends AsyncTask<String, String, JSONArray> {

		@Override
		protected JSONArray doInBackground(String... param) {

			HTTPManager manager = new HTTPManager();

			return manager.makeHttpRequest(
					"http://www.appserver.example:8085/gcm-0.1/home/generateAppsJSON",
					"GET");
		}

		@Override
		protected void onPostExecute(JSONArray arr) {
			// If no array comes back, the grid stays empty. An element missing URL, appName or
			// appPhoto throws JSONException and is skipped, so items keeps only complete entries
			// in server order. The adapter is built once, after the loop.
			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj;
					try {
						obj = arr.getJSONObject(i);

						String URL = obj.getString("URL");
						String Name = obj.getString("appName");
						String PhotoURL = obj.getString("appPhoto");

						items.add(new SingleApp(Name, PhotoURL, URL));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				adapter = new RecyclerAdapter(items, R.layout.single_app);
				recycler.setAdapter(adapter);
				adapter.setmClickListener(listener);
			}
		}

	}

	private class SendClickData extends AsyncTask<String, String, JSONArray> {

		/**
		 * Captured when the task is constructed on the main thread, because doInBackground runs
		 * later off that thread. The request's result is never used.
		 */
		private final Context context = getActivity();

		@Override
		protected JSONArray doInBackground(String... params) {

			Log.d("param", params[0]);

			HTTPManager manager = new HTTPManager();

			return manager
					.makeHttpRequest(
							"http://www.appserver.example:8085/gcm-0.1/home/registerAppClicked?packageName="
									+ params[0] + "&email="
									+ Uri.encode(getEmail(context)), "POST");
		}

	}

}
