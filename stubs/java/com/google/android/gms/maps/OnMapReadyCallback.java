// Plain stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps, a map renderer
// that can't be had here): told when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
