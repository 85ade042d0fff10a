/*
 * Scans the device's images, computes a perceptual hash string for each, groups images whose hash
 * numbers lie within a threshold of each other, and reports progress and the final groups through
 * broadcasts on one shared action. onHandleIntent drives the run: it first tries the saved groups
 * file, otherwise collects hashes (from the hash cache alone or by scanning MediaStore plus one
 * fixed folder), sorts them and hands them to groupClones, which builds groups through addToGroup,
 * findGroupIndex and findLargestRank. Two files in the app's external files directory carry state
 * between runs: clones.data maps each path to its hash string, and clonesGroups.data keeps the
 * last groups when no activity was active to receive them.
 */
package com.dordedex.clonebuster.core;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

/**
 * IntentService handles one request at a time on its worker thread, and the threshold fields below
 * belong to the instance, so a sensitivity set by one request stays in force for later requests
 * handled by the same instance.
 */
public class GetImagesHashService extends IntentService {
			
	/**
	 * El servicio calcula el hash perceptual de las imágenes del dispositivo,
	 * agrupa las imágenes parecidas y envía los grupos por broadcast.
	 */
	public GetImagesHashService() {
		super("GetImagesHashService");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent workIntent) {

		OutputStream outStream = null;
		ObjectOutputStream out = null;

		try {						

			// Extras, recibidos cuando se llama al servicio desde la actividad.
			Bundle extras = workIntent.getExtras();
			
			if (extras.containsKey("prefSensitivity")) {				
			
				float percent = extras.getFloat("prefSensitivity");								
				
				// Maps the fraction linearly onto the threshold range, computed in float before
				// the cast: 0 gives 1, 0.5 gives about 1,500,000,000 and 1 gives about
				// 3,000,000,000. A value of -1 or lower keeps the current threshold, which is
				// 2,150,000,000 on a fresh instance.
				if (percent > -1) {
					threshold = (long) (percent * (maxThreshold - minThreshold) + minThreshold);					
				}
				
			}
			
			// Intentar recuperar los resultados del análisis del archivo
			ArrayList<LinkedList<Pair<Integer, String>>> groups = readGroups();
			
			// A readable saved result is broadcast unchanged, so the scan, any sensitivity change
			// and the comparing broadcast are all skipped while that file exists.
			if (groups == null) {

				List<String> hashes;
								
				// With prefSensitivityChanged present only the cached hashes are regrouped, so
				// there is no MediaStore query, folder listing, starting broadcast or progress
				// broadcast.
				if (extras.containsKey("prefSensitivityChanged")) {				
					hashes = collectImages(true);
				} else {
					hashes = collectImages(false);
				}
				
				// Null means collection failed, and groups then stays null in the finished
				// broadcast. groupClones ends each scan early, so it relies on the order the sort
				// below sets.
				if (hashes != null) {
					
					// Ordenar lista de hashs
					Collections.sort(hashes, new HashPrefixComparator());						
												
					// Marks the switch from hashing to the pairwise comparison, whose nested loops
					// grow with the square of the number of hashes.
					Intent localIntent = new Intent();

					localIntent.setAction("com.example.intent.action.MESSAGE_PROCESSED");
					localIntent.addCategory(Intent.CATEGORY_DEFAULT);
					
					// Informar de que se va a comparar
					localIntent.putExtra("comparing", true);					

					sendBroadcast(localIntent);							

					groups = groupClones(hashes);
				}
				
			}
			
			Intent localIntent = new Intent();

			localIntent.setAction("com.example.intent.action.MESSAGE_PROCESSED");
			localIntent.addCategory(Intent.CATEGORY_DEFAULT);
			
			// Informar de que ha terminado
			localIntent.putExtra("finished", true);					
			localIntent.putExtra("clones", groups);

			sendBroadcast(localIntent);

			// When CoreActivity reports itself active, the finished broadcast is taken as
			// delivered, so the saved groups file is removed and the next request recomputes
			// instead of replaying this result; no notification is posted.
			if (CoreActivity.active) {
				try {
					File outFile;

					outFile = new File(getExternalFilesDir(null), "clonesGroups.data");

					// Eliminar el fichero con el resultado
					outFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}

			try {
				File outFile;

				// Otherwise the groups go to clonesGroups.data, which readGroups returns on the
				// next request; a write failure is only printed and the notification below is
				// still posted.
				outFile = new File(getExternalFilesDir(null), "clonesGroups.data");

				// Escribir el resultado a un archivo para recuperarlo si se
				// cierra la aplicación
				outStream = new FileOutputStream(outFile);
				out = new ObjectOutputStream(outStream);
				out.writeObject(groups);
				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outStream != null)
					try {
						outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

				if (out != null)
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

			}

			// Crear una notificación para que al usuario se le recuerde que
			// existe un resultado											
			int icon = R.drawable.ic_launcher;
			
			String message = getResources().getString(R.string.notification_extra);				
							
			Intent notificationIntent = new Intent(this, CoreActivity.class);				
			
			notificationIntent.putExtra("notificationData", message);

			// Setting data makes this intent differ under Intent.filterEquals from
			// PromoCBService's intent to the same activity, which has no data, so with request
			// code 0 the two PendingIntents stay apart instead of one cancelling the other.
			Uri data = Uri.parse("content://" + 0);

			// Asignar el uri al intent
			notificationIntent.setData(data);

			// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, so the notification
			// carries the current notificationData extra.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);										

			// Creación de la notificación
			NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
											.setAutoCancel(true)
											.setContentText(getResources().getString(R.string.notification_content))
											.setContentTitle(getResources().getString(R.string.app_name))
											.setSmallIcon(icon)												
											.setWhen(System.currentTimeMillis())
											.setTicker(getResources().getString(R.string.app_name))
											.setOnlyAlertOnce(true);

			// Agregar el intent a la notificación
			notification.setContentIntent(contentIntent);						
			
			// PromoCBService also notifies with id 0, so either notification replaces the other.
			// Disparar la notificación
			notificationManager.notify(0, notification.getNotification());
		} catch (Exception e) {
			e.printStackTrace();

			Log.e("CloneBusterError", "GetImagesHashService:onHandleIntent");
		}
	}

	private final int batchSize = 100;
		
	/**
	 * Bounds and default for the grouping threshold; an entry can join another's group only while
	 * its number stays below that entry's number plus threshold, so a larger threshold gives
	 * larger groups.
	 */
	private long minThreshold = 1;
	private long maxThreshold = 3000000000L;
	private long threshold = 2150000000L;

	/**
	 * Devuelve la lista de hashes de las imágenes del dispositivo. Los hashes
	 * obtenidos se guardan en la caché de hashes.
	 * 
	 * @param fromStart Si es true, se devuelven los hashes de la caché guardada sin analizar las imágenes
	 * @return Devuelve la lista de hashes, o null si se produce un error
	 */
	private List<String> collectImages(boolean fromStart) {

		List<String> myList = null;

		try {

			// Null when clones.data is missing or unreadable; with fromStart that makes the values
			// call throw, so the method returns null, while in a scan it only switches the message
			// literal and every image is hashed afresh.
			Hashtable<String,String> hashCache = readHashCache();
			
			if (fromStart) {
				myList = new ArrayList<String>(hashCache.values());						
			} else {

				File old_app_dir = null;				
				File[] contenidos = null;
				
				// Files in this folder are hashed in addition to MediaStore images; if the folder
				// is absent the listing stays null and only the cursor is scanned.
				old_app_dir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/WhatsApp Images/Sent/");												
			
				if (old_app_dir.exists()) {
					contenidos = old_app_dir.listFiles(new NoMediaFilter());
				}
							
				// Definir las columnas a recuperar
				String[] projection = { MediaStore.MediaColumns.DATA };

				// Obtener cursor para la consulta de imágenes
				Cursor mImageCursor = getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection, null, null, null);				
				
				int numCursorImages = mImageCursor.getCount();
				int numImages = numCursorImages;
				
				if (contenidos != null) {
					numImages += contenidos.length;
				}
				
				// Informar de que ha comenzado el análisis
				Intent localIntent = new Intent();

				localIntent.setAction("com.example.intent.action.MESSAGE_PROCESSED");
				localIntent.addCategory(Intent.CATEGORY_DEFAULT);
				localIntent.putExtra("starting", true);						
				localIntent.putExtra("numImages", numImages);

				if (hashCache != null)
					localIntent.putExtra("literal", R.string.dialog_message_analyzing);
				else
					localIntent.putExtra("literal", R.string.dialog_message);

				sendBroadcast(localIntent);

				// Nueva caché con los hashes de las imágenes encontradas
				Hashtable<String, String> newHashCache = new Hashtable<String, String>(numImages);					
				
				int first = 1;
				String filename = null;
				
				String imagePath = "";									
				
				String tmpHash = "";
				
				// Obtener la memoria disponible para la aplicación (en MB), que usa el hasher.
				ActivityManager activityManager = (ActivityManager) getSystemService( Context.ACTIVITY_SERVICE );
				int memoryClass = activityManager.getMemoryClass();	
				
				if (mImageCursor.moveToFirst()) {
					int dataColumn = mImageCursor
							.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

					do {
						filename = mImageCursor.getString(dataColumn);
						
						if (filename != null) {
							imagePath = filename;
						}
											
						SecurityManager securityManager = new SecurityManager();
						
						try {							
							// If checkDelete throws the row is skipped; continue in a do-while
							// still evaluates moveToNext, so the loop goes on with no progress
							// broadcast and no counter step for that row.
							securityManager.checkDelete(imagePath);			
						} catch (Exception e) {
							
							// Omitir los archivos a los que no se tiene acceso
							continue;
						}
						
						// A cached hash is reused, so only paths missing from the old cache are
						// hashed again.
						tmpHash = getImageHash(hashCache, imagePath, memoryClass);
						
						if (tmpHash != null) {							
							newHashCache.put(imagePath, tmpHash);				
						}

						Intent localIntent2 = new Intent();

						localIntent2
								.setAction("com.example.intent.action.MESSAGE_PROCESSED");
						localIntent2.addCategory(Intent.CATEGORY_DEFAULT);

						localIntent2.putExtra("progress", first++);
						localIntent2.putExtra("numImages", numImages);						

						if (hashCache != null)
							localIntent2.putExtra("literal", R.string.dialog_message_analyzing);
						else
							localIntent2.putExtra("literal", R.string.dialog_message);
						
						sendBroadcast(localIntent2);

						// The check follows the post-increment, so the cache is saved after the
						// 19th, 39th, 59th hashed row and so on, and an interrupted scan can later
						// reuse those hashes.
						if (first % 20 == 0) {							
							
							writeHashCache(newHashCache);
						}

					} while (mImageCursor.moveToNext());

				} // Fin while imágenes MediaColumns							
				
				mImageCursor.close();
				
				if (contenidos != null) {
					
					for (int i = 0; i < contenidos.length; i++) {
						
					    String imagePath2 = contenidos[i].getAbsolutePath();
					    
						SecurityManager securityManager = new SecurityManager();
								
					    try {							
					    	securityManager.checkDelete(imagePath2);
						} catch (Exception e) {
							// Omitir los archivos a los que no se tiene acceso

							continue;
						}
					    
					    contenidos[i] = null;   
					    
						tmpHash = getImageHash(hashCache, imagePath2, memoryClass);

						if (tmpHash != null) {
							
							newHashCache.put(imagePath2, tmpHash);								
						}
					    
					    Intent localIntent2 = new Intent();

					    localIntent2
								.setAction("com.example.intent.action.MESSAGE_PROCESSED");
						localIntent2.addCategory(Intent.CATEGORY_DEFAULT);

						// Folder progress continues from the cursor row count, for example with 50
						// rows the first folder file reports 51, even when some rows were skipped.
						localIntent2.putExtra("progress", i + numCursorImages + 1);
						localIntent2.putExtra("numImages", numImages);

						if (hashCache != null)
							localIntent2.putExtra("literal",
									R.string.dialog_message_analyzing);
						else
							localIntent2.putExtra("literal",
									R.string.dialog_message);

						sendBroadcast(localIntent2);
						
						// Saves happen after the 20th, 40th and later folder files, except when
						// that file was skipped, since a skipped file never reaches this check.
						if ((i + 1) % 20 == 0) {							
																					
							writeHashCache(newHashCache);
						}
					    
					}
					
				}

				// The returned list holds the cache values, each in the pipe-separated form
				// groupClones splits; the final write stores the complete cache.
				myList = new ArrayList<String>(newHashCache.values());					

				writeHashCache(newHashCache);
				
			}

		} catch (Exception e) {

			e.printStackTrace();

			myList = null;
		}

		return myList;

	}	

	/**
	 * Devuelve el hash de la imagen, tomándolo de la caché si existe o
	 * calculándolo en caso contrario. Devuelve null si no hay un hash válido.
	 */
	private static String getImageHash(Hashtable<String, String> hashCache, String imagePath, int memoryClass) {
		// The hasher runs only when there is no cache or the path has no cached entry; otherwise
		// the cached string is returned.
		if ((imagePath != null) && ((hashCache == null) || (hashCache.get(imagePath) == null)) ) {
			try {

				// A new hasher per image, sized by the app's memory class in MB; any exception is
				// logged and the image is left out by returning null.
				PerceptualHasher hasher = new PerceptualHasher(memoryClass);																
			
				// Obtener el hash perceptual de la imagen.
				String tmpHash = hasher.getHash(imagePath);
				
				if (tmpHash != "") {
					return tmpHash;
				}

			} catch (Exception e) {

				e.printStackTrace();

				Log
						.e("CloneBusterError",
								"GetImagesHashService:getImages2");								
			}
		} else if (hashCache.get(imagePath) != "") {
			return hashCache.get(imagePath);
		}

		return null;
	}

	/**
	 * Each hash string is split on | into a long number, a path and an integer rank. For each
	 * remaining entry i the inner loop looks at every other entry j whose number is at least i's
	 * and below i's number plus threshold, and the first j at or past that bound ends the loop.
	 * Example with threshold 2,150,000,000 and i at 1,000,000,000: j at 3,000,000,000 joins, j at
	 * 3,200,000,000 stops the loop and j at 900,000,000 is passed over.
	 */
	private ArrayList<LinkedList<Pair<Integer, String>>> groupClones(List<String> hashes) {
		ArrayList<LinkedList<Pair<Integer, String>>> myList = null;
			
		myList = new ArrayList<LinkedList<Pair<Integer, String>>>();

		int counter = 0;
		Long upperThreshold = 0L;		
		
	    String entry = null;
	    
	    String other = null;
	    Long otherNumber = 0L;
		
	    String text = null;		
	    Long value = 0L;
		    		
		for(int i = 0; i < hashes.size(); i++) {
			
			entry = hashes.get(i);
			
			if(entry != null) {	

				String[] parts = entry.split("\\|");					
				text = parts[1];
				
		        value = Long.parseLong(parts[0]);
				
				for(int j = 0; j < hashes.size(); j++) {
					other = hashes.get(j);
					
					if(other != null) {

						String[] otherParts = other.split("\\|");					
						other = otherParts[1];
						otherNumber = Long.parseLong(otherParts[0]);
						
						// A j whose path begins with i's path, i itself included, is not compared.
						int test = other.indexOf(text);
						
						if (test != 0 && otherNumber >= value) {
							
							// Calcular el límite superior a partir del valor del hash
							upperThreshold = value + threshold;
					
							if (otherNumber != value && otherNumber >= upperThreshold) {
								
								break;
							}

							// On i's first match addToGroup creates a new group holding i, then j
							// joins it at index counter; counter is bumped only here, so it stays
							// equal to the number of groups.
							if (addToGroup(hashes, myList, i, text, counter, parts, false)) { 
	
								addToGroup(hashes, myList, j, other, counter, otherParts, true);								
								
								counter++;		
								
							} else {
								
								// If i is already grouped, j goes into i's group instead, unless j
								// is already in some group.
								int search = findGroupIndex(myList, text);
								
								addToGroup(hashes, myList, j, other, search, otherParts, true);									
							}						
						}
					}
				}
	
				// i is consumed even when nothing matched, so an image with no close hash never
				// forms a group, and the caller's list ends up all null.
				hashes.set(i, null);
			}
		}
				
		return myList;
	}		
	
	/**
	 * Adds the entry at begin to a group and nulls it in hashes, so it is not used as i later.
	 * With filter false it only creates a new group, with filter true it only adds to the group at
	 * counter, and in both cases only when the path is in no group yet; the return value says
	 * whether anything was added.
	 */
	private static boolean addToGroup(List<String> hashes, ArrayList<LinkedList<Pair<Integer, String>>> myList, int begin, String text, 
			int counter, String[] parts, boolean filter) {
		boolean result = false;		
		
		int hash_group = findGroupIndex(myList, text);			

		if (hash_group == -1 && !filter) {
		
			LinkedList<Pair<Integer, String>> hash_array = new LinkedList<Pair<Integer, String>>();						
			hash_array.add(new Pair<Integer, String>(Integer.parseInt(parts[2]), text));													
			myList.add(hash_array);		
			
			hashes.set(begin, null);
			
			result = true;
		} else {
			
			if (hash_group == -1) {
				
				// Añadir el elemento al grupo indicado por counter
				LinkedList<Pair<Integer, String>> hash_array = myList.get(counter);					
				
				Integer id = Integer.parseInt(parts[2]);

				Integer id_largest = findLargestRank(hash_array);
				
				// A member whose rank is higher than every rank already in the group, or whose
				// path contains DCIM after its first character, goes to the front, the rest to the
				// back. Example with ranks 5 and 3 in the group: rank 7 goes first, rank 4 at
				// /sdcard/Pictures/a.jpg goes last and rank 4 under /storage/emulated/0/DCIM goes
				// first.
				if (id <= id_largest && text.indexOf("DCIM") <= 0) {
					hash_array.addLast(new Pair<Integer, String>(Integer.parseInt(parts[2]), text));												
				} else {
					hash_array.addFirst(new Pair<Integer, String>(Integer.parseInt(parts[2]), text));
				}
				
				myList.set(counter, hash_array);	
				
				hashes.set(begin, null);

				result = true;
			}	
			
		}		
		
		return result;
	}
	
	/**
	 * Returns the highest rank in the group, or -1 for an empty group.
	 */
	private static Integer findLargestRank(LinkedList<Pair<Integer, String>> hash_array) {
		Integer id_largest = -1;
		
		try {
			
			for (Pair<Integer, String> pair : hash_array) {					
				id_largest = (id_largest < pair.first) ? pair.first: id_largest;	
			}
			
		} catch (Exception e) {
		}
		
		return id_largest;
	}	
	
	private static int findGroupIndex(ArrayList<LinkedList<Pair<Integer, String>>> myList, String text) {
	
		int result = -1;
		
		try {
			int count = 0;
			
		    for (LinkedList<Pair<Integer, String>> group : myList) {
		    	
				for (Pair<Integer, String> pair : group) {					
					
					// Matching is by substring, so a path contained in any member's path counts as
					// already grouped; the first such group's index is returned, and -1 when none
					// matches or an exception is swallowed.
					if ((pair.second).indexOf(text) >= 0) {
						return count;
					}
					
				}
				
				count++;
				
		    }

		} catch (Exception e) {
			
		}
		
		return result;
		
	}	
	
	/**
	 * Loads the path-to-hash cache from clones.data; a missing file, unreadable content or an
	 * object that is not a Hashtable gives null instead of an exception.
	 */
	@SuppressWarnings("unchecked")
	private Hashtable<String, String> readHashCache() {
		Hashtable<String, String> result = null;
		
		FileInputStream inStream = null;			
		ObjectInputStream in = null;	
		
		try {			
			File inFile;					

			inFile = new File(getExternalFilesDir(null), "clones.data");			

			inStream = new FileInputStream(inFile);		
			in = new ObjectInputStream(inStream);				
			result = (Hashtable<String, String>) in.readObject();		
								
			in.close();			
			
		} catch (Exception e) {
			result = null;
		} finally {			
						
			if (inStream != null)
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
							
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			
			}						
		
		return result;
	}

	/**
	 * Overwrites clones.data with the given cache; failures are printed and otherwise ignored, so
	 * the scan carries on.
	 */
	private void writeHashCache(Hashtable<String, String> hashCache) {

		FileOutputStream outStream = null;
		ObjectOutputStream out = null;

		try {
			File outFile;			

			outFile = new File(getExternalFilesDir(null), "clones.data");

			// Escribir el resultado a un archivo para recuperarlo si se
			// cierra la aplicación
			outStream = new FileOutputStream(outFile);

			out = new ObjectOutputStream(outStream);
			out.writeObject(hashCache);
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			if (outStream != null)
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}
	}
	
	/**
	 * Loads the groups onHandleIntent saved in clonesGroups.data; any failure, including a missing
	 * file, gives null and sends the caller into a fresh collection.
	 */
	@SuppressWarnings("unchecked")	
	private ArrayList<LinkedList<Pair<Integer, String>>> readGroups() {
		ArrayList<LinkedList<Pair<Integer, String>>> result = null;	
		
		FileInputStream inStream = null;			
		ObjectInputStream in = null;		
		
		try {			
			File inFile;					

			inFile = new File(getExternalFilesDir(null), "clonesGroups.data");			

			inStream = new FileInputStream(inFile);		
			in = new ObjectInputStream(inStream);				
			result = (ArrayList<LinkedList<Pair<Integer, String>>>) in.readObject();		
								
			in.close();			
			
		} catch (Exception e) {
			result = null;
		} finally {
			
			if (inStream != null)
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
							
				if (in != null)
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

		}							
		
		return result;		
	}

}
