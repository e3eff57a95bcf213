/*
 * Sets English as the game language in GameConfig as soon as the application is created.
 */
package com.telmerel.guessword;

import android.app.Application;

import com.telmerel.guessword.core.Language;

public class GWApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
        GameConfig.setHelper(Language.en);
	}
	

}
