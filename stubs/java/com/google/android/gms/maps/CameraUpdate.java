// Plain stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps, a map renderer that
// can't be had here): a camera move to a target, with a zoom or (NaN) keeping the current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
