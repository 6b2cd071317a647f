/*
 * Composes the map screen inside a ConstraintLayout. It creates six layout references, picks a map
 * widget from the reverse-geocode source, and places the remaining views against those references.
 * Data comes in through State objects for the address, the coordinates, the location setting and
 * map movement. User actions go out through the passed callbacks and the two view models. Click
 * handlers and some constraint blocks are kept in composer slots and rebuilt only when their keys
 * change. A side effect is registered after the children.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.google.android.gms.maps.model.LatLng
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel

/**
 * Content of the map screen's ConstraintLayout: the map, the pin with its bubble, the
 * enable-location banner, the current-location button and the selected address sheet.
 */
internal class MapViewConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val currentAddress: State<Resource<ReverseGeoCodeResponse>?>,
    private val currentLatLong: State<LatLng?>,
    private val isLocationEnabled: State<Boolean?>,
    private val changed: Int,
    private val composer: Composer,
    private val enableLocation: () -> Unit,
    private val getCurrentLocation: () -> Unit,
    private val enterCompleteAddressClick: (LatLng) -> Unit,
    private val res: Resources,
    private val getAddress: (LatLng, String?) -> Unit,
    private val addressViewModel: AddressViewModel,
    private val cartViewModel: NewCartViewModel,
    private val isMovingDelegate: MutableState<Boolean>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The casts are needed because rememberedValue returns an untyped slot value that has to be
     * cast back to a function type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(contentComposer: Composer, contentChanged: Int) {
        // The body is skipped when contentChanged and 3 equals 2 and the composer allows skipping.
        // For example 6 gives 2 and may skip, while 7 gives 3 and always runs.
        if ((contentChanged and 3) == 2 && contentComposer.skipping) {
            contentComposer.skipToGroupEnd()
            return
        }
        contentTracker.value = Unit
        val compositionSource = compositionSource
        // Only an Unknown source is promoted to Content, so a source that is already set stays as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before createRefs, so the references below come from a cleared scope on
        // every pass.
        scope.reset()
        contentComposer.startReplaceableGroup(-153596487)
        // The references are used as follows: pinLayout holds the map, bottomSheet the pin,
        // locationButton the bubble, mapLayout the location banner, begin the current-location
        // button and end the address sheet. This local end hides the end ConstraintSet field.
        val (mapLayout, pinLayout, bottomSheet, locationButton, begin, end) = scope.createRefs()
        val mapViewConstraintBlock = MapViewMapConstraintLayoutBlock(mapLayout, res, end)
        val mapViewConstrainedBlock = with(scope) { Modifier.constrainAs(pinLayout, mapViewConstraintBlock) }
        // A null address, null data or any source other than the two strings falls to the else
        // branch.
        when (currentAddress.value?.data?.source) {
            "GOOGLE" -> {
                contentComposer.startReplaceableGroup(-152986532)
                // A null coordinate becomes LatLng(0.0, 0.0). Location changes from this widget
                // request an address and write the point into both view models.
                GoogleMapWidget(
                    mapViewConstrainedBlock,
                    currentLatLong.value ?: LatLng(0.0, 0.0),
                    MapViewOnLocationChanged(
                        getAddress = getAddress,
                        currentAddress = currentAddress,
                        addressViewModel = addressViewModel,
                        cartViewModel = cartViewModel
                    ),
                    contentComposer,
                    64,
                    0
                )
                contentComposer.endReplaceableGroup()
            }

            "OPENSTREETMAP" -> {
                contentComposer.startReplaceableGroup(-152545805)
                // This widget receives the State itself, not its value. Its camera callback writes
                // only to the address view model.
                OSMMapWidget(
                    mapViewConstrainedBlock,
                    currentLatLong,
                    MapViewOnCameraMoved(addressViewModel),
                    contentComposer,
                    0,
                    0
                )
                contentComposer.endReplaceableGroup()
            }

            else -> {
                contentComposer.startReplaceableGroup(-152184748)
                // With no known source, the map reference is instead laid out at full width below
                // the banner.
                val mapPinConstraintBlock =
                    MapViewEnableLocationConstraints(mapLayout, res)
                val mapPinConstrainedBlock = with(scope) { Modifier.constrainAs(pinLayout, mapPinConstraintBlock) }
                D.s_2.a(mapPinConstrainedBlock, contentComposer, 0)
                contentComposer.endReplaceableGroup()
            }
        }
        val markerConstraintBlock =
            MapViewMarkerConstraints(bottomSheet, res, isMovingDelegate)
        val markerConstrainedBlock = with(scope) { Modifier.constrainAs(locationButton, markerConstraintBlock) }
        MapPinBubble(markerConstrainedBlock, contentComposer, 0, 0)

        // Remembered callbacks are rebuilt only when one of their keys has changed
        contentComposer.startReplaceableGroup(-559071055)
        val pinLayoutChanged = contentComposer.changed(pinLayout)
        var bottomSheetConstraintBlock = contentComposer.rememberedValue()
        if (pinLayoutChanged || bottomSheetConstraintBlock === Composer.Empty) {
            // The pin is centered over the map reference. The Empty check covers the first
            // composition, when the slot holds nothing yet.
            bottomSheetConstraintBlock = MapViewMapPinConstraints(pinLayout)
            contentComposer.updateRememberedValue(bottomSheetConstraintBlock)
        }
        contentComposer.endReplaceableGroup()
        MapPin(
            with(scope) { Modifier.constrainAs(bottomSheet, bottomSheetConstraintBlock as ConstrainScope.() -> Unit) },
            contentComposer,
            0,
            0
        )

        contentComposer.startReplaceableGroup(-559062392)
        // The key is the State object, not its value. The block reads isLocationEnabled.value
        // itself each time it runs.
        val isLocationEnabledChanged = contentComposer.changed(isLocationEnabled)
        var locationEnabledConstraint = contentComposer.rememberedValue()
        if (isLocationEnabledChanged || locationEnabledConstraint === Composer.Empty) {
            locationEnabledConstraint = MapViewLocationEnabledConstraints(isLocationEnabled)
            contentComposer.updateRememberedValue(locationEnabledConstraint)
        }
        contentComposer.endReplaceableGroup()
        val enableLocationConstrainedBlock = with(scope) {
            Modifier.constrainAs(mapLayout, locationEnabledConstraint as ConstrainScope.() -> Unit)
        }
        contentComposer.startReplaceableGroup(-559052452)
        // The outer changed mask tells whether the callback is already known to be same or different
        val enableLocationChanged =
            ((changed and 0xe000) xor 0x6000) > 16384 && composer.changed(enableLocation) ||
                (changed and 0x6000) == 16384
        var enableLocationClick = contentComposer.rememberedValue()
        if (enableLocationChanged || enableLocationClick === Composer.Empty) {
            enableLocationClick = { enableLocation() }
            contentComposer.updateRememberedValue(enableLocationClick)
        }
        contentComposer.endReplaceableGroup()
        EnableLocationView(
            enableLocationConstrainedBlock,
            null,
            enableLocationClick as () -> Unit,
            contentComposer,
            0,
            2
        )

        val currentLocationButtonConstraint =
            MapViewLocationButtonConstraints(pinLayout, res)
        val currentLocationButtonConstrainedBlock =
            with(scope) { Modifier.constrainAs(begin, currentLocationButtonConstraint) }
        contentComposer.startReplaceableGroup(-559039040)
        // This is the same test on other bits. If changed and 0xc00 is 2048, the callback counts
        // as changed. If changed and 0x1c00 is 0, the xor gives 3072, above 2048, and
        // composer.changed decides.
        val getCurrentLocationChanged =
            ((changed and 0x1c00) xor 0xc00) > 2048 && composer.changed(getCurrentLocation) ||
                (changed and 0xc00) == 2048
        var currentLocationClick = contentComposer.rememberedValue()
        if (getCurrentLocationChanged || currentLocationClick === Composer.Empty) {
            currentLocationClick = MapViewCurrentLocationLambda(getCurrentLocation)
            contentComposer.updateRememberedValue(currentLocationClick)
        }
        contentComposer.endReplaceableGroup()
        val manageUseCurrentLocation =
            currentLocationButtonConstrainedBlock.clickable(onClick = currentLocationClick as () -> Unit)
        UseCurrentLocationButton(
            manageUseCurrentLocation,
            contentComposer,
            0,
            0
        )

        val theBottomSheeetConstraint = MapViewSpreadConstraints
        val theBottomSheeetConstrainedBlock =
            with(scope) { Modifier.constrainAs(end, theBottomSheeetConstraint) }
        // Both texts are null when the address, its data or its display name is null, and they are
        // passed on as null.
        val primaryText = currentAddress.value?.data?.displayName?.primaryText
        val secondaryText = currentAddress.value?.data?.displayName?.secondaryText
        contentComposer.startReplaceableGroup(-559021977)
        val currentLatLongChanged = composer.changed(currentLatLong)
        // If changed and 0x180 is 256, the callback counts as changed. If changed and 0x380 is
        // 0x80, the xor gives 256, which is not above 256, so only a new currentLatLong rebuilds
        // the handler.
        val enterCompleteAddressClickChanged =
            ((changed and 0x380) xor 0x180) > 256 && composer.changed(enterCompleteAddressClick) ||
                (changed and 0x180) == 256
        val addressClickChanged = currentLatLongChanged or enterCompleteAddressClickChanged
        var addressClick = contentComposer.rememberedValue()
        if (addressClickChanged || addressClick === Composer.Empty) {
            addressClick = MapViewOnAddressClick(
                currentLatLong = currentLatLong,
                enterCompleteAddressClick = enterCompleteAddressClick
            )
            contentComposer.updateRememberedValue(addressClick)
        }
        contentComposer.endReplaceableGroup()
        SelectedAddressBottomSheet(
            theBottomSheeetConstrainedBlock,
            primaryText,
            secondaryText,
            addressClick as () -> Unit,
            contentComposer,
            0,
            0
        )
        // Closes the group opened before createRefs. The side-effect lambda below is remembered
        // outside it.
        contentComposer.endReplaceableGroup()

        val channelChanged = contentComposer.changedInstance(scope) or contentComposer.changedInstance(channel)
        var channelLambda = contentComposer.rememberedValue()
        if (channelChanged || channelLambda === Composer.Empty) {
            // this.end is the ConstraintSet state field, not the local reference named end. Only a
            // new scope or channel instance rebuilds this lambda.
            channelLambda = MapViewChannelLambda(scope, start, this.end, channel)
            contentComposer.updateRememberedValue(channelLambda)
        }
        SideEffect(channelLambda as () -> Unit, contentComposer, 0)
    }
}
