// Stand-in for Google Analytics' logger: there is nothing for it to log.
package com.google.android.gms.analytics;

public class Logger {

	public void setLogLevel(int level) {
	}
}
