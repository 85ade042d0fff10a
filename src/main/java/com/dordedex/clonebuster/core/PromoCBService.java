package com.dordedex.clonebuster.core;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

/**
 * Shows the free-mode promotion when the configured number of days has passed since
 * LAST_EXECUTION_TIME, which this service reads but never writes.
 */
public class PromoCBService extends IntentService {	
	
	public PromoCBService() {
		super("PromoCBService");
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		
		Calendar calendar = Calendar.getInstance();
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);		
		long lastExecutionTime = settings.getLong("LAST_EXECUTION_TIME", 0);
		
		// Stored as a string, so a non-numeric value makes parseInt throw. 0 or less turns the
		// promotion off.
		String promoNotifications = settings.getString("PROMO_NOTIFICATIONS", "7");
		// 7 days is 7 * 86,400,000 = 604,800,000 ms, computed in long so that 25 days or more do not
		// overflow. With the default time of 0, a positive interval always fires.
		int promoDays = Integer.parseInt(promoNotifications);
		
	    // Lanzar el anuncio del modo free si han pasado los días configurados desde la última ejecución
		if (promoDays > 0 && (lastExecutionTime + (promoDays * 24L * 60 * 60 * 1000)) < calendar.getTimeInMillis()) {			
			
			int icon = R.drawable.ic_launcher;
			
			Intent notificationIntent = new Intent(this, CoreActivity.class);			
			notificationIntent.putExtra("free",  true);
			
			// This intent has no data URI, so it does not match the PendingIntent of
			// GetImagesHashService.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			
			NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

			// Creación de la notificación
			NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
			        .setAutoCancel(true)
			        .setContentText(getResources().getString(R.string.promo_notification_content))
			        .setContentTitle(getResources().getString(R.string.promo_notification_title))
			        .setSmallIcon(icon)
			        .setWhen(System.currentTimeMillis())
			        .setTicker(getResources().getString(R.string.app_name))			        
			        .setOnlyAlertOnce(true);			
			
			// Agregar el intent a la notificación
			notification.setContentIntent(contentIntent);
			
			// Disparar la notificación
			notificationManager.notify(0, notification.getNotification());						
			
		}
	}

}
