/*
 * Shows a non-cancelable dialog with a Compose screen that offers two routes when location access
 * is missing: ask for location permission, or search for an address by hand. Once fine location is
 * granted, getCurrentLocation writes the cached last location into both activity-scoped view
 * models. It then asks the fused provider for a fresh fix, stores that too, and opens the map
 * screen with it. Permission results from either the platform callback or EasyPermissions lead
 * back into getCurrentLocation, which checks fine permission itself before doing any work.
 */
package com.briberel.android.ui.address.locationNotAvailable

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.databinding.FragmentLocationBinding
import com.briberel.android.ui.address.locationNotAvailable.composables.LocationPermissionDenied
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class LocationPermissionNotEnabledFragment :
    Hilt_LocationPermissionNotEnabledFragment<FragmentLocationBinding>(), EasyPermissions.PermissionCallbacks {
    /**
     * Null until getCurrentLocation runs, and a new client is assigned on every call.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Activity-scoped, so any fragment in the same activity that shares this view model sees the
     * LatLng written here.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val addressViewModel: AddressViewModel by activityViewModels()
    override fun setFirebaseLoadTraceName(): String = "LocationPermissionNotEnabledFragment"
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLocationBinding = FragmentLocationBinding.inflate(inflater, container, false)


    /**
     * Runs two requests. The cached lastLocation fills the view models early, then the fresh
     * getCurrentLocation result overwrites them and drives navigation. The loading dialog is
     * hidden on success, cancellation and failure of the second request only.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            showLoadingDialog()
            try {

                // requireMainActivity() may be null, in which case the plain host activity is
                // used.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireMainActivity()?:requireActivity())
                // Token that never requests cancellation of the location request
                val cancellationToken = object : CancellationToken() {
                    // Hands back a token from a new, unrelated source and never stores the
                    // listener, so the listener is never called.
                    override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                        CancellationTokenSource().token

                    override fun isCancellationRequested(): Boolean = false
                }
                // The cached location may be null, for example when no fix has been taken yet.
                // Navigation and hiding the dialog are left to the fresh request below.
                fusedLocationClient?.lastLocation?.addOnSuccessListener { location -> if (location != null){
                    val currentLat = location.latitude
                    val currentLong = location.longitude
                    addressViewModel.currentLatLng.value = LatLng(location.latitude,location.longitude)
                    cartViewModel.currentLatLng.value =  LatLng(location.latitude,location.longitude)
                }
                }
                // The first argument is the request priority. The callback runs on the main thread
                // so the view models and navController are touched from the UI thread.
                fusedLocationClient?.getCurrentLocation(100, cancellationToken)
                    ?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->

                        hideLoadingDialog()
                        if (location != null) {
                            val lat = location.latitude
                            val long = location.longitude
                            addressViewModel.currentLatLng.value = LatLng(location.latitude,location.longitude)
                            cartViewModel.currentLatLng.value =  LatLng(location.latitude,location.longitude)
                            // The same coordinates go under both key pairs. For a fix of 12.97,
                            // 77.59, "lat" and "currentLat" are both 12.97, and "long" and
                            // "currentLong" are both 77.59.
                            navController.navigate(
                                R.id.action_global_to_maps_fragment,
                                bundleOf("long" to long, "lat" to lat, "currentLat" to location.latitude, "currentLong" to location.longitude)
                            )
                        } else
                            Log.d("location is null", "Please Try Again")
                    }
                    ?.addOnCanceledListener(TaskExecutors.MAIN_THREAD) { hideLoadingDialog() }
                    ?.addOnFailureListener { hideLoadingDialog() }
            } catch (ex: Exception) {
                // A throw from creating the client or starting the requests falls back to a
                // permission request. Its result returns through onRequestPermissionsResult or
                // onPermissionsGranted.
                Log.e("CurrentLocationError", ex.message.toString())
                requestPermission(requireContext())
            }
        } else {
            // Without fine permission no location is requested, and only the loading dialog is
            // cleared.
            hideLoadingDialog()
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
    }

    /**
     * Picks the request from what is already held. If fine is held, nothing is asked, since
     * getCurrentLocation would already succeed.
     */
    private fun requestPermission(context: Context) {
        when {
            CommonMethods.hasFineLocationPermissions(context) -> {
            }

            // Coarse held, so RC_FINE_LOCATION_PERM asks for fine only. RC_COARSE_LOCATION_PERM
            // asks for both, with coarse first.
            CommonMethods.hasCoarseLocationPermissions(context) -> {
                EasyPermissions.requestPermissions(
                    this,
                    context.getString(R.string.rationale_location),
                    AppConstants.RC_FINE_LOCATION_PERM,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

            else -> {
                EasyPermissions.requestPermissions(
                    this,
                    context.getString(R.string.rationale_location),
                    AppConstants.RC_COARSE_LOCATION_PERM,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }

    }

    /**
     * Both request codes are handled the same way. An empty grantResults, as when the request is
     * interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is read. For RC_COARSE_LOCATION_PERM that is coarse, and
            // getCurrentLocation then checks fine again before requesting.
            AppConstants.RC_FINE_LOCATION_PERM -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    getCurrentLocation()
            }
            AppConstants.RC_COARSE_LOCATION_PERM -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation()
                }
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        TODO("Not yet implemented")
    }

    /**
     * EasyPermissions reports grants here. Any exception from getCurrentLocation is sent to
     * Crashlytics instead of crashing the dialog.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        try {
            getCurrentLocation()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Continue hands the permission flow
     * to CommonMethods with the host activity. Search dismisses the dialog first and then
     * navigates to address selection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding?.locationView?.setContent {
            LocationPermissionDenied(
                onContinueClick = {
                    CommonMethods.checkRequestLocationPermission(requireActivity(),requireContext())},
                onSearchClick = { dismiss()
                    navController.navigate(R.id.action_global_selectAddressFragment)
                }
            )
        }
    }
}
