/*
 * Drives the returning user's cart, coupon, payment and order jobs through MainActivity, checking
 * the screen text and the backend store side by side. Setup can put lines in the user's backend
 * cart, or place an order directly, before sign-in; the app then loads these from the server.
 * Every store read and write here goes through backendState, which holds the store's monitor for
 * the whole block. cart is recomputed on each access, so screen.waitFor loops see each change the
 * app's requests make.
 */
package com.briberel.android.cart

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Cart
import backend.Order
import backend.Store
import backend.addLine
import backend.cartOf
import backend.createOrder
import backend.place
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.Screen
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The cart, coupon, payment and order jobs of the seed's returning user, run from the app's start against the
 * backend stand-in: each test signs in as a user does and works through the screens.
 */
@RunWith(AndroidJUnit4::class)
class CartJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    /**
     * Order 1 runs inside the backend rule, so the activity starts against a running server.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }
    private val store: Store get() = backend.server.store

    /**
     * Runs the block with the Store as receiver while holding its monitor; nested uses, such as
     * cart inside fillCart, re-enter the same lock, which JVM monitors allow.
     */
    private fun <T> backendState(block: Store.() -> T): T = synchronized(store) { store.block() }
    /**
     * Resolved again on each access through cartOf for the seeded user 9876543210; getValue throws
     * if that user is missing.
     */
    private val cart: Cart get() = backendState { cartOf(users.getValue("9876543210")) }

    /** Shimla Apple ₹159 and Pomegranate ₹119 in the cart: ₹278, under the ₹299 of free delivery. */
    private fun fillCart() = backendState { listOf("100002-1", "100003-1").forEach { addLine(cart, null, it, 1) } }

    /** Taps [text] once it shows (screens load from the backend). */
    private fun tap(text: String) {
        // Waits before tapping so the tap does not run ahead of a screen still loading from the
        // backend; the failure message carries the whole screen text.
        assertTrue("\"$text\" does not show: ${screen.texts()}", screen.waitFor { screen.shows(text) })
        screen.tap(text)
    }

    private fun waitForText(text: String) = assertTrue("no \"$text\": ${screen.texts()}", screen.waitFor { screen.texts().contains(text) })

    private fun openCart() {
        screen.signIn(backend.server)
        waitForText("View cart")
        tap("View cart")
        // This text shows only once the cart page has its data, so callers can read the cart from
        // here on.
        waitForText("Change payment mode")
    }

    /**
     * Creates an order from the cart and places it on the backend without the UI, returning the
     * order for later checks.
     */
    private fun placeOrderOnServer(): Order = backendState { createOrder(cart).also { place(it) } }

    /**
     * The id of the home nav host's current destination, or null when it has none.
     */
    private fun destination() = (compose.activity.supportFragmentManager.findFragmentById(R.id.nav_home_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    @Test
    fun cartChangesQuantityChoosesASlotAndShowsTheBill() {
        fillCart()
        openCart()
        waitForText("Add ₹21 more for free delivery")
        tap("+")
        // The + raises the first line, Shimla Apple, to 2: 2 × 159 + 119 = 437, over 299, hence
        // the free-delivery message and the ₹437 items total below.
        assertTrue(screen.waitFor { cart.lines.first().qty == 2 })
        waitForText("Yay! You get free delivery")
        screen.scroll("Scheduled delivery")
        tap("Scheduled delivery")
        assertTrue(screen.waitFor { cart.mode == "SLOT" })
        tap("Tomorrow")
        tap("08:00 AM - 10:00 AM")
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        // The slot id joins SLOT-, tomorrow as yyyyMMdd from BASIC_ISO_DATE, and 08, the start
        // hour of the 08:00 AM slot.
        assertTrue(screen.waitFor { cart.slotId == "SLOT-$tomorrow-08" })
        waitForText("Tomorrow, 08:00 AM - 10:00 AM")
        // Scrolls to the bill's last rows so they are composed before the text is read.
        screen.scroll("Packing fee")
        val bill = screen.texts()
        assertTrue(bill, bill.contains("Items total") && bill.contains("₹437") && bill.contains("To pay"))
        tap("status icon")
        waitForText("Ok, Got it")
    }

    @Test
    fun aRefusedCouponShowsItsReasonOnTheFieldAndAnAppliedOneChangesTheTotal() {
        fillCart()
        openCart()
        screen.scroll("Apply Coupon")
        tap("Apply Coupon")
        waitForText("Available Coupons")
        tap("SAVE10")
        // SAVE10 is refused: 278 + 22 = 300 is the amount it needs, so the cart keeps no coupon.
        waitForText("Add items worth ₹22 more to use SAVE10")
        assertEquals(null, cart.coupon)
        tap("FRESH20")
        // FRESH20 saves ₹40; the total shown is ₹273 with it and ₹313 after Remove, the same ₹40
        // apart.
        waitForText("You saved ₹40 with FRESH20")
        tap("Continue")
        waitForText("Remove")
        assertEquals("FRESH20", cart.coupon)
        assertTrue(screen.texts().contains("₹273"))
        tap("Remove")
        assertTrue(screen.waitFor { cart.coupon == null && screen.texts().contains("₹313") })
    }

    @Test
    fun walletAndOnlinePaymentAreChosenAndAnUnpaidOnlineOrderIsNotPlaced() {
        fillCart()
        openCart()
        screen.scroll("Wallet")
        tap("Wallet")
        assertTrue(screen.waitFor { cart.useWallet })
        tap("Change payment mode")
        waitForText("Pay online")
        tap("Pay online")
        assertTrue(screen.waitFor { cart.payCode == "ONLINE" })
        tap("Place Order")
        // the billing stand-in answers unpaid: the app is back on its cart, and no order is placed
        assertTrue(screen.waitFor { backend.server.requests.any { it.endsWith("payment/charge") } })
        // Gives the app time to come back from the payment step before the destination is checked.
        screen.pass(2000)
        assertTrue(screen.waitFor { destination() == R.id.newCartFragment })
        // Neither a place-order request nor a placed ONLINE order exists for this user.
        assertFalse(backend.server.requests.any { it.endsWith("place-order") })
        assertTrue(backendState { orders.values.none { it.placedAt != null && it.user == cart.user && it.payCode == "ONLINE" } })
    }

    @Test
    fun anOrderPlacedFromTheCartIsTrackedAndBackDoesNotPlaceItAgain() {
        fillCart()
        openCart()
        tap("Place Order")
        waitForText("Arriving by")
        // single fails unless exactly one NEW_ORDER order exists for the user, so a second
        // placement would fail here as well.
        val number = backendState { orders.values.single { it.user == cart.user && it.status == "NEW_ORDER" }.number }
        assertTrue(screen.texts().contains("Order #$number"))
        screen.back()
        assertTrue(screen.waitFor { destination() == R.id.homeFragment })
        waitForText("Track order")
        // Back goes home without sending a second place-order request.
        assertEquals(1, backend.server.requests.count { it.endsWith("place-order") })
        // After the server moves orders on by one step, the tracker must show Order packed.
        backend.server.advanceOrders(1)
        tap("Track order")
        waitForText("Order packed")
    }

    @Test
    fun ordersListDetailsReorderAndTheReorderTab() {
        screen.signIn(backend.server)
        tap("Reorder")
        waitForText("Fresh Curd")
        tap("Home")
        tap("My Account")
        tap("My Orders")
        // The seed's first delivered order is the one opened and reordered.
        val delivered = backendState { orders.values.first { it.status == "DELIVERED" } }
        waitForText("Order #${delivered.number}")
        tap("Order #${delivered.number}")
        waitForText("Payment mode | COD")
        tap("Reorder")
        waitForText("Change payment mode")
        // Compared as sets of pack ids, so order and repeated packs do not matter.
        assertEquals(delivered.lines.map { it.packId }.toSet(), cart.lines.map { it.packId }.toSet())
    }

    @Test
    fun anOpenOrderIsCancelledFromItsDetails() {
        fillCart()
        // Placed on the backend before sign-in, so My Orders lists it as already open.
        val order = placeOrderOnServer()
        screen.signIn(backend.server)
        tap("My Account")
        tap("My Orders")
        tap("Order #${order.number}")
        waitForText("Cancel order")
        tap("Cancel order")
        waitForText("I changed my mind")
        tap("I changed my mind")
        tap("Cancel order")
        waitForText("Order cancelled")
        // Checked on the order object that placeOrderOnServer returned.
        assertEquals("CANCELLED", order.status)
        tap("Continue")
        tap("My Account")
        tap("My Orders")
        // The text between this order's number and the next Order # is this order's row, so
        // Cancelled must appear there and not in another row.
        assertTrue(screen.waitFor { screen.texts().substringAfter("Order #${order.number}").substringBefore("Order #").contains("Cancelled") })
    }

    @Test
    fun aClosedStoreOffersNoCheckout() {
        // Sets backend.time to 23:30 for this test only; the finally block clears it even when an
        // assertion fails, so no later test sees it.
        System.setProperty("backend.time", "23:30")
        try {
            fillCart()
            // Points the cart at the work address before the app first loads it.
            backendState { cart.addressId = "ADDR-ASHA-WORK" }
            screen.signIn(backend.server)
            tap("View cart")
            waitForText("Store is closed now")
            assertFalse(screen.texts().contains("Place Order"))
        } finally {
            System.clearProperty("backend.time")
        }
    }
}
