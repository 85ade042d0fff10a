package com.dordedex.clonebuster.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Two values kept together. Serializable so the groups can be saved to a file and sent as a
 * broadcast extra, and Parcelable through PairCreator.
 */
public final class Pair<F, S> implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	public static final PairCreator CREATOR = new PairCreator();

	public final F first;
	public final S second;

	public Pair(F first, S second) {

		this.first = first;
		this.second = second;
	}

	@SuppressWarnings("unchecked")
	Pair(Parcel in) {

		first = (F) in.readValue(Pair.class.getClassLoader());
		second = (S) in.readValue(Pair.class.getClassLoader());
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(first);
		dest.writeValue(second);
	}
}
