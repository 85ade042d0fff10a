/*
 * Wraps a new HashMap in Collections.synchronizedMap, so single calls on entries lock the map but
 * iterating over it still needs a manual lock on the map.
 */
package com.dordedex.clonebuster.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SyncMapHolder {
    @SuppressWarnings("rawtypes")
	Map entries;
    @SuppressWarnings({"rawtypes","unchecked" })
	public SyncMapHolder() {
        entries = Collections.synchronizedMap(new HashMap());
    }

}
