/*
 * Receives scan status broadcasts and drives the activity's progress dialog from their extras. A
 * "starting" extra opens a horizontal dialog sized to the image count, and "progress" advances it,
 * reopening it first if it is not showing. A "comparing" extra swaps it for a spinner, and
 * "finished" dismisses it and hands the clone groups to onScanFinished. Only the first of these
 * keys found, checked in that order, is acted on for each broadcast.
 */
package com.dordedex.clonebuster.core;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class ResponseReceiver extends BroadcastReceiver {

	/**
	 * Intent listener and interaction function.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		try {
			
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				
				// The receiver must be registered on a CoreActivity context; with any other
				// context this cast throws a ClassCastException, which the catch below logs.
				CoreActivity activity = (CoreActivity) context;
				
				/**
				 * If scan started
				 */
				if (bundle.containsKey("starting")) {
					
					// Unboxing throws a NullPointerException if numImages or literal is missing,
					// and the catch below logs that too.
					int numImages = (Integer) bundle.get("numImages");
					int literal = (Integer) bundle.get("literal");
					// A dialog that is already showing is kept, so a repeated start broadcast does
					// not stack dialogs.
					if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
						
						activity.progressDialog = CoreActivity.createProgressDialog(context, numImages, literal, ProgressDialog.STYLE_HORIZONTAL, context.getAssets());
					}
					
				}
				/**
				 * If scan in progress
				 */
				else if (bundle.containsKey("progress")) {
					
					int progress = (Integer) bundle.get("progress");
					// When no dialog is showing, the dialog is rebuilt here, so a progress
					// broadcast must also carry numImages and literal.
					if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
						
						int numImages = (Integer) bundle.get("numImages");
						int literal = (Integer) bundle.get("literal");
						activity.progressDialog = CoreActivity.createProgressDialog(context, numImages, literal, ProgressDialog.STYLE_HORIZONTAL, context.getAssets());
					}
					activity.progressDialog.setProgress(progress);
				}
				/**
				 * If duplicates comparing started
				 */
				else if (bundle.containsKey("comparing")) {
					
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}

					int comparingMessage = StringRes.dialog_message_comparing;
					// A maximum of 0 with the spinner style, because the comparing step reports no
					// countable progress.
					activity.progressDialog = CoreActivity.createProgressDialog(context, 0, comparingMessage, ProgressDialog.STYLE_SPINNER, context.getAssets());
				}
				/**
				 * When scan finished
				 */
				else if (bundle.containsKey("finished")) {
					
					/**
					 * Remove progress dialog
					 */
					if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					
					@SuppressWarnings("unchecked")
					ArrayList<Object> clones = (ArrayList<Object>) bundle.get("clones");
					// Called after the dismiss, so the results are handled with no progress dialog
					// left open.
					activity.onScanFinished(clones);
				}
			}
			
		} catch (RuntimeException e) {
			e.printStackTrace();
			Log.e("CloneBusterError", "Core:ResponseReceiver:onReceive");
		}
	}
}
