// Stand-in for AndEngine's Library (not the real engine): items by int id, each id once.
package org.anddev.andengine.util;

import android.util.SparseArray;

public class Library<T> {
	private final SparseArray<T> mItems;

	public Library(int pInitialCapacity) {
		this.mItems = new SparseArray<T>(pInitialCapacity);
	}

	public void put(int pID, T pItem) throws IllegalArgumentException {
		if (this.mItems.indexOfKey(pID) >= 0) {
			throw new IllegalArgumentException("ID: '" + pID + "' is already associated with item: '" + this.mItems.get(pID) + "'.");
		}
		this.mItems.put(pID, pItem);
	}

	public T get(int pID) {
		return this.mItems.get(pID);
	}
}
