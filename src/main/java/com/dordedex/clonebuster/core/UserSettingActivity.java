/*
 * Shows the settings screen built from the preferences XML resource, after reporting a screen view
 * named for settings to the application's analytics tracker when the application supplies one.
 */
package com.dordedex.clonebuster.core;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

@SuppressWarnings("deprecation")
public class UserSettingActivity extends PreferenceActivity {

	/**
	 * Actividad de preferencias de usuario
	 * @see PreferenceActivity
	 */
	public UserSettingActivity() {
		super();		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				  
		/**
         * Capturar evento para el reconocimiento de pantalla.
         */
		
		try {
			
			// Any failure here, including a cast failure if the application object is of another
			// class, is only logged, so the preferences below still load.
			CloneBusterApplication application = (CloneBusterApplication) getApplication();
			Tracker mTracker = application.getTracker(
					AppTrackerKey.APP_TRACKER);

			if (mTracker != null) {					
				
			    // Establecer nombre de pantalla.
			    mTracker.set("&cd", "Settings screen");

			    // Enviar una vista.
			    mTracker.send(new HitBuilders.ScreenViewBuilder().build());				    
			    
			}
    	}
    	catch (Exception e) {
    		
    		e.printStackTrace();
    		
    		Log.e("CloneBusterError", "Core:trackScreen");
    	}
		
		addPreferencesFromResource(R.xml.preferences);
					
	}
	
}
