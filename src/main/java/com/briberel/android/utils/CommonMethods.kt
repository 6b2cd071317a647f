/*
 * Groups stateless helpers used across the app's screens: location permission requests and
 * settings shortcuts, text checks with regular expressions, analytics page names read from the
 * navigation back stack, turning JSON error bodies and HTTP failures into messages and analytics
 * bundles, and small Compose helpers for images, font sizes and the keyboard. For location,
 * checkRequestLocationPermission decides between sending the user to the app's settings page and
 * calling requestLocationPermission, which asks EasyPermissions for whichever permission is still
 * missing. The error helpers feed each other: getErrorEventData builds the event that
 * getErrorBundle flattens into analytics keys. The only stored value is the lazily built address
 * pattern string.
 */
package com.briberel.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.widget.Toast
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.google.gson.GsonBuilder
import com.briberel.android.R
import com.briberel.android.data.ErrorData
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.data.model.error.ErrorEventData
import com.briberel.android.data.model.error.ErrorTitleMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.HttpException
import java.util.regex.Pattern

object CommonMethods {
    /**
     * Anchored at both ends, so the whole text must consist of letters, digits, whitespace and the
     * characters # . , - ' ( ) /; it is compiled again on each isAddressValid call.
     */
    private val regexPattern: String by lazy {
        "^[#.0-9a-zA-Z\\s,\\-'()/-]+$"
    }

    @Suppress("DEPRECATION")
    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
        // On API 33 and above the typed getParcelable is used; below it the untyped overload plus
        // a safe cast gives null for a value of another type instead of throwing. The function is
        // inline with a reified T so that T::class.java is available.
        Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
        else -> getParcelable(key) as? T
    }

    /**
     * The mask drops the alpha byte and keeps the low 24 bits, padded to six hex digits:
     * 0xFF336699 gives "#336699" and 0x000000FF gives "#0000FF".
     */
    fun toHexColor(color: Int): String =
        String.format("#%06X", 0xFFFFFF and color)

    fun requestLocationPermission(activity: Activity, context: Context) {
        // Nothing is requested when fine location is already granted.
        if (hasFineLocationPermissions(context)) return
        // With coarse access already granted only fine is asked for (RC_FINE_LOCATION_PERM);
        // otherwise both are asked for together (RC_COARSE_LOCATION_PERM), so results can tell the
        // two cases apart.
        if (hasCoarseLocationPermissions(context)) EasyPermissions.requestPermissions(
            activity,
            context.getString(R.string.rationale_location),
            AppConstants.RC_FINE_LOCATION_PERM,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        else {
            EasyPermissions.requestPermissions(
                activity,
                context.getString(R.string.rationale_location),
                AppConstants.RC_COARSE_LOCATION_PERM,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun hasFineLocationPermissions(context: Context): Boolean {
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasCoarseLocationPermissions(context: Context): Boolean {
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun checkRequestLocationPermission(activity: Activity, context: Context) {
        // Only when the platform reports that no rationale should be shown for either location
        // permission does this open the app's own details screen; otherwise the normal request
        // flow runs.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            val dialogIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's package name makes the details settings screen
            // open for this app.
            dialogIntent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(dialogIntent)
        } else {
            requestLocationPermission(activity, context)
        }
    }

    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun isAddressValid(text: String): Boolean {
        // Empty text is accepted on its own; "Flat 4B, 12 Road" matches, while "a@b" fails because
        // @ is not an allowed character.
        return (java.util.regex.Pattern.compile(regexPattern).matcher(text)
            .matches() || text.isEmpty())
    }

    /** A text resource written with HTML markup, shown styled. */
    fun setCompleteHtmlText(html: String): AnnotatedString = html.htmlToFormattedString()

    @Composable
    fun fontDimensionResource(id: Int): TextUnit {
        // dimensionResource returns a Dp, and its raw number is reused as sp without converting
        // units, so a 14dp dimension becomes 14.sp.
        val dimensionPixelSize = dimensionResource(id = id)
        return dimensionPixelSize.value.sp
    }

    @Composable
    fun isKeyboardVisible(): Boolean {
        // Reads the IME bottom inset in pixels for the current density; any height above zero
        // counts as an open keyboard.
        val imeHeight = WindowInsets.ime.getBottom(LocalDensity.current)
        val isKeyboardOpen = imeHeight > 0
        return isKeyboardOpen
    }

    fun containsNonZeroNumber(s: String): Boolean {
        // Using regular expression to check for numbers 1-9
        val pattern = "[1-9]"
        // find() succeeds on a single matching digit anywhere, so "0.50" is true while "000" and
        // "" are false.
        return Pattern.compile(pattern).matcher(s).find()
    }

    fun isEmailValid(email: String): Boolean {
        val emailPattern = "^[A-Za-z0-9+_.-]+@(.+)\$"
        return Pattern.compile(emailPattern).matcher(email).matches()
    }

    fun getCurrentPageName(navController: NavController): String {
        // With an empty back stack the id is null, which getPageName turns into "".
        val currentDestination = navController.currentBackStackEntry?.destination
        return getPageName(currentDestination?.id)
    }

    fun getPreviousPageName(navController: NavController): String {
        // Uses the entry just below the current one; with a single entry there is none and the
        // result is "".
        val currentDestination = navController.previousBackStackEntry?.destination
        return getPageName(currentDestination?.id)
    }

    // Maps a navigation destination id to the page name used in analytics.
    private fun getPageName(id: Int?): String {
        // Null and any destination not listed here map to the empty string.
        return when (id) {
            R.id.splashFragment -> "splash_page"
            R.id.logoutDialog -> "logout_page"
            R.id.homeFragment -> "home_page"
            R.id.categoriesFragment -> "groceries_page"
            R.id.fruitsFragment -> "fresh_page"
            R.id.profileView -> "profile_page"
            R.id.categorySelectDialogFragment -> "category_page"
            R.id.saveAddress -> "save_address_page"
            R.id.selectAddressFragment -> "select_address_page"
            R.id.searchFragment -> "search_page"
            R.id.OrderDetailsFragment -> "order_details_page"
            R.id.orderStatusFragment -> "order_status_page"
            R.id.orderCancelFragment -> "cancel_order_page"
            R.id.orderCancelConfirmFragment -> "cancellation_confirm_page"
            R.id.productVariantDialog -> "product_variant_bottomsheet"
            R.id.pdpFragment -> "pdp_page"
            R.id.locationDialog -> "location_bottomsheet"
            R.id.myAccountView -> "account_page"
            R.id.myOrdersFragment -> "orderlist_page"
            R.id.selectLocationFromMapFragment -> "map_page"
            R.id.paymentFragment -> "payment_page"
            R.id.CLPFragment -> "clp_page"
            R.id.PLPFragment -> "plp_page"
            R.id.storeClosedDialog -> "store_closed_page"
            R.id.AllCategoriesFragment -> "promo_page"
            R.id.addressListingFragment -> "address_list_page"
            R.id.loyalityPointsView -> "loyalty_page"
            R.id.productImageGalleryFragment -> "product_image_gallery_page"
            R.id.webPageFragment -> "web_view_page"
            R.id.maintenanceFragment -> "maintenance_page"
            R.id.loginFragment -> "login_page"
            R.id.orderConfirmationFragment -> "order_confirmation_page"
            R.id.reorderFragment -> "reorder_page"
            R.id.newCartFragment -> "cart_page"
            R.id.onboardingFragment -> "onboarding_page"
            else -> ""
        }
    }

    fun backgroundThreadShortToast(context: Context?, msg: String?) {
        // A null context or message skips the toast; posting to the main looper lets this be
        // called from any thread.
        if (context != null && msg != null) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun getErrorEventData(
        exception: HttpException,
        pinCode: String?,
        message: String?,
        errorTitle: String?
    ): ErrorEventData {
        // If the exception carries no response, toString on the null code and URL yields the text
        // "null" for both fields.
        return ErrorEventData(
            exception.response()?.code().toString(),
            exception.response()?.raw()?.request?.url.toString(),
            message,
            errorTitle,
            pinCode
        )
    }

    fun calculateTotalRows(listSize: Int, gridSize: Int): Int {
        // Ceiling division: 10 items in a grid of 3 give (10 + 2) / 3 = 4 rows, and 0 items give
        // 0; gridSize must be above zero, since 0 throws ArithmeticException.
        return (listSize + gridSize - 1) / gridSize
    }

    fun getErrorBundle(
        data: ErrorEventData?,
        pageName: String,
    ): Bundle {
        val errorBundle = Bundle()
        errorBundle.apply {
            putString("error_code", data?.code)
            putString("api_url", data?.url)
            // Title and message are joined with a space, so "Oops" and "Bad pin" give "Oops Bad
            // pin", while a null data gives "null null".
            putString("error_msg", data?.errorTitle + " " + data?.errorMsg)
            putString("page_name", pageName)
            putString("pincode", data?.pincode)
        }
        return errorBundle
    }

    fun getErrorMsgFromResponse(errorObj: String?): String? {
        // The default text is returned for null or empty input, a body with no errors, or any
        // parse exception, which is swallowed; only the first error's message is used, and that
        // message may itself be null.
        var msg: String? = "Something went wrong"
        try {
            if (!errorObj.isNullOrEmpty()) {
                val gson = GsonBuilder().create()
                val errorData = gson.fromJson(errorObj, ErrorData::class.java)
                if (!errorData?.errors.isNullOrEmpty()) {
                    msg = errorData?.errors?.get(0)?.message
                }
            }
        } catch (_: Exception) {
        }
        return msg
    }

    fun getErrorTitleFromResponse(errorObj: String?): ErrorTitleMsg? {
        // Stays null unless the body parses with at least one error; for the first error a missing
        // property becomes "", and a missing code or message falls back to the default text.
        var msg: ErrorTitleMsg? = null
        try {
            if (!errorObj.isNullOrEmpty()) {
                val gson = GsonBuilder().create()
                val errorData = gson.fromJson(errorObj, ErrorData::class.java)
                if (!errorData?.errors.isNullOrEmpty()) {
                    msg = ErrorTitleMsg(
                        errorData?.errors?.get(0)?.property ?: "",
                        errorData?.errors?.get(0)?.code ?: "Something went wrong",
                        errorData?.errors?.get(0)?.message ?: "Something went wrong",
                    )
                }
            }
        } catch (_: Exception) {
        }
        return msg
    }

    fun sendAnalyticsErrorToast(
        pageName: String?,
        responseCode: String?,
        message: String?,
        ksin: String?,
        outletID: String?,
        isOnline: Boolean?
    ) {
        // Each call starts a new scope on the IO dispatcher with no parent, so the event is sent
        // without blocking the caller and is not cancelled with any screen.
        CoroutineScope(Dispatchers.IO).launch {
            val storeStatus: String = getStoreStatus(isOnline)
            AppsEventsForAnalytics.trackEvent(
                "error_toast",
                bundleOf(
                    "page_name" to pageName,
                    "response_code" to responseCode,
                    "toast_message" to message,
                    "item_id" to ksin,
                    "assigned_store" to outletID,
                    "store_status" to storeStatus
                )
            )
        }
    }

    fun getStoreStatus(isOffline: Boolean?): String {
        // Only an explicit true gives "offline"; false and null both give "active".
        val storeStatus: String = if (isOffline == true) {
            "offline"
        } else {
            "active"
        }
        return storeStatus
    }

    // Returns the placeholder when there is no URL, otherwise a painter that loads the image
    // and shows the placeholder on error.
    @Composable
    fun loadImage(
        imageUrl: String?,
        placeholder: Painter = painterResource(R.drawable.ic_no_preview),
    ): Painter {
        // With no URL the placeholder is returned as is.
        val imageRequest = if (imageUrl.isNullOrEmpty()) {
            placeholder
        } else {
            val imageRequestBuilder = ImageRequest.Builder(LocalContext.current)
            // The SVG decoder lets SVG URLs load, and turning off hardware bitmaps makes Coil
            // decode into software bitmaps.
            imageRequestBuilder.data(imageUrl).decoderFactory(SvgDecoder.Factory())
                .allowHardware(false)
            rememberAsyncImagePainter(
                model = imageRequestBuilder.build(),
                error = placeholder
            )
        }
        return imageRequest
    }

    @Suppress("DEPRECATION")
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
        // The same as the Bundle variant above, but for Intent extras: the typed
        // getParcelableExtra on API 33 and above, and a safe cast below it.
        SDK_INT >= 33 -> getParcelableExtra(key, T::class.java)
        else -> getParcelableExtra(key) as? T
    }
}
