/*
 * Groups twenty-one string keys, and every default value equals its property's name, so an
 * instance built with no arguments maps each key name to itself.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

/**
 * Being a data class, two instances are equal when all keys match, and copy can change single keys
 * while the rest keep their defaults.
 */
data class UIComponents(
    val toolbar: String = "toolbar",
    val mapView: String = "mapView",
    val bottomSheetHeader: String = "bottomSheetHeader",
    val bottomSheetDivider: String = "bottomSheetDivider",
    val locIcon: String = "locIcon",
    val locTitle: String = "locTitle",
    val locSubTitle: String = "locSubTitle",
    val confirmButton: String = "confirmButton",
    val bottomSheet: String = "bottomSheet",
    val currentLocationButton: String = "currentLocationButton",
    val mapToolBar: String = "mapToolBar",
    val noteText: String = "noteText",
    val fullNameEt: String = "fullNameEt",
    val enterAddressEt: String = "enterAddressEt",
    val selectedLocation: String = "selectedLocation",
    val addressType: String = "addressType",
    val confirmSaveAddressButton: String = "confirmSaveAddressButton",
    val selectedLocationBg: String = "selectedLocationBg",
    val mapViewUnClicker: String = "mapViewUnClicker",
    val inputColumn: String = "inputColumn",
    val locationAlert: String = "locationAlert",
)
