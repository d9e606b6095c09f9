// Plain stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps, a map
// renderer that can't be had here): names the drawable resource of a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
