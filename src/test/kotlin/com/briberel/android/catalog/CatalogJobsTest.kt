package com.briberel.android.catalog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.Screen
import com.briberel.android.ui.plp.viewModel.PlpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Browsing the catalogue from the app's start, as the seed's returning user, and adding to the cart from its tiles. */
@RunWith(AndroidJUnit4::class)
class CatalogJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }

    private fun destination() =
        (compose.activity.supportFragmentManager.findFragmentById(R.id.nav_home_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /** The backend cart of the signed-in user: quantity by pack id. */
    private fun cart(): Map<String, Int> = synchronized(backend.server.store) {
        backend.server.store.users["9876543210"]?.cart?.lines?.associate { it.packId to it.qty } ?: emptyMap()
    }

    private fun shows(text: String) = assertTrue("no \"$text\" in ${screen.texts()}", screen.waitFor { screen.texts().contains(text) })

    /** Clicks what shows [label] in the tile of [tile]: the one nearest to the product's name. */
    private fun tapInTile(tile: String, label: String) {
        val name = compose.onAllNodes(hasText(tile)).onFirst().fetchSemanticsNode().boundsInRoot.center
        val target = compose.onAllNodes(hasText(label) or hasContentDescription(label)).fetchSemanticsNodes()
            .filter { it.boundsInRoot.width > 0f }.minBy { (it.boundsInRoot.center - name).getDistance() }
        compose.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id }).performSemanticsAction(SemanticsActions.OnClick)
        screen.settle()
    }

    @Test
    fun homeShowsWidgetTitlesAndTilesAddToCart() {
        screen.signIn(backend.server)
        shows("Buy again")
        shows("Fresh fruits & vegetables")
        // a one-pack tile: + adds its pack, then the stepper's + adds one more
        tapInTile("Tomato Hybrid", "add")
        assertTrue(screen.waitFor { cart()["100102-1"] == 1 })
        tapInTile("Tomato Hybrid", "add")
        assertTrue(screen.waitFor { cart()["100102-1"] == 2 })
        // the view-all arrow of the fresh collection opens the Fresh tab
        screen.tap("view all arrow")
        assertTrue(screen.waitFor { destination() == R.id.fruitsFragment })
    }

    @Test
    fun categoriesListProductsWithSubCategoriesAndCategorySelect() {
        screen.signIn(backend.server)
        screen.tap("Grocery")
        shows("Shop grocery")
        // the Fresh tab shows its own page after the Grocery tab's
        screen.tap("Fresh")
        shows("Exotic Fruits")
        screen.tap("Grocery")
        shows("Shop grocery")
        screen.tap("Dairy & Eggs")
        shows("4 items")
        screen.tap("Eggs & Paneer")
        shows("Malai Paneer")
        assertFalse(screen.texts().contains("Toned Milk"))
        // the title opens the category picker, and a category there opens its list
        screen.tap("Open Select Category")
        assertTrue(screen.waitFor { destination() == R.id.categorySelectDialogFragment })
        screen.tap("Beverages")
        shows("Assam Tea")
        // a tile's Add, then its stepper's + and –
        tapInTile("Assam Tea", "Add")
        assertTrue(screen.waitFor { cart()["100501-1"] == 1 })
        screen.tap("+")
        assertTrue(screen.waitFor { cart()["100501-1"] == 2 })
        screen.tap("–")
        assertTrue(screen.waitFor { cart()["100501-1"] == 1 })
    }

    @Test
    fun categoryLandingPageTakesItsPageTitle() {
        screen.signIn(backend.server)
        // the carousel's third banner opens the grocery CMS page
        assertTrue(screen.waitFor(30_000) { runCatching { screen.tap("Your grocery store") }.isSuccess })
        assertTrue(screen.waitFor { destination() == R.id.CLPFragment })
        shows("Grocery")
        assertFalse(screen.texts().contains("Fruits & Vegetables"))
        // a category of the page opens its list, whose back arrow returns to the page
        screen.tap("Snacks & Biscuits")
        shows("Marie Biscuits")
        screen.tap("Arrow Left")
        assertTrue(screen.waitFor { destination() == R.id.CLPFragment })
        shows("Popular in Grocery")
        // back on home, home's own layout again
        screen.tap("Arrow Left")
        assertTrue(screen.waitFor { destination() == R.id.homeFragment && "Popular in Grocery" !in screen.texts() })
        shows("Free delivery above")
    }

    @Test
    fun searchShowsResultsEmptyStateAndRecentTerms() {
        screen.signIn(backend.server)
        screen.tap("Search for products")
        shows("Trending search in your city")
        screen.tap("milk")
        shows("2 Products")
        screen.tap("Fresh Curd")
        assertTrue(screen.waitFor { destination() == R.id.pdpFragment })
        screen.tap("Arrow Left")
        assertTrue(screen.waitFor { destination() == R.id.searchFragment })
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("zzz")
        compose.onAllNodes(hasSetTextAction()).onFirst().performImeAction()
        shows("No results found")
        screen.pass(1000)
        screen.tap("Arrow Left")
        screen.tap("Search for products")
        shows("Search History")
        assertTrue(screen.texts().contains("zzz"))
    }

    @Test
    fun productPageShowsPacksAndAddsTheSelectedOne() {
        screen.signIn(backend.server)
        screen.tap("Banana Robusta")
        assertTrue(screen.waitFor { destination() == R.id.pdpFragment })
        shows("Select unit")
        assertTrue(screen.texts().contains("20%"))
        screen.tap("Add")
        assertTrue(screen.waitFor { cart()["100001-1"] == 1 })
        // choosing the other pack moves the discount ribbon and the add button to it
        screen.tap("6 pcs")
        shows("11%")
        screen.tap("Add")
        assertTrue(screen.waitFor { cart()["100001-2"] == 1 })
        screen.tap("Product details")
        shows("Naturally ripened robusta bananas, sweet and soft.")
        screen.tap("Search")
        assertTrue(screen.waitFor { destination() == R.id.searchFragment })
    }

    @Test
    fun reorderTilesAndTheVariantSheetAddToCart() {
        screen.signIn(backend.server)
        screen.tap("Reorder")
        shows("Fresh Curd")
        tapInTile("Fresh Curd", "Add")
        assertTrue(screen.waitFor { cart()["100202-1"] == 1 })
        // a tile of several packs opens the variant sheet, whose Add adds the pack it stands by
        tapInTile("Banana Robusta", "2 Options")
        assertTrue(screen.waitFor { destination() == R.id.productVariantDialog })
        shows("Confirm")
        compose.onAllNodes(hasText("Add") and hasAnyAncestor(hasAnyDescendant(hasText("Confirm")))).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(screen.waitFor { cart()["100001-1"] == 1 })
    }

    @Test
    fun hotDealsLoadTheNextPageOnceAtTheEnd() {
        screen.signIn(backend.server)
        screen.tap("Hot Deals")
        val plp = ViewModelProvider(compose.activity)[PlpViewModel::class.java]
        assertTrue(screen.waitFor { plp.gridProducts.value?.size == 10 })
        val grid = { compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("₹", substring = true))).onFirst() }
        grid().performScrollToIndex(9)
        assertTrue(screen.waitFor { plp.gridProducts.value?.size == 20 })
        // the end of the last page asks for no page again
        grid().performScrollToIndex(19)
        screen.pass(1000)
        screen.settle()
        assertEquals(20, plp.gridProducts.value?.map { it.productId }?.distinct()?.size)
        assertEquals(20, plp.gridProducts.value?.size)
    }
}
