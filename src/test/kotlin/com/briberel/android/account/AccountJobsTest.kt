/*
 * Drives the signed-in user's account screens end to end through MainActivity against the backend
 * that BackendRule runs, checking both what the screen shows and what the backend store then
 * holds. Each test signs in through Screen, opens My Account and taps through to one job. Its
 * helpers wait on the screen text because pages fill in from backend answers, and a failed check
 * reports the whole text. The logout and expired-session tests end in a finished activity, and
 * restartedLoggedOut then reads the restart intent and the stored login flags.
 */
package com.briberel.android.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.Screen
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The account jobs from the home page's My Account: profile, wallet, loyalty, referral, web pages, logout. */
@RunWith(AndroidJUnit4::class)
class AccountJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    /**
     * Order 1 puts this rule inside the backend rule, so MainActivity launches only after the
     * server is up and is torn down before the server.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }
    /**
     * Looked up again on each use, so assertions see the store's current record for the seeded
     * user; getValue throws if that phone number has no user.
     */
    private val asha get() = backend.server.store.users.getValue("9876543210")

    private fun openAccount() {
        screen.signIn(backend.server)
        screen.tap("My Account")
        // The ₹150 balance comes from the backend, so seeing it means My Account has loaded; check
        // fails with the current screen text as its message.
        check(screen.waitFor { screen.texts().contains("Available Balance: ₹150") }) { screen.texts() }
    }

    /**
     * Taps a My Account row, waits for text that only its page shows, and returns the page's text
     * for the caller's assertions.
     */
    private fun open(item: String, shows: String): String {
        screen.tap(item)
        check(screen.waitFor { screen.texts().contains(shows) }) { screen.texts() }
        return screen.texts()
    }

    @Test
    fun myAccountShowsTheProfileAndBalances() {
        openAccount()
        val texts = screen.texts()
        assertTrue(texts, texts.startsWith("screen: My Account | Asha Rao | 9876543210 |"))
        assertTrue(texts, texts.contains("from 2 orders") && texts.contains("Available Balance: 120"))
    }

    @Test
    fun editProfileSavesNameEmailGenderAndBirthDate() {
        openAccount()
        // The edit control has no text of its own, so it is found as the clickable node that
        // shares a parent with the name.
        compose.onNode(hasClickAction() and hasAnySibling(hasText("Asha Rao"))).performClick()
        check(screen.waitFor { screen.texts().contains("Save Details") }) { screen.texts() }
        assertTrue(screen.texts().startsWith("screen: Edit Profile |"))
        // Emptying the first field, the name, and saving must be refused with an error, not saved.
        screen.field(1, "")
        screen.tap("Save Details")
        assertTrue(screen.texts().contains("Please enter your name"))

        screen.field(1, "Asha Menon")
        screen.field(2, "asha.m@example.com")
        // The gender row shows the stored FEMALE; tapping it and then Male sets the value the
        // backend afterwards holds as Male.
        screen.tap("FEMALE")
        screen.tap("Male")
        screen.tap("Date of Birth")
        check(screen.waitFor { screen.texts().contains("Please select your Date Of Birth") }) { screen.texts() }
        // The first of the current month lies in the picker's opening month, so it can be tapped
        // without paging; its label follows the picker's US long form: full month name, day 1,
        // four-digit year.
        val first = LocalDate.now().withDayOfMonth(1)
        screen.tap(first.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)))
        screen.tap("OK")
        screen.tap("Save Details")
        // back on My Account, with the name the save stored
        check(screen.waitFor { screen.texts().startsWith("screen: My Account | Asha Menon |") }) { screen.texts() }
        assertEquals("Asha Menon", asha.fullName)
        assertEquals("asha.m@example.com", asha.email)
        assertEquals("Male", asha.gender)
        // LocalDate prints as yyyy-MM-dd, so the stored birth date is expected as that day at
        // midnight UTC.
        assertEquals("${first}T00:00:00Z", asha.dob)
    }

    @Test
    fun walletShowsBalanceAndTransactions() {
        openAccount()
        val texts = open("Wallet", "Welcome cashback")
        assertTrue(texts, texts.startsWith("screen: Wallet | 150 | Total balance | 50 | Withdrawable balance | 100 |"))
        assertTrue(texts, texts.contains("Welcome cashback | +100") && texts.contains("Refund credited | +50"))
    }

    @Test
    fun loyaltyShowsPointsAndHistory() {
        openAccount()
        val texts = open("Loyalty Points", "Points credited on sign up")
        assertTrue(texts, texts.startsWith("screen: Loyalty Points | 120.00 | Total Points"))
        // the sign-up credit has no order: its date stands alone
        assertTrue(texts, texts.contains("Points credited on sign up | + 120.00 | On ") && !texts.contains("null"))
    }

    @Test
    fun referAndEarnSharesTheUsersCode() {
        openAccount()
        // ASHA0001 is the seeded user's referral code; waiting for it means the page has its data.
        val texts = open("Refer & Earn", "ASHA0001")
        assertTrue(texts, texts.startsWith("screen: Refer & Earn |") && texts.contains("Refer & earn ₹50"))
        // a user who has ordered is offered no code to apply
        assertFalse(texts, texts.contains("Apply Now"))
        screen.tap("Share")
        // Robolectric records the activity that the Share tap started: a chooser whose
        // EXTRA_INTENT holds the share intent, and that intent's text must carry the code.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ASHA0001"))
    }

    @Test
    fun aNewUserAppliesAReferralCodeAfterAWrongOneIsRefused() {
        // a new user's first address (as the address jobs run it), then home offers the referral sheet
        val phone = "9000012345"
        check(screen.waitFor { screen.texts().contains("Continue") })
        // Taps through the onboarding pages until the phone field with its +91 prefix shows.
        while (!screen.texts().contains("+91")) screen.tap("Continue")
        screen.type(phone)
        screen.tap("Continue")
        // The OTP exists only once the server has handled the request, so the wait covers both the
        // stored OTP and the Verify screen.
        check(screen.waitFor { backend.server.lastOtp(phone) != null && screen.texts().contains("Verify") })
        screen.type(backend.server.lastOtp(phone)!!)
        screen.tap("Manually enter location")
        screen.tap("Add new address")
        screen.field(1, "Koramangala 5th")
        screen.tap("Koramangala 5th Block")
        // Gives the map time to settle on the place before the pin is confirmed.
        screen.pass(3000)
        screen.tap("Confirm Delivery Location")
        screen.field(1, "Neha Sharma")
        screen.field(2, "12, Second Floor")
        screen.tap("Confirm & Save Address")
        check(screen.waitFor { screen.texts().contains("Do you have a Referral code?") }) { screen.texts() }
        val neha = backend.server.store.users.getValue(phone)

        // Called once beforehand so that the later newToasts call sees only the toasts this Apply
        // raises.
        screen.newToasts()
        screen.field(1, "WRONG123")
        screen.tap("Apply")
        check(screen.waitFor { screen.newToasts().contains("Invalid referral code") })
        assertTrue(screen.texts().contains("Do you have a Referral code?"))
        // A refused code leaves the sheet open and credits nothing.
        assertEquals(0L, neha.wallet)

        screen.field(1, "ASHA0001")
        screen.tap("Apply")
        check(screen.waitFor { screen.texts().contains("₹50 has been added to your wallet") }) { screen.texts() }
        assertFalse(screen.texts().contains("Do you have a Referral code?"))
        // Both users gain ₹50: the new user's 5000 is that sum in hundredths of a rupee, and the
        // referrer's 20000 is the ₹150 My Account showed plus the same 50.
        assertEquals(listOf(5000L, 20000L), listOf(neha.wallet, asha.wallet))
    }

    @Test
    fun webPagesLoadTheirSites() {
        // the login page's links, then My Account's pages
        check(screen.waitFor { screen.texts().contains("Continue") })
        while (!screen.texts().contains("+91")) screen.tap("Continue")
        // The login page links to one site and My Account's pages to another; every load carries
        // hideHeaderFooter=true.
        for ((link, url) in listOf("Terms & Conditions" to "shop.example/terms-and-conditions", "Privacy Policy" to "shop.example/privacy-policy")) {
            tapSpan(link)
            assertEquals("https://www.$url?hideHeaderFooter=true", openedUrl())
            // Arrow Left closes the web page, so the next link is tapped from the login page
            // again.
            screen.tap("Arrow Left")
        }
        openAccount()
        for ((item, url) in listOf("FAQs" to "faq", "Terms of use" to "terms-and-conditions", "Privacy policy" to "privacy-policy")) {
            screen.tap(item)
            assertEquals("https://www.grocer.example/$url?hideHeaderFooter=true", openedUrl())
            // The Compose text is the title alone, because Robolectric's WebView renders no page
            // content.
            assertEquals("screen: $item", screen.texts())
            screen.tap("Arrow Left")
            check(screen.waitFor { screen.texts().startsWith("screen: My Account") }) { screen.texts() }
        }
    }

    @Test
    fun logoutRestartsTheAppForANewSignIn() {
        openAccount()
        screen.tap("Logout")
        // Logout must finish the activity and post to the logout endpoint.
        assertTrue(screen.waitFor { compose.activity.isFinishing })
        assertTrue(backend.server.requests.contains("POST /s/authn/api/v1/logout"))
        // the app starts afresh (the finished activity gone, as the system does): empty phone and OTP fields,
        // so the same user signs in again
        val restart = restartedLoggedOut()
        // The finished activity's scenario is closed before the restart intent launches a new one,
        // which use closes once the sign-in has passed.
        compose.activityRule.scenario.close()
        // Signing in succeeds only if the phone and OTP fields start empty after the restart.
        ActivityScenario.launch<Activity>(restart).use { screen.signIn(backend.server) }
    }

    @Test
    fun anExpiredSessionLogsOut() {
        screen.signIn(backend.server)
        // Invalidates current sessions on the server, so the request that opening My Account makes
        // no longer has a valid session.
        backend.server.expireSessions()
        screen.tap("My Account")
        assertTrue(screen.waitFor { compose.activity.isFinishing })
        // Only the restart intent and the stored flags are checked; the intent is not launched.
        restartedLoggedOut()
    }

    /** The app started itself afresh (the intent it started), with the stored session gone and onboarding kept done. */
    private fun restartedLoggedOut(): Intent {
        // nextStartedActivity removes the intent it returns from Robolectric's record, so a second
        // call in the same test would read a different start.
        val restart = shadowOf(compose.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // CLEAR_TASK must be set, so that the restart replaces the old task instead of stacking on
        // it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val prefs = compose.activity.loginViewModel.dataStoreHelper
        runBlocking {
            // A false or unset logged-in flag both pass; the onboarding flag must stay true so
            // that the restart skips onboarding.
            assertTrue(prefs.getIsLoggedIn() != true)
            assertEquals(true, prefs.getIsOnBoarder())
        }
        return restart
    }

    /** The address the shown web page's WebView was asked to load (Robolectric's WebView renders nothing). */
    private fun openedUrl(): String? {
        // Depth-first search for the first WebView: the view itself, else each child in index
        // order, recursing into ViewGroups.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Waits until the WebView is on screen, since the page opens after navigation.
        check(screen.waitFor { find(compose.activity.window.decorView)?.isShown == true }) { screen.texts() }
        return shadowOf(find(compose.activity.window.decorView)).lastLoadedUrl
    }

    /** Clicks the part [span] of a longer text, as a finger on those words does. */
    private fun tapSpan(span: String) {
        val node = compose.onNode(hasText(span, substring = true))
        // The node's text parts are joined into one string, so that the span's character offset
        // can be found in it.
        val text = node.fetchSemanticsNode().config[SemanticsProperties.Text].joinToString("")
        val layout = mutableListOf<TextLayoutResult>()
        // The action calls the lambda, which appends the text's layout to the list.
        node.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
        // Clicks the centre of the span's second character (indexOf + 1), inside the linked words
        // rather than on their edge; a span not found gives -1 + 1 = 0, the text's first
        // character.
        node.performTouchInput { click(layout[0].getBoundingBox(text.indexOf(span) + 1).center) }
    }
}
