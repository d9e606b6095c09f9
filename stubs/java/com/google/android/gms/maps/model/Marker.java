// Plain stand-in for com.google.android.gms.maps.model.Marker (Google Maps, a map renderer that
// can't be had here): a marker on the map, keeping its position and icon.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng position;
    private final boolean flat;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.flat = options.flat;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
