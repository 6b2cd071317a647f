/*
 * Renders a location-picker screen in which a map fills the space between a location-permission
 * banner at the top and an address sheet at the bottom, with a fixed pin and "Delivery location"
 * bubble over the map's centre. The map drawn depends on the source field of the view model's
 * address response: Google Maps for "GOOGLE", osmdroid for "OPENSTREETMAP", otherwise an empty
 * placeholder. Each map widget calls its getAddress callback with the map's centre after the user
 * stops panning. The view model's LiveData are observed as Compose state, so a new LatLng or
 * address recomposes the screen, moving the map and refreshing the sheet.
 */
package com.briberel.android.ui.address.maplocation.components

import android.os.Handler
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import com.briberel.android.R
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.toGeoPoint
import com.briberel.android.utils.toLatLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.views.MapView as OsmMapView

@Composable
fun MapView(
    addressViewModel: AddressViewModel,
    getAddress: (LatLng, NewCartViewModel) -> Unit,
    enterCompleteAddressClick: (LatLng) -> Unit,
    getCurrentLocation: () -> Unit,
    enableLocation: () -> Unit,
    cartViewModel: NewCartViewModel,
) {
    val context = LocalContext.current
    val resources = context.resources
    // observeAsState yields null until the LiveData first emits, so a missing flag counts as "not
    // enabled" and a missing LatLng later falls back to (0, 0).
    val isLocationEnabled = addressViewModel.isLocationEnabled.observeAsState()
    val currentAddress = addressViewModel.getAddressByLatLongResponse.observeAsState()
    var isMoving by remember { mutableStateOf(false) }
    val currentLatLong = addressViewModel.currentLatLng.observeAsState()
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (enableLocationRef, mapRef, pinRef, bubbleRef, currentLocationRef, bottomSheetRef) = createRefs()
        // Shared by both map widgets. getDimension returns pixels, and dividing by density gives
        // the dp value: 30 px on a 3.0-density screen becomes 10.dp. The negative margin stretches
        // the map 10sdp under the sheet, so the sheet's rounded top corners lie over map tiles.
        val mapConstraint = Modifier.constrainAs(mapRef) {
            top.linkTo(enableLocationRef.bottom)
            bottom.linkTo(
                bottomSheetRef.top,
                margin = -(resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp
            )
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
        // A null response or any other source string matches neither branch and falls through to
        // the placeholder Box.
        if (currentAddress.value?.data?.source == "GOOGLE") {
            GoogleMapWidget(
                modifier = mapConstraint,
                currentLatLong = currentLatLong.value ?: LatLng(0.0, 0.0),
                getAddress = { getAddress(it, cartViewModel) }
            )
        } else if (currentAddress.value?.data?.source == "OPENSTREETMAP") {
            // The widget receives the State object rather than its value, so its listeners and
            // effects can read the latest LatLng after the view is built.
            OSMMapWidget(
                modifier = mapConstraint,
                currentLatLong = currentLatLong,
                getAddress = MapViewOnCameraMoved(addressViewModel)
            )
        } else {
            // The placeholder still claims mapRef, so the pin (centred on mapRef) and the
            // current-location button (anchored to mapRef's bottom) keep a valid anchor when no
            // map is shown.
            Box(
                modifier = Modifier.constrainAs(mapRef) {
                    top.linkTo(enableLocationRef.bottom)
                    bottom.linkTo(
                        parent.bottom,
                        margin = (resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp
                    )
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )
        }
        MapPinBubble(
            modifier = Modifier.constrainAs(bubbleRef) {
                bottom.linkTo(
                    pinRef.top,
                    margin = (resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp
                )
                centerHorizontallyTo(pinRef)
                // The bubble is hidden only while isMoving is true. Invisible, unlike Gone, keeps
                // its layout space.
                visibility = if (isMoving) Visibility.Invisible else Visibility.Visible
            }
        )
        // The pin image's centre sits at the map's centre, which is the point both map widgets
        // report as the picked location.
        MapPin(modifier = Modifier.constrainAs(pinRef) { centerTo(mapRef) })
        EnableLocationView(
            modifier = Modifier.constrainAs(enableLocationRef) {
                top.linkTo(parent.top)
                // When location is on, the banner is Gone. ConstraintLayout collapses Gone
                // widgets, so the map's top effectively rises to the parent's top.
                visibility = if (isLocationEnabled.value == true) Visibility.Gone else Visibility.Visible
            },
            enableLocation = { enableLocation() }
        )
        UseCurrentLocationButton(
            modifier = Modifier
                .constrainAs(currentLocationRef) {
                    bottom.linkTo(
                        mapRef.bottom,
                        margin = (resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp
                    )
                    centerHorizontallyTo(parent)
                }
                .clickable { getCurrentLocation() }
        )
        SelectedAddressBottomSheet(
            modifier = Modifier.constrainAs(bottomSheetRef) { bottom.linkTo(parent.bottom) },
            addressTitle = currentAddress.value?.data?.displayName?.primaryText,
            addressSubTitle = currentAddress.value?.data?.displayName?.secondaryText,
            enterCompleteAddressClick = {
                enterCompleteAddressClick(currentLatLong.value ?: LatLng(0.0, 0.0))
            }
        )
    }
}

@Composable
fun EnableLocationView(
    modifier: Modifier = Modifier,
    title: String = "Location Permission is Off",
    enableLocation: () -> Unit,
) {
    val resources = LocalContext.current.resources
    // The caller's modifier is chained after the width and height, so constraints from the parent
    // still apply. Only the bottom corners are rounded because the banner hangs from the top edge.
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().then(modifier),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = dimensionResource(R.dimen._10sdp),
            bottomStart = dimensionResource(R.dimen._10sdp)
        ),
        color = colorResource(R.color.secondary_on_surface)
    ) {
        ConstraintLayout(modifier = Modifier.padding(dimensionResource(R.dimen._10sdp))) {
            val (titleRef, actionRef) = createRefs()
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            )
            Text(
                text = "Enable",
                modifier = Modifier
                    .constrainAs(actionRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .padding(start = (resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp)
                    .clickable { enableLocation() }
            )
        }
    }
}

@Composable
fun GoogleMapWidget(
    modifier: Modifier = Modifier,
    currentLatLong: LatLng,
    getAddress: (LatLng) -> Unit,
) {
    // Both effects check this flag, so the map neither animates nor requests an address until
    // onMapLoaded has fired.
    var isMapLoaded by remember { mutableStateOf(false) }
    // The initializer runs only on first composition, placing the camera at zoom 18. Later
    // location changes move the camera through the effect below.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition(currentLatLong, 18f, 0f, 0f)
    }
    // Follow external location changes once the map is ready
    LaunchedEffect(currentLatLong) {
        // A location change that arrives before loading is skipped and is not replayed, because
        // this effect reruns only when the key changes again.
        if (isMapLoaded) {
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(currentLatLong))
        }
    }
    // Resolve the address of the map center when the camera stops moving
    LaunchedEffect(cameraPositionState.isMoving) {
        if (isMapLoaded && !cameraPositionState.isMoving) {
            getAddress(cameraPositionState.position.target)
        }
    }
    GoogleMap(
        modifier = Modifier.fillMaxSize().then(modifier),
        cameraPositionState = cameraPositionState,
        onMapLoaded = { isMapLoaded = true }
    )
}

@Composable
fun MapPin(modifier: Modifier = Modifier) {
    val resources = LocalContext.current.resources
    ConstraintLayout(modifier = modifier.wrapContentSize()) {
        val markerRef = createRef()
        // The marker is drawn at a fixed 34sdp and centred in a wrap-content box, so the box is
        // exactly the image's size.
        Image(
            painter = painterResource(R.drawable.maps_marker),
            contentDescription = "marker",
            modifier = Modifier
                .constrainAs(markerRef) { centerTo(parent) }
                .size(dimensionResource(R.dimen._34sdp))
        )
    }
}

@Composable
fun MapPinBubble(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier = modifier.wrapContentSize()) {
        val (bubbleRef, pinRef) = createRefs()
        Surface(
            modifier = Modifier.constrainAs(bubbleRef) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            },
            shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
            color = colorResource(R.color.dark_background),
            elevation = 0.dp
        ) {
            Text(
                text = "Delivery location",
                modifier = Modifier.padding(dimensionResource(R.dimen._10sdp)),
                color = Color.White
            )
        }
        // The pointer icon hangs below the bubble's bottom edge and is centred on it, so together
        // they form a callout pointing down at the pin.
        Icon(
            painter = painterResource(R.drawable.bubble_pin),
            contentDescription = "",
            modifier = Modifier.constrainAs(pinRef) {
                top.linkTo(bubbleRef.bottom)
                centerHorizontallyTo(bubbleRef)
            }
        )
    }
}

@Composable
fun OSMMapWidget(
    modifier: Modifier = Modifier,
    currentLatLong: State<LatLng?>,
    getAddress: (LatLng) -> Unit,
) {
    // Launches the block as a coroutine in the given scope and returns its Job. It does not block
    // the caller.
    fun runOnUiThread(scope: CoroutineScope, block: suspend () -> Unit) = scope.launch { block() }

    // This is set on the global osmdroid configuration before the view is constructed, so tile
    // requests from this view carry it.
    Configuration.getInstance().userAgentValue = "com.example.android"
    val context = LocalContext.current
    var mapController: IMapController? = null
    val uiScope = rememberCoroutineScope()
    val mapView = OsmMapView(context)
    mapView.setTileSource(TileSourceFactory.MAPNIK)
    mapView.setUseDataConnection(true)
    mapView.setMultiTouchControls(true)
    mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
    // This centres the map from the value known at build time. The first-layout listener below
    // centres it again once the view has a size.
    currentLatLong.value?.let { mapView.controller.setCenter(it.toGeoPoint()) }
    mapController = mapView.controller
    // The overlay draws the device's position from the GPS provider. It starts tracking only when
    // the factory calls enableMyLocation.
    val myLocationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(context), mapView)
    mapView.overlays.add(myLocationOverlay)
    // DelayedMapListener forwards an event only after 500 ms pass with no newer one, so a
    // continuous pan produces a single address lookup at its end.
    val scrollListener = DelayedMapListener(object : MapListener {
        override fun onScroll(event: ScrollEvent): Boolean {
            Log.d(
                "DelayedMapListener",
                "isFinished=${mapView.scroller.isFinished} currVelocity=${mapView.scroller.currVelocity}"
            )
            // The map's centre is reported, matching the pin that sits over mapRef's centre.
            getAddress(mapView.mapCenter.toLatLong())
            return false
        }

        // Zoom events are ignored, so zooming alone requests no new address.
        override fun onZoom(event: ZoomEvent): Boolean {
            return false
        }
    }, 500)
    mapView.addOnFirstLayoutListener { _, _, _, _, _ ->
        Log.d("MapView", "Map layout completed.")
        try {
            // The controller is captured from the surrounding function, and the LatLng is read
            // when the coroutine runs, so it uses the latest value.
            runOnUiThread(uiScope) {
                currentLatLong.value?.let { mapController?.setCenter(it.toGeoPoint()) }
            }
        } catch (e: Exception) {
            Log.d("map", e.stackTraceToString())
        }
    }
    mapView.addMapListener(scrollListener)
    // The map opens at zoom 0; this zooms onto the point once, when the widget is first shown.
    LaunchedEffect(Unit) {
        // The Ref wraps the controller captured at first composition. LaunchedEffect(Unit) starts
        // this only once, each time the widget enters composition.
        osmMapWidgetEffect(Ref.ObjectRef<IMapController?>().also { it.element = mapController }, currentLatLong)
    }
    // The factory runs when the view is first attached and starts location tracking. Update runs
    // on recompositions and reads currentLatLong.value, so a new LatLng from the view model
    // recentres the map and animates to it.
    AndroidView(
        factory = { mapView.also { myLocationOverlay.enableMyLocation() } },
        modifier = Modifier.fillMaxSize().then(modifier),
        update = { view ->
            currentLatLong.value?.toGeoPoint()?.let { point ->
                view.controller.setCenter(point)
                view.controller.animateTo(point, null, null)
            }
        }
    )
}

@Composable
fun SelectedAddressBottomSheet(
    modifier: Modifier = Modifier,
    addressTitle: String?,
    addressSubTitle: String?,
    enterCompleteAddressClick: () -> Unit,
) {
    val resources = LocalContext.current.resources
    // Only the top corners are rounded because the sheet is anchored to the bottom of the screen.
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen._10sdp),
            topEnd = dimensionResource(R.dimen._10sdp),
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen._16sdp),
                    vertical = dimensionResource(R.dimen._20sdp)
                )
                .wrapContentHeight()
        ) {
            val (titleRef, subTitleRef, buttonRef) = createRefs()
            // Null title or subtitle text, such as before any address response arrives, shows as
            // empty text.
            Text(
                text = addressTitle ?: "",
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
            Text(
                text = addressSubTitle ?: "",
                modifier = Modifier.constrainAs(subTitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                }
            )
            // Linking both the start and end edges with fillToConstraints makes the button span
            // the sheet's padded width, 10sdp below the subtitle.
            Button(
                onClick = enterCompleteAddressClick,
                modifier = Modifier.constrainAs(buttonRef) {
                    top.linkTo(
                        subTitleRef.bottom,
                        margin = (resources.getDimension(R.dimen._10sdp) / resources.displayMetrics.density).dp
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(text = "Enter complete address")
            }
        }
    }
}

/**
 * This only draws the pill. Taps come from a clickable that the caller adds to the modifier.
 */
@Composable
fun UseCurrentLocationButton(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen._10sdp)),
        color = colorResource(R.color.primary_button_new),
        border = BorderStroke(dimensionResource(R.dimen._1sdp), colorResource(R.color.primary)),
        elevation = dimensionResource(R.dimen._4sdp)
    ) {
        Text(
            text = "Use current location",
            modifier = Modifier.padding(dimensionResource(R.dimen._10sdp)),
            color = colorResource(R.color.primary)
        )
    }
}
