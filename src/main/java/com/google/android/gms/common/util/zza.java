/*
 * A set backed by an ArrayMap that maps each element to itself, so add, contains and remove become
 * key lookups and iteration walks the map's key set. Merging another instance of this class copies
 * its whole map in one putAll instead of adding elements one at a time.
 */
package com.google.android.gms.common.util;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

public class zza<E> extends AbstractSet<E> {
    private final ArrayMap<E, E> AV;

    public zza() {
        this.AV = new ArrayMap();
    }

    public zza(int i) {
        this.AV = new ArrayMap(i);
    }

    public zza(Collection<E> collection) {
        // Presizes the map to the source's size so that the following addAll does not need to grow
        // it.
        this(collection.size());
        addAll(collection);
    }

    public boolean add(E object) {
        if (this.AV.containsKey(object)) {
            return false;
        }
        this.AV.put(object, object);
        return true;
    }

    public boolean addAll(Collection<? extends E> collection) {
        return collection instanceof zza ? zza((zza) collection) : super.addAll(collection);
    }

    public void clear() {
        this.AV.clear();
    }

    public boolean contains(Object object) {
        return this.AV.containsKey(object);
    }

    public Iterator<E> iterator() {
        return this.AV.keySet().iterator();
    }

    public boolean remove(Object object) {
        if (!this.AV.containsKey(object)) {
            return false;
        }
        this.AV.remove(object);
        return true;
    }

    public int size() {
        return this.AV.size();
    }

    /**
     * Reports a change by comparing sizes: merging {b,c,d} into {a,b,c} grows the size from 3 to
     * 4, so it returns true.
     */
    public boolean zza(zza<? extends E> other) {
        int size = size();
        this.AV.putAll((SimpleArrayMap<? extends E, ? extends E>) other.AV);
        return size() > size;
    }
}
