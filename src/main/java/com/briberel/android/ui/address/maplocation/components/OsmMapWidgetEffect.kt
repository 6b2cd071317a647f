/*
 * Moves an osmdroid map to the current location; unless the remote flag asks for a direct zoom, it
 * first zooms out to 8 and waits a second before animating in.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.briberel.android.utils.FirebaseHelper
import com.briberel.android.utils.toGeoPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import org.osmdroid.api.IMapController

suspend fun osmMapWidgetEffect(
    mapController: Ref.ObjectRef<IMapController?>,
    currentLatLong: State<LatLng?>
) {
    if (!FirebaseHelper.checkOSMDirectZoomFlag()) {
        mapController.element?.setZoom(8.0)
        delay(1000L)
    }
    // A null location at this point animates toward LatLng(0.0, 0.0) at zoom 19 over 600 ms.
    mapController.element?.animateTo(
        (currentLatLong.value ?: LatLng(0.0, 0.0)).toGeoPoint(),
        19.0,
        600L
    )

    // Stops here if there is no controller or still no location; otherwise it recentres and
    // animates to the point with null zoom and speed, which leaves those to the controller's
    // defaults.
    val controller = mapController.element ?: return
    val point = currentLatLong.value?.toGeoPoint() ?: return

    controller.setCenter(point)

    controller.animateTo(
        point,
        null,
        null
    )
}
