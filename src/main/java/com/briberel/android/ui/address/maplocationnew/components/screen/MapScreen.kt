/*
 * Renders a two-step address screen: the user first picks a delivery point on a map, then fills in
 * a form to save the address. A MotionLayout moves between a map layout and a form layout, with
 * its progress animated from the view model's isSavedAddress value. Address details, the current
 * LatLng and permission state are read from AddressViewModel LiveData as Compose state. All real
 * work is handed to the callbacks passed in: geocoding, serviceability checks, GPS and permission
 * requests, and saving. Local remembered state holds the form fields, their error flags and
 * whether device location is on, and a broadcast receiver keeps that last flag current while the
 * screen is composed.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.Visibility
import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng
import com.briberel.android.R
import com.briberel.android.ui.address.common.AddressAlert
import com.briberel.android.ui.address.maplocation.components.EnableLocationView
import com.briberel.android.ui.address.maplocation.components.UseCurrentLocationButton
import com.briberel.android.ui.address.maplocationnew.components.widgets.MapSearch
import com.briberel.android.ui.address.maplocationnew.components.widgets.MapToolbar
import com.briberel.android.ui.address.maplocationnew.components.widgets.MapWidget
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.isLocationEnabled

/**
 * Draws both the map step and the form step in one MotionLayout. It performs no network or
 * location work itself: map moves go to getAddress, confirming goes to checkLatLongServicable, and
 * a valid form goes to saveAddress. The view models supply the state the screen reads.
 */
@OptIn(ExperimentalMotionApi::class)
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun MapScreen(
    addressViewModel: AddressViewModel,
    getAddress: (latitude: Double, longitude: Double) -> Unit,
    navController: NavController,
    getCurrentLocation: () -> Unit,
    saveAddress: (addressType: String, name: String, addressLine1: String, landmark: String) -> Unit,
    checkLatLongServicable: (currentLatLong: LatLng) -> Unit,
    cartViewModel: NewCartViewModel,
    requestLocationPermission: () -> Unit,
    requestDeviceGps: () -> Unit
) {

    // The composition's context is used to register the receiver and to check device location
    // directly when the alert is clicked.
    val context = LocalContext.current


    // This is null until the LiveData has a value. Each use below decides on its own how to treat
    // null.
    val isSavedAddress = addressViewModel.isSavedAddress.observeAsState()
    // Keyed on the value, so it logs once on first composition and again on every change of
    // isSavedAddress.
    LaunchedEffect(key1 = isSavedAddress.value){
        Log.e("isSavedAddress", "${isSavedAddress.value}")
    }

    // Selection compares only the string in first, so the Boolean in each pair plays no part in
    // which radio button is checked.
    val addressTypeData = listOf(
        Pair("HOME", true),  // Default selected
        Pair("OFFICE", false),
        Pair("OTHERS", false)
    )

    // Starts on the HOME entry. find returns a nullable, which is why the save and radio code use
    // safe calls.
    var selectedItem by remember {
        mutableStateOf(addressTypeData.find { it.first == "HOME" })
    }

    // Rebuilt on every recomposition. It only writes the remembered selectedItem, so the new
    // instance does no harm.
    var onSelectionChange = { item: Pair<String, Boolean> ->
        selectedItem = item
    }

    // Kept as MutableState objects, not delegated vars, so the input composables can read and
    // write the value and its error flag directly.
    val name = remember { mutableStateOf("") }
    val isNameError = remember { mutableStateOf(false) }

    // Like name, this is required: a blank value blocks saving and sets the error flag.
    val addLine1 = remember { mutableStateOf("") }
    val isAddLine1Error = remember { mutableStateOf(false) }


    // This field is optional. Editing it clears its error flag, and the save button passes it
    // through even when it is empty.
    var landMark by remember { mutableStateOf("") }
    var islandMark1Error by remember { mutableStateOf(false) }


    // Animates between 0 (map layout) and 1 (form layout) over 700 ms. A null isSavedAddress
    // counts as 0. For example, when isSavedAddress goes from false to true, the progress runs 0→1
    // and every view moves from the start set to the end set.
    val mapAnim = animateFloatAsState(
        if (isSavedAddress.value == true) 1f else 0f,
        tween(700), label = "MapAnim"
    )

    // The three LiveData reads below start as null, so every later access goes through safe calls
    // or explicit comparisons with true.
    val currentAddress = addressViewModel.getAddressByLatLongResponse.observeAsState()
    val currentLatLong = addressViewModel.currentLatLng.observeAsState()
    val isLocationPermissionGranted = addressViewModel.isLocationEnabled.observeAsState()

    // Seeded once from the current system state. After that, only the receiver below changes it.
    val isDeviceLocationEnabled = remember { mutableStateOf(isLocationEnabled(context)) }

    // A local lazy is not remembered, so each recomposition builds a new holder. Registration and
    // unregistration both happen inside the same effect run, so both use the one instance captured
    // in that run. The receiver assumes onReceive always gets a non-null context.
    val deviceLocationStatusReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                isDeviceLocationEnabled.value = isLocationEnabled(context!!)
            }
        }
    }

    // Keyed on context, so a new context unregisters the old receiver before registering again.
    // Leaving the composition unregisters it. PROVIDERS_CHANGED_ACTION fires when location
    // providers are switched on or off.
    DisposableEffect(context) {
        val locationProviderFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        context.registerReceiver(deviceLocationStatusReceiver, locationProviderFilter)
        onDispose {
            context.unregisterReceiver(deviceLocationStatusReceiver)
        }
    }

    // These values are the shared keys: each one goes to createRefFor in both constraint sets and
    // to Modifier.layoutId on the matching child. All three uses must stay in step.
    val (
        toolbar, mapView, bottomSheetHeader, bottomSheetDivider, locIcon, locTitle, locSubTitle,
        confirmButton, bottomSheet, currentLocationButton, mapToolBar, noteText,
        confirmSaveAddressButton, mapViewUnClicker, inputColumn, locationAlert, enableLocationAlert
    ) = UIComponents()

    // Margins below refer to these local names. Each one must stay bound to its resource id,
    // because the names do not follow from the ids.
    val space16dp = dimensionResource(id = R.dimen.drawable_padding_height)
    val space180dp = dimensionResource(id = R.dimen.bottom_sheet_vertical_bias)
    val space4dp = dimensionResource(id = R.dimen.divider_width)
    val space8dp = dimensionResource(id = R.dimen.sticky_payment_right_padding)
    val space20dp = dimensionResource(id = R.dimen.top_padding)
    val spaceMinus16dp = dimensionResource(id = R.dimen.btn_font_size)

    // The map layout. The map sits between the toolbar and the sheet. The sheet is built
    // bottom-up: the confirm button is pinned to the bottom, then come the subtitle (or the
    // distance alert), the title, the divider and the header, and the sheet's top follows the
    // header. So the sheet grows when the alert appears. All form views are Gone.
    val startConstraintSet = ConstraintSet {
        val toolbarRef = createRefFor(toolbar)
        val mapViewRef = createRefFor(mapView)
        val bottomSheetHeaderRef = createRefFor(bottomSheetHeader)
        val bottomSheetDividerRef = createRefFor(bottomSheetDivider)
        val locIconRef = createRefFor(locIcon)
        val locTitleRef = createRefFor(locTitle)
        val locSubTitleRef = createRefFor(locSubTitle)
        val confirmButtonRef = createRefFor(confirmButton)
        val bottomSheetRef = createRefFor(bottomSheet)
        val currentLocationButtonRef = createRefFor(currentLocationButton)
        val mapToolBarRef = createRefFor(mapToolBar)
        val noteTextRef = createRefFor(noteText)
        val confirmSaveAddressButtonRef = createRefFor(confirmSaveAddressButton)
        val mapViewUnClickerRef = createRefFor(mapViewUnClicker)
        val inputColumnRef = createRefFor(inputColumn)
        val locationAlertRef = createRefFor(locationAlert)
        val enableLocationAlertRef = createRefFor(enableLocationAlert)

        constrain(toolbarRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }

        // Shown across the top of the map whenever location access is incomplete.
        constrain(enableLocationAlertRef) {
            top.linkTo(toolbarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Hidden only when both permission and device location are on. A null permission value
            // counts as not granted.
            visibility = if (isLocationPermissionGranted.value == true && isDeviceLocationEnabled.value) {
                Visibility.Gone
            } else {
                Visibility.Visible
            }
        }

        // Places the search bar over the top of the map, inset on all three linked sides.
        constrain(mapToolBarRef) {
            top.linkTo(mapViewRef.top, margin = space16dp)
            start.linkTo(mapViewRef.start, margin = space16dp)
            end.linkTo(mapViewRef.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        // Fills the gap between the toolbar and the sheet. The bottom margin comes from the
        // spaceMinus16dp resource.
        constrain(mapViewRef) {
            top.linkTo(toolbarRef.bottom)
            bottom.linkTo(bottomSheetRef.top, margin = spaceMinus16dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        // Centred horizontally and floating just above the sheet's top edge.
        constrain(currentLocationButtonRef) {
            bottom.linkTo(bottomSheetRef.top, margin = space16dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        // Because the top is tied to the header instead of a fixed height, the sheet's height is
        // set by the stacked content below the header.
        constrain(bottomSheetRef) {
            top.linkTo(bottomSheetHeaderRef.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        constrain(bottomSheetHeaderRef) {
            bottom.linkTo(bottomSheetDividerRef.top, margin = space16dp)
            start.linkTo(parent.start, margin = space16dp)
        }

        constrain(bottomSheetDividerRef) {
            bottom.linkTo(locIconRef.top, margin = space16dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }

        constrain(locIconRef) {
            start.linkTo(parent.start, margin = space16dp)
            top.linkTo(locTitleRef.top)
        }

        constrain(locTitleRef) {
            bottom.linkTo(locSubTitleRef.top, margin = space4dp)
            start.linkTo(locIconRef.end, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        // Uses the same distance test as the alert's visibility below. The two must change
        // together, or the subtitle would anchor to a hidden alert or overlap a visible one.
        constrain(locSubTitleRef) {
            bottom.linkTo(
                if (currentAddress.value?.data?.distanceFromCurrentLocation != null) locationAlertRef.top else confirmButtonRef.top,
                margin = space8dp
            )
            start.linkTo(locTitleRef.start)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        constrain(locationAlertRef) {
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            bottom.linkTo(confirmButtonRef.top, margin = space8dp)
            width = Dimension.fillToConstraints
            // The alert shows only when the address response carries a
            // distanceFromCurrentLocation.
            visibility = if (currentAddress.value?.data?.distanceFromCurrentLocation != null) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
        }

        // This is the bottom of the sheet's stack: every other sheet view is chained upward from
        // this button.
        constrain(confirmButtonRef) {
            bottom.linkTo(parent.bottom, margin = space20dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        // The form views are positioned here too, so MotionLayout has the same anchors in both
        // sets, but they stay Gone in map mode.
        constrain(noteTextRef) {
            top.linkTo(mapViewRef.bottom, margin = space16dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(inputColumnRef) {
            top.linkTo(noteTextRef.bottom, margin = space16dp)
            bottom.linkTo(confirmSaveAddressButtonRef.top, margin = space4dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(confirmSaveAddressButtonRef) {
            bottom.linkTo(parent.bottom, margin = space20dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        // Gone in map mode so that touches reach the map.
        constrain(mapViewUnClickerRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            visibility = Visibility.Gone
        }

    }

    // In the form layout the map shrinks to a fixed height, space180dp, inset by side margins. The
    // sheet spans from the toolbar to the bottom and serves as the form's background. The map's
    // search bar, location button and location details are Gone there.
    val endConstraintSet = ConstraintSet {

        // The refs must be recreated for this set, using the same keys as in the start set.
        val toolbarRef = createRefFor(toolbar)
        val mapViewRef = createRefFor(mapView)
        val bottomSheetHeaderRef = createRefFor(bottomSheetHeader)
        val bottomSheetDividerRef = createRefFor(bottomSheetDivider)
        val locIconRef = createRefFor(locIcon)
        val locTitleRef = createRefFor(locTitle)
        val locSubTitleRef = createRefFor(locSubTitle)
        val confirmButtonRef = createRefFor(confirmButton)
        val bottomSheetRef = createRefFor(bottomSheet)
        val currentLocationButtonRef = createRefFor(currentLocationButton)
        val mapToolBarRef = createRefFor(mapToolBar)
        val noteTextRef = createRefFor(noteText)
        val confirmSaveAddressButtonRef = createRefFor(confirmSaveAddressButton)
        val mapViewUnClickerRef = createRefFor(mapViewUnClicker)
        val inputColumnRef = createRefFor(inputColumn)
        val locationAlertRef = createRefFor(locationAlert)
        val enableLocationAlertRef = createRefFor(enableLocationAlert)

        constrain(toolbarRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }

        // Hidden in form mode whatever the permission state is.
        constrain(enableLocationAlertRef) {
            top.linkTo(toolbarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(mapToolBarRef) {
            top.linkTo(mapViewRef.top, margin = space16dp)
            start.linkTo(mapViewRef.start, margin = space16dp)
            end.linkTo(mapViewRef.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        // Together with the existing sizing note, this is what makes the map a small preview card
        // above the note text.
        constrain(mapViewRef) {
            top.linkTo(toolbarRef.bottom, margin = space16dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            height = Dimension.value(space180dp)
        }

        constrain(currentLocationButtonRef) {
            bottom.linkTo(bottomSheetRef.top, margin = space16dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            visibility = Visibility.Gone
        }

        // The sheet now fills everything below the toolbar. The map draws over it only because of
        // its zIndex in form mode.
        constrain(bottomSheetRef) {
            top.linkTo(toolbarRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        constrain(bottomSheetHeaderRef) {
            bottom.linkTo(bottomSheetDividerRef.top, margin = space16dp)
            start.linkTo(parent.start, margin = space16dp)
            visibility = Visibility.Gone
        }

        constrain(bottomSheetDividerRef) {
            bottom.linkTo(locIconRef.top, margin = space16dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(locationAlertRef) {
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            bottom.linkTo(confirmButtonRef.top, margin = space8dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(locIconRef) {
            start.linkTo(parent.start, margin = space16dp)
            top.linkTo(locTitleRef.top)
            visibility = Visibility.Gone
        }

        constrain(locTitleRef) {
            bottom.linkTo(locSubTitleRef.top, margin = space4dp)
            start.linkTo(locIconRef.end, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        // This is still anchored to the confirm button, so the hidden details keep a valid chain
        // while Gone.
        constrain(locSubTitleRef) {
            bottom.linkTo(confirmButtonRef.top, margin = space20dp)
            start.linkTo(locTitleRef.start)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(confirmButtonRef) {
            bottom.linkTo(parent.bottom, margin = space20dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            visibility = Visibility.Gone
        }

        constrain(noteTextRef) {
            top.linkTo(mapViewRef.bottom, margin = space16dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        // Stretches between the note and the save button with a constrained height, so the
        // LazyColumn scrolls inside that space instead of pushing the button off screen.
        constrain(inputColumnRef) {
            top.linkTo(noteTextRef.bottom, margin = space16dp)
            bottom.linkTo(confirmSaveAddressButtonRef.top, margin = space4dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        constrain(confirmSaveAddressButtonRef) {
            bottom.linkTo(parent.bottom, margin = space20dp)
            start.linkTo(parent.start, margin = space16dp)
            end.linkTo(parent.end, margin = space16dp)
            width = Dimension.fillToConstraints
        }

        // Sized exactly to the map's bounds, so it covers the preview and nothing else.
        constrain(mapViewUnClickerRef) {
            top.linkTo(mapViewRef.top)
            bottom.linkTo(mapViewRef.bottom)
            start.linkTo(mapViewRef.start)
            end.linkTo(mapViewRef.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }

    // Both constraint sets are rebuilt on every recomposition, so visibility rules that read
    // state, such as the location alerts, always use current values.
    MotionLayout(
        modifier = Modifier.fillMaxSize(),
        start = startConstraintSet,
        end = endConstraintSet,
        progress = mapAnim.value
    ) {

        // The callback posts the new flag to the view model. The observed change then feeds
        // mapAnim and drives the transition, rather than the toolbar changing the layout directly.
        MapToolbar(
            Modifier.layoutId(toolbar),
            isSavedAddress.value ?: false,
            navController,
            {
                addressViewModel.isSavedAddress.postValue(it)
            },
            addressViewModel.isAddressAvailable
        )

        // In form mode the map gets zIndex 0.7 and rounded corners, so it draws above the
        // full-height sheet. In map mode it is flat and lies under the other views.
        Surface(
            modifier = Modifier
                .layoutId(mapView)
                .zIndex(if (isSavedAddress.value == true) 0.7f else 0f),
            shape = if (isSavedAddress.value == true) {
                RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            } else {
                RectangleShape
            },
            color = colorResource(id = R.color.font_hint),
            elevation = space16dp
        ) {
            // The widget receives the LatLng state itself, not its value, and a flag telling it
            // whether the form is shown.
            MapWidget(
                currentAddress.value?.data?.source,
                addressViewModel,
                currentLatLong,
                getAddress,
                isSavedAddress.value == true,
                cartViewModel
            )
        }

        // Blocks touches on the map while the address form is shown
        Box(
            modifier = Modifier
                .layoutId(mapViewUnClicker)
                .clickable { }
                .background(Color.Transparent, shape = RectangleShape)
                .zIndex(if (isSavedAddress.value == true) 1f else 0f)
        ) {}

        // Tapping the search bar opens the address listing instead of searching on this screen.
        MapSearch(
            Modifier
                .layoutId(mapToolBar)
                .clickable {
                    navController.navigate(R.id.action_global_to_address_listing_fragment)
                }
        )

        // This only triggers the callback. Any new position reaches the screen through the
        // observed view model state.
        UseCurrentLocationButton(
            Modifier
                .layoutId(currentLocationButton)
                .clickable { getCurrentLocation() }
        )

        // The top corners are rounded only when isSavedAddress is exactly false. Null gives a
        // rectangle, even though the animation treats null as map mode.
        Surface(
            modifier = Modifier.layoutId(bottomSheet),
            shape = if (isSavedAddress.value == false) {
                RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen._10sdp),
                    topEnd = dimensionResource(id = R.dimen._10sdp)
                )
            } else {
                RectangleShape
            },
            color = colorResource(id = R.color.surface)
        ) {}

        // When permission is granted this is empty. The alert is hidden by the constraints in that
        // case unless device location is off.
        val permissionMessage = if (isLocationPermissionGranted.value != true) {
            "Location Permission is Off"
        } else {
            ""
        }
        // Device location being off takes priority in the message over permission being off.
        EnableLocationView(
            Modifier
                .height(dimensionResource(id = R.dimen._54sdp))
                .layoutId(enableLocationAlert),
            if (!isDeviceLocationEnabled.value) {
                "Device Location is Off"
            } else {
                permissionMessage
            }
        ) {
            // Permission is requested first. Device GPS is checked live, not from the stored flag,
            // so a click right after toggling still sees the real state.
            if (isLocationPermissionGranted.value != true) {
                requestLocationPermission()
            } else if (!isLocationEnabled(context)) {
                requestDeviceGps()
            }
        }

        // A fixed heading for the sheet, placed just above the divider by the start set.
        KpnText(
            Modifier
                .layoutId(bottomSheetHeader)
                .padding(top = space16dp),
            "Selected Delivery Location",
            13,
            colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            ),
            maxLines = 1
        )
        // The divider separates the header from the location details and is chained between them.
        Divider(Modifier.layoutId(bottomSheetDivider))
        // Top-aligned with the title, so it moves with the title when the subtitle's anchor
        // changes.
        Icon(
            painterResource(id = R.drawable.ic_location),
            null,
            Modifier.layoutId(locIcon)
        )
        // Falls back to an empty string until an address response arrives.
        KpnText(
            Modifier.layoutId(locTitle),
            currentAddress.value?.data?.displayName?.primaryText ?: "",
            13,
            colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            ),
            maxLines = 1
        )
        // The same secondaryText also fills the read-only field in the form.
        KpnText(
            Modifier.layoutId(locSubTitle),
            currentAddress.value?.data?.displayName?.secondaryText ?: "",
            11,
            colorResource(id = R.color.font_primary_light_new),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_light_new),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            ),
            maxLines = 1
        )
        // Receives a possibly null distance. Whether it appears is decided by the constraint sets,
        // not here.
        AddressAlert(
            Modifier.layoutId(locationAlert),
            currentAddress.value?.data?.distanceFromCurrentLocation
        )
        // Does nothing while currentLatLong is null. Otherwise the current point is sent for a
        // serviceability check.
        PrimaryButton(
            Modifier.layoutId(confirmButton),
            "Confirm Delivery Location",
            {
                currentLatLong.value?.let { checkLatLongServicable(it) }
            }
        )
        // Visible only in the end set, placed directly under the map preview.
        KpnText(
            Modifier.layoutId(noteText),
            "Note: Detailed address will help our delivery partner reach your place easily",
            10,
            colorResource(id = R.color.font_hint),
            style = TextStyle(
                color = colorResource(id = R.color.font_hint),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )
        )
        // The form fields. Their spacing comes from the _10sdp resource.
        LazyColumn(
            modifier = Modifier.layoutId(inputColumn),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen._10sdp))
        ) {
            // MapScreenNameInput is called while the list content is built, and the lambda it
            // returns becomes the item's content, sharing the remembered states.
            item(content = MapScreenNameInput(name, isNameError))
            item(content = MapScreenAddLine1Input(addLine1, isAddLine1Error))
            item {
                OutlinedTextField(
                    value = landMark,
                    onValueChange = {
                        landMark = it
                        islandMark1Error = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "Enter nearest landmark (optional)") },
                    isError = islandMark1Error
                )
            }
            // Shows the geocoded secondary text for reference. The empty onValueChange and
            // readOnly keep the user from editing it.
            item {
                OutlinedTextField(
                    value = currentAddress.value?.data?.displayName?.secondaryText ?: "",
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true
                )
            }
            // One radio button per type. The checked state compares type strings only.
            item {
                Row {
                    addressTypeData.forEach { addressType ->
                        RadioButton(
                            selected = selectedItem?.first == addressType.first,
                            onClick = { onSelectionChange(addressType) }
                        )
                        Text(text = addressType.first)
                    }
                }
            }
        }
        // Only active in form mode, where it replaces the map's confirm button at the same
        // position.
        PrimaryButton(
            Modifier.layoutId(confirmSaveAddressButton),
            "Confirm & Save Address",
            {
                // Both flags are set before the check, so both errors show at once. isBlank also
                // rejects whitespace-only input: "  " counts as missing.
                isNameError.value = name.value.isBlank()
                isAddLine1Error.value = addLine1.value.isBlank()
                if (!isNameError.value && !isAddLine1Error.value) {
                    // Passes the type string, such as "HOME", with the entered fields. The
                    // landmark may be empty.
                    selectedItem?.let { saveAddress(it.first, name.value, addLine1.value, landMark) }
                }
            }
        )
    }


}
