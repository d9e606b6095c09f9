// Plain stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps, a map renderer
// that can't be had here): the position and flatness of a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
