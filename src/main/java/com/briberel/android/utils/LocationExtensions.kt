package com.briberel.android.utils

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.briberel.android.data.model.common.GeoInfo
import com.google.android.gms.maps.model.LatLng
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

/** Whether the device's location service (any provider) is switched on. */
fun isLocationEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        ?: return false
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

@JvmName("isLocationEnabledHere")
fun Context.isLocationEnabled(): Boolean = isLocationEnabled(this)

/** The same point on the OSM map. */
fun LatLng.toGeoPoint(): GeoPoint = GeoPoint(latitude, longitude)

/** An address's stored coordinates as a map point; null when either is missing or not a number. */
fun GeoInfo.toGeoPoint(): GeoPoint? {
    val lat = latitude?.toDoubleOrNull() ?: return null
    val lng = longitude?.toDoubleOrNull() ?: return null
    return GeoPoint(lat, lng)
}

/** An OSM map point (e.g. the map centre) as LatLng. */
fun IGeoPoint.toLatLong(): LatLng = LatLng(latitude, longitude)
