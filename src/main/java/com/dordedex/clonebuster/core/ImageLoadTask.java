package com.dordedex.clonebuster.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;

final class ImageLoadTask implements Runnable {

	/* Tarea de carga de imágenes */
	
	final ImageLoader loader; // Cargador de imágenes
	ImageRequest request; // Peticion de imagen
	

	ImageLoadTask(ImageLoader loader, ImageRequest request) {
		
		this.loader = loader;
		this.request = request;
	}

	/**
	 * Runs off the UI thread. The view is touched only through runOnUiThread, which needs the
	 * ImageView's context to be an Activity.
	 */
	@Override
	public final void run() {
		
		// Skipping here avoids decoding for a view already given another request.
		if (loader.isReused(request)) {
            // Omitir el proceso.
            return;
        }		
		
		final String path = request.url;
		
		BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight, which calculateInSampleSize reads. No
        // bitmap is returned.
        bounds.inJustDecodeBounds = true;        
        
        // Obtener las dimensiones de la imagen.
        BitmapFactory.decodeFile(path, bounds);
                
        bounds.inSampleSize = PerceptualHasher.calculateInSampleSize(bounds);
		
        // Decodificar la imagen, ajustada al tamaño
        bounds.inJustDecodeBounds = false;
        
        // May be null if decoding fails. It is cached before the second reuse check, so the decode
        // is kept even for a reused view. SoftReference lets the GC reclaim it.
        final Bitmap bmp = BitmapFactory.decodeFile(path, bounds);
        						
		// Guardar el bitmap en la cache
		loader.memoryCache.entries.put(request.url,
				new SoftReference<>(bmp));		
		
		// Comprobar que no se ha cambiado la imagen en el ImageView
		if (loader.isReused(request)) {
			// Omitir el proceso si la imagen se ha reciclado o ya no está.
			return;
		}
		
		// Mostrar el bitmap desde el hilo de la interfaz de usuario
		final DisplayBitmapTask dbt = new DisplayBitmapTask(loader, bmp, request);
		
		((Activity) request.imageView.getContext())
			.runOnUiThread(dbt);		
	}

}
