/*
 * Exercises delivery addresses from a cold start through MainActivity against the backend that
 * BackendRule runs. The cases are switching to another saved address, listing and deleting saved
 * addresses, adding one through map search, a pin no store serves, and a far pin. Each test waits
 * on screen text with see and drives the place search through pinPlace. It then checks the user's
 * record in the backend store and the outlet the app saved in its preferences. The backend rule's
 * order 0 puts it outside the compose rule, so the server is running when the activity starts.
 */
package com.briberel.android.address

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Delivery location and addresses, from the app's start against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AddressJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }
    /**
     * Looked up on each use, so it reflects the store after the app's requests; getValue throws if
     * the seeded user is absent.
     */
    private val asha get() = backend.server.store.users.getValue("9876543210")

    /**
     * Fails with the full screen text in its message when the text never shows.
     */
    private fun see(text: String) = assertTrue("\"$text\" not on ${screen.texts()}", screen.waitFor { screen.texts().contains(text) })
    /**
     * Reads the outlet the app saved in its preferences; runBlocking is needed because the getter
     * suspends.
     */
    private fun appOutlet() = runBlocking { compose.activity.mainViewModel.preferenceDataStoreHelper.getOutletID() }

    /** On the place search: search [query], pick [place], and confirm the pin on the map. */
    private fun pinPlace(query: String, place: String) {
        see("Search for area")
        // Field 1 is the search box; the place list shows once the search has answered.
        screen.field(1, query)
        see(place)
        screen.tap(place)
        see("Confirm Delivery Location")
        screen.pass(3000) // the map zooms onto the point and reports its first move
        // The place name shows again once the map has settled on the point, so the confirm goes to
        // the intended pin.
        see(place)
        screen.tap("Confirm Delivery Location")
    }

    @Test
    fun switchingToAnotherSavedAddressChangesTheHeaderAndStore() {
        screen.signIn(backend.server)
        see("Flat 302, Lake View Apartments")
        screen.tap("Delivery in")
        see("View more address")
        // Choosing the other saved address in the sheet makes it the default; the sheet closing
        // and the header showing it are awaited together.
        screen.tap("4th Floor, Tower B")
        assertTrue(screen.waitFor { !screen.texts().contains("View more address") && screen.texts().contains("4th Floor, Tower B") })
        // The backend default and the app's outlet both move: the work address is served from
        // OUT-KOR.
        assertEquals("ADDR-ASHA-WORK", asha.defaultAddressId)
        assertEquals("OUT-KOR", appOutlet())
    }

    @Test
    fun addressBookListsTheCurrentDefaultAndDeletesTheRowTapped() {
        screen.signIn(backend.server)
        screen.tap("My Account")
        see("Address Book")
        screen.tap("Address Book")
        see("4th Floor, Tower B")
        screen.tap("4th Floor, Tower B") // becomes the delivery address
        see("Hot Deals")
        screen.tap("My Account")
        see("Address Book")
        screen.tap("Address Book")
        // the list opens with its last answer; the current one puts the new default first
        assertTrue(screen.waitFor { screen.texts().let { it.indexOf("4th Floor, Tower B") in 0 until it.indexOf("Flat 302, Lake View") } })
        screen.tap("Delete") // the one row that is not the default: the old home address
        // Only the deleted row leaves the list; the backend check below confirms that one address
        // remains.
        assertTrue(screen.waitFor { !screen.texts().contains("Flat 302, Lake View") })
        assertTrue(screen.texts().contains("4th Floor, Tower B"))
        assertEquals(listOf("ADDR-ASHA-WORK"), asha.addresses.map { it.id })
    }

    @Test
    fun addingAnAddressOnTheMapMakesItTheDeliveryAddress() {
        screen.signIn(backend.server)
        screen.tap("Delivery in")
        see("Search location")
        screen.tap("Search location")
        pinPlace("CMH", "CMH Road")
        see("House/ Flat/Block No")
        see("Add Address Details") // the toolbar follows the map's switch to the form
        // Saving with the name still empty is refused with a prompt.
        screen.tap("Confirm & Save Address")
        see("Please enter your name")
        screen.field(1, "Asha Rao")
        screen.field(2, "Flat 7, Rose Villa")
        screen.field(3, "Opposite the park")
        // The second radio button picks the address type that the backend stores as OFFICE.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
        screen.tap("Confirm & Save Address")
        assertTrue(screen.waitFor { screen.texts().contains("Hot Deals") && screen.texts().contains("Flat 7, Rose Villa") })
        val added = asha.addresses.last()
        assertEquals(added.id, asha.defaultAddressId)
        assertEquals(listOf("OFFICE", "Flat 7, Rose Villa", "Opposite the park"), listOf(added.type, added.line1, added.landmark))
        // A CMH Road pin is served from OUT-IND, a different outlet from the Koramangala
        // addresses.
        assertEquals("OUT-IND", appOutlet())
    }

    @Test
    fun aPlaceOutsideEveryStoreShowsTheNotServiceableSheet() {
        screen.signIn(backend.server)
        screen.tap("Delivery in")
        see("Search location")
        screen.tap("Search location")
        pinPlace("ITPL", "ITPL Main Road")
        see("We are not there yet!")
        // For an unserviceable pin the address form must not open under the sheet.
        assertFalse(screen.texts().contains("House/ Flat/Block No"))
        // one sheet, which one tap closes
        screen.tap("Search Different Location")
        assertTrue(screen.waitFor { "We are not there yet!" !in screen.texts() })
    }

    @Test
    fun withLocationAllowedAPinFarFromTheFirstAsksBeforeTheForm() {
        screen.signIn(backend.server)
        // With location allowed, the app can compare a new pin with where the map was first
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        screen.tap("Delivery in")
        see("Search location")
        screen.tap("Search location")
        pinPlace("CMH", "CMH Road") // no device fix here: no distance, straight to the form
        see("House/ Flat/Block No")
        assertFalse(screen.shows("km away"))
        // Back leaves the form, so that a second place can be pinned.
        screen.back()
        pinPlace("Koramangala 5th", "Koramangala 5th Block") // 4.6 km from where the map was first opened
        see("Are you sure of the selected location?")
        screen.tap("Yes, continue with this location")
        see("House/ Flat/Block No")
    }

    @Test
    fun aNewUserAddsTheFirstAddressAndGoesHomeWithIt() {
        val phone = "9000012345"
        see("Continue")
        // Taps through onboarding until the phone field with its +91 prefix shows.
        while (!screen.texts().contains("+91")) screen.tap("Continue")
        screen.type(phone)
        screen.tap("Continue")
        // The OTP exists only after the server has handled the request, hence the joint wait.
        assertTrue(screen.waitFor { backend.server.lastOtp(phone) != null && screen.texts().contains("Verify") })
        screen.type(backend.server.lastOtp(phone)!!)
        see("Manually enter location")
        screen.tap("Manually enter location")
        see("Add new address")
        screen.tap("Add new address")
        pinPlace("Koramangala 5th", "Koramangala 5th Block")
        see("House/ Flat/Block No")
        screen.field(1, "Neha Sharma")
        screen.field(2, "12, Second Floor")
        screen.tap("Confirm & Save Address")
        see("12, Second Floor, Koramangala")
        val user = backend.server.store.users.getValue(phone)
        // A first address becomes the default without a choice; single also fails unless the user
        // has exactly one address.
        assertEquals(user.addresses.single().id, user.defaultAddressId)
        // Koramangala 5th Block is served from OUT-KOR.
        assertEquals("OUT-KOR", appOutlet())
    }
}
