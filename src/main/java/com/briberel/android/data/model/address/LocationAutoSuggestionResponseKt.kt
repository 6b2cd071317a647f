/*
 * Converts a GeoLocation to a map LatLng, returning null unless both coordinates are present.
 */
@file:JvmName("LocationAutoSuggestionResponseKt")

package com.briberel.android.data.model.address

import com.google.android.gms.maps.model.LatLng

fun GeoLocation.toLatLong() : LatLng? {
    if (latitude != null && longitude != null)
        return LatLng(latitude, longitude)
    return null
}
