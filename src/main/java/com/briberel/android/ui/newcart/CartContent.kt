package com.briberel.android.ui.newcart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.briberel.android.data.model.cartV3.CartV3Alerts
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import kotlin.jvm.internal.Ref

/**
 * Content of the cart's upper view: the cart lines and their sections.
 */
@Composable
fun CartContent(fragment: NewCartFragment) {
    NewCartV3Content(fragment)()
}

/**
 * Content of the cart's bottom view for one cart response: payment, unavailable items or the
 * store-offline bar. The alert holder is kept across recompositions of the same response.
 */
@Composable
fun PaymentContent(cartV3Response: Resource<NewCartDetailsV3Response?>, fragment: NewCartFragment) {
    val cartAlertHolder = remember(cartV3Response) {
        Ref.ObjectRef<List<CartV3Alerts?>>().apply { element = emptyList() }
    }
    CartAlertContent(cartV3Response, fragment, cartAlertHolder)()
}
