/*
 * Holds one listed app's display name, icon URL and url. The values are set once in the
 * constructor and only read afterwards.
 */
package com.talralin.free.adballzpaper.GetMoreApps;

public class SingleApp {

	private String name;
	private String photoURL;
	private String url;

	public SingleApp(String name, String photoURL, String url) {
		this.name = name;
		this.photoURL = photoURL;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getUrl() {
		return url;
	}
}
