package com.dordedex.clonebuster.core;

/**
 * This interface fixes no unit or range for progress.
 */
@SuppressWarnings("unused")
public interface ProgressListener {
	
	/* Indicar el progreso de la operación */
	
    void onProgress(int progress);
    
}
