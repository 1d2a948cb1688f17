/*
 * Holds the Application object in a static field set in onCreate; getInstance returns null until
 * then.
 */
package com.example.myultimatebackgrounderaser;

import android.app.Application;

public class AppStarting extends Application {

	static AppStarting instance;

	public static AppStarting getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
