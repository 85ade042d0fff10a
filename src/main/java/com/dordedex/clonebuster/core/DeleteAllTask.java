package com.dordedex.clonebuster.core;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * callback must be set before execute. onPostExecute passes it the deleted count, not the result,
 * which is always null.
 */
public final class DeleteAllTask extends AsyncTask<Object, Void, Object> {
	
	/**
	 * Listener used (used to communicate with the activity...)
	 */
	public ProgressListener callback = null;
	
	/**
	 * The number of deleted images (it must be passed to the progress listener manually).
	 */
	private int deletedCount;
	
	@Override
	protected final Object doInBackground(Object... params) {
		
		return deleteFiles((ArrayList<?>) params[0]);
	}
	
	/**
	 * Report the number of deleted files
	 */
	@Override
	protected final void onPostExecute(Object result) {
		
		callback.onProgress(deletedCount);
	}
	
	/**
	 * Delete every file of every clone group, counting the successful deletions.
	 */
	private String[] deleteFiles(ArrayList<?>... params) {
		
		try {

			@SuppressWarnings("unchecked")
			ArrayList<Object> clones = (ArrayList<Object>) params[0];
			// A null list deletes nothing and reports 0.
			if (clones != null) {
				
				for (Object o : clones) {
					
					@SuppressWarnings("unchecked")
					ArrayList<Pair<String, String>> clone = (ArrayList<Pair<String, String>>) o;
					for (Pair<String, String> pair : clone) {
						
						File fdelete = new File(pair.second);
						// Only successful deletes count, so a missing file adds nothing. An
						// exception stops the remaining deletions, yet the count so far is still
						// reported.
						if (fdelete.delete()) {
							deletedCount++;
						}
					}
				}
			}
			
		} catch (Exception e) {
			Log.v("DEVTAG", "DeleteAllAsyncTask:doInBackground --> Remote Image Exception");
		}
		
		return null;
	}
}
