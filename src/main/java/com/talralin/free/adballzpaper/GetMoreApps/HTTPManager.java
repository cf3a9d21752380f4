/*
 * Fetches a URL with the given HTTP method and parses the whole response body as a JSON array,
 * returning null on any failure.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;

public class HTTPManager {

	public JSONArray makeHttpRequest(String url, String method) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			connection.setRequestMethod(method);
			// The \A delimiter matches only at the start of input, so next() returns the entire
			// stream as a single token.
			Scanner body = new Scanner(connection.getInputStream(), "UTF-8")
					.useDelimiter("\\A");
			return new JSONArray(body.next());
		} catch (Exception e) {
			Log.e("HTTPManager", url, e);
			return null;
		}
	}
}
