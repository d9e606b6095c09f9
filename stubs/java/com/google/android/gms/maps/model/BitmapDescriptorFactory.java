// Plain stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps, a map
// renderer that can't be had here): makes marker icons from drawable resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
