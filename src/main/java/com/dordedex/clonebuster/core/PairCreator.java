/*
 * Rebuilds Pair instances from a Parcel and allocates Pair arrays of the requested size, as
 * Parcelable.Creator requires.
 */
package com.dordedex.clonebuster.core;

import android.os.Parcel;
import android.os.Parcelable;

final class PairCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new Pair(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Pair[size];
    }
}
