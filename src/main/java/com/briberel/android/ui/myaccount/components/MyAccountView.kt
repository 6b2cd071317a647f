/*
 * Renders the account screen in Jetpack Compose: a profile card with total savings, two grouped
 * menu cards, a logout row and a version label. It also reports a view event to analytics once
 * profile data arrives. MyAccountView reads the stored name and phone flows and the profile
 * LiveData from LoginViewModel. It derives wallet, loyalty, savings and order-count values with
 * zero fallbacks, then hands them to UserView2 and to the MyAccountItem rows that
 * MyAccountDetailsView builds. Taps go back out through callbacks: each row tap becomes one index
 * through selectIndex, with the second card's indices shifted past the first, while edit and
 * logout use their own lambdas.
 */
package com.briberel.android.ui.myaccount.components

import android.os.Bundle
import com.briberel.android.data.model.loyalty.toDoublePrecision
import com.briberel.android.ui.login.viewmodel.LoginViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.constants.AppConstants
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PriceText
import com.briberel.android.ui.myaccount.viewModel.MyAccountDataItem
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getColor
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getRupeeAnnotatedString
import kotlinx.coroutines.launch

/**
 * Builds one Bundle of string fields and sends it as the my_account_view analytics event. Customer
 * id, outlet, full name and phone are read from dataStoreHelper when the event is built. Balances
 * and counts come from the caller, taken from the profile response that triggered the call. Every
 * value is stored with putString, so numbers travel as their toString form: savingAmt 0.0 becomes
 * "0.0" and orderCount 3 becomes "3".
 */
private suspend fun trackMyAccountView(
    walletBalance: Any, loginViewModel: LoginViewModel,
    balancePoints: Number, savingAmt: Double, orderCount: Int
) {
    val eventData = Bundle().apply {
        putString("page_name", "account_page")
        putString("wallet_balance", walletBalance.toString())
        putString(
            "customer_id", loginViewModel.dataStoreHelper.getCustomerID()
        )
        putString(
            "assigned_store", loginViewModel.dataStoreHelper.getOutletID()
        )
        putString(
            "customer_name", loginViewModel.dataStoreHelper.getFullName()
        )
        putString(
            "phone_number",
            loginViewModel.dataStoreHelper.getUserPhoneNumber()
        )

        putString(
            "loyalty_points", balancePoints.toString().toDoublePrecision()
        )

        putString(
            "total_savings", savingAmt.toString()
        )
        putString(
            "total_savings_order_count", orderCount.toString()
        )
    }
    // The event name and the bundle keys above are the field names analytics receives, so renaming
    // a key changes what is reported.
    AppsEventsForAnalytics.trackEvent(
        "my_account_view", eventData
    )
}

/**
 * Draws a separator as a full-width Card around a 1dp Divider. The Divider is transparent, so only
 * the Card's own drawing can show. The caller's modifier is chained after fillMaxWidth.
 */
@Composable
fun DashedLines(modifier: Modifier =Modifier){

        Card(
            modifier = Modifier.fillMaxWidth().then(modifier)
        ) {
            Divider(
                color = Color.Transparent,
                thickness = 1.dp
            )
        }

}

/**
 * Same separator as DashedLines, but sized with wrapContentWidth, so its width follows its content
 * and the caller's modifier instead of filling the parent.
 */
@Composable
fun DashedLines2(modifier: Modifier =Modifier) {

        Card(
            modifier = (Modifier.wrapContentWidth().then(modifier))
        ) {
            Divider(
                color = Color.Transparent,
                thickness = 1.dp
            )
        }

}

/**
 * Builds a full-width rounded row that calls actionLogOut on tap. clip comes before background and
 * clickable, so both the fill and the touch ripple are cut to the 10sdp rounded corners.
 */
@Composable
fun LogoutView(actionLogOut: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._59sdp))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
            .background(
                color = colorResource(R.color.surface),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            )
            .clickable { actionLogOut.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_logout),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen._13sdp)
                )
                .size(dimensionResource(id = R.dimen._24sdp)),
            contentScale = ContentScale.Fit,
        )
        KpnText(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen._12sdp)),
            text = "Logout",
            fontSize = 14,
            style = TextStyle(
                color = colorResource(id = R.color.error),
                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_one),
                fontFamily = fontSecondary,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            color = colorResource(id = R.color.error),
        )
        // The trailing weighted Spacer takes the leftover width, so the icon and label stay packed
        // at the start of the row.
        Spacer(
            modifier = Modifier.weight(1f)
        )
    }
}
/**
 * Renders MyAccountDataItem entries as rows inside one rounded surface card and reports the tapped
 * row's position in items through selectIndex. When showReferAndEarn is false, the row titled
 * exactly "Refer & Earn" is hidden but keeps its index, so later positions do not shift.
 */
@Composable
fun MyAccountDetailsView(
    items: List<MyAccountDataItem>,
    showReferAndEarn: Boolean = false,
    selectIndex: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)))
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.surface),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            )
    ) {
        items.forEachIndexed { index, myAccountDataItem ->
            if (showReferAndEarn.not() && myAccountDataItem.title=="Refer & Earn"){
                // An empty Box stands in for the hidden row: nothing is drawn and no separator
                // follows it.
                Box {}
            }else {

                // A null image becomes 0, which MyAccountItem treats as no icon, and a null title
                // becomes an empty label. Only the Wallet row has the text_rupee_symbol resource
                // prefixed to its description. MyAccountItem then passes the description through
                // getRupeeAnnotatedString for its balance line.
                MyAccountItem(
                    painter = myAccountDataItem.image ?: 0,
                    text = myAccountDataItem.title ?: "",
                    description = if (myAccountDataItem.title == "Wallet")
                        "${stringResource(R.string.text_rupee_symbol)}${myAccountDataItem.desription}"
                    else
                        myAccountDataItem.desription ?: ""
                ) {
                    selectIndex.invoke(index)
                }

                // Separators follow each shown row except the last one, and the cutoff expects any
                // Refer & Earn row to sit last. For the five-item menu with showReferAndEarn
                // false, 5 - 2 = 3, so Address Book at index 3 gets none and hidden index 4 draws
                // nothing. With it true, 5 - 1 = 4 drops only the separator after Refer & Earn.
                if (index != items.size - if (showReferAndEarn) 1 else 2) { // dont draw for last item
                    DashedLines()
                }
            }

        }

    }
}


/**
 * Builds one tappable row: an optional icon, a title, an optional balance line, then a trailing
 * arrow. painter 0 means no icon. The description is shown only when text is exactly Wallet or
 * Loyalty Points, so other rows ignore it.
 */
@Composable
fun MyAccountItem(painter: Int, text: String, description: String, selectIndex: () -> Unit) {
    // clickable comes after the start padding and height, so the 11sdp start inset lies outside
    // the tap area while the full 54sdp height lies inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = R.dimen._11sdp)
            )
            .height(dimensionResource(id = R.dimen._54sdp))
            .clickable { selectIndex.invoke() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if(painter != 0){
            Image(
                painter = painterResource(painter),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = R.dimen._18sdp))
            )
        }

        Column(verticalArrangement = Arrangement.Center) {
            // the title sits closer to the edge when there is no icon
            val startPadding = if (painter != 0) dimensionResource(id = R.dimen._8sdp) else dimensionResource(id = R.dimen._12sdp)
            KpnText(
                modifier = Modifier.padding(start = startPadding),
                text = text,
                fontSize = 14,
                color = colorResource(id = R.color.font_primary_dark),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_one),
                    fontFamily = fontSecondary,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._2sdp)))
            // The match is on the exact title text, so changing the Wallet or Loyalty Points
            // titles in MyAccountView removes this balance line.
            if (text == "Wallet" || text == "Loyalty Points") {
                val price = buildAnnotatedString {
                    // The boolean tells getRupeeAnnotatedString whether this is the Wallet row.
                    // Its result is appended after the fixed "Available Balance: " label.
                    val priceValue =
                        description.getRupeeAnnotatedString(text == "Wallet")
                    append("Available Balance: ")
                    append(priceValue)
                }
                KpnText(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen._8sdp)),
                    text = price,
                    fontSize = 10,
                    color = colorResource(id = R.color.font_secondary_new),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_secondary_new),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_three),
                        fontFamily = fontSecondary,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    )
                )
            }
        }
        // The weighted Spacer absorbs the free width and pushes the arrow to the row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // size comes before padding, so the 13sdp end padding is taken from inside the 24sdp box,
        // leaving about 11sdp for the arrow drawing.
        Image(
            painter = painterResource(id = R.drawable.icon_next_arrow_grey),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen._24sdp))
                .padding(end = dimensionResource(id = R.dimen._13sdp)),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Builds the top-level account screen. Apart from a coroutine scope, everything it shows comes
 * from LoginViewModel's stored name and phone flows and its myProfileResponse LiveData, and it
 * recomposes as those change.
 */
@Composable
fun MyAccountView(
    loginViewModel: LoginViewModel,
    showReferAndEarn: Boolean = false,
    selectIndex: (Int) -> Unit,
    actionLogOut: () -> Unit,
    actionEdit: () -> Unit
) {

    // This remembered scope launches the analytics call and lives while this composable stays in
    // composition. A launch started for one profile value is therefore not cancelled when the
    // effect key later changes.
    val scope = rememberCoroutineScope()

    // Until the stored flows emit, the name shows "Add Name" and the phone is empty.
    val name  = loginViewModel.dataStoreHelper.getFullNameAsFlow().collectAsState(initial = "Add Name")
    val phoneNumbers  = loginViewModel.dataStoreHelper.getUserPhoneNumberAsFlow().collectAsState(initial = "")

    // observeAsState starts from the LiveData's current value, which can be null before the first
    // profile load. Every field below then falls back to 0 or 0.0.
    val myprofileResponse  = loginViewModel.myProfileResponse.observeAsState()

    val ordercounts = myprofileResponse.value?.data?.savingsDetails?.totalOrdersCount ?: 0
    val loyalityBalance = myprofileResponse.value?.data?.loyaltyDetails?.balancePoints ?: 0
    // Only the first wallet balance entry is read, and an empty or missing list gives 0.0.
    val walletBalance =
        myprofileResponse.value?.data?.walletDetails?.balance?.firstOrNull()?.amount?.actualPrice ?: 0.0
    val savingAmt = myprofileResponse.value?.data?.savingsDetails?.totalOrderSavings?.priceValue ?: 0.0


    // The effect is keyed on the profile data, so the event fires once per distinct data value
    // rather than on every recomposition. The null check skips the initial empty state.
    LaunchedEffect(key1 = myprofileResponse.value?.data){
        if (myprofileResponse.value?.data != null) {

            scope.launch {
                trackMyAccountView(walletBalance, loginViewModel, loyalityBalance, savingAmt, ordercounts)
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.primary_on_surface)
            )
    ) {
        // The list is rebuilt on each recomposition, so the Wallet and Loyalty Points descriptions
        // follow the latest values: a wallet balance of 250.5 gives "250.5". Its order fixes the
        // indices sent through selectIndex: My Orders 0, Wallet 1, Loyalty Points 2, Address Book
        // 3 and Refer & Earn 4, even while that last row is hidden.
        val menus = arrayListOf(
            MyAccountDataItem(
                title = "My Orders",
                image = R.drawable.my_orders_icon,
            ),
            MyAccountDataItem(
                title = "Wallet",
                image = R.drawable.ic_wallet,
                desription = walletBalance.toString()
            ),
            MyAccountDataItem(
                title = "Loyalty Points",
                image = R.drawable.my_loyality_points_icon,
                desription = loyalityBalance.toString()
            ),
            MyAccountDataItem(
                title = "Address Book",
                image = R.drawable.ic_location
            ),
            MyAccountDataItem(
                title = "Refer & Earn",
                image = R.drawable.ic_referral
            )
        )
        // Footer titles come from string resources and have no icons, so MyAccountItem draws them
        // without an image and with the wider 12sdp title inset.
        val options = listOf(
            MyAccountDataItem(title = stringResource(R.string.faq_s_text), image = null),
            MyAccountDataItem(
                title = stringResource(R.string.terms_of_use_text),
                image = null
            ),
            MyAccountDataItem(
                title = stringResource(R.string.privacy_policy_text),
                image = null
            )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen._16sdp),
                    end = dimensionResource(id = R.dimen._16sdp)
                )
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
            // The order count is passed as text. With no profile yet it is 0, so the card reads
            // "Your total savings from 0 orders is".
            UserView2(name.value, phoneNumbers.value, savingAmt, ordercounts.toString()) {
                actionEdit.invoke()
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            MyAccountDetailsView(menus, showReferAndEarn) {
                selectIndex.invoke(it)
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._23sdp)))
            // Passing true keeps the separator cutoff at the last option, since this list has no
            // Refer & Earn row to hide.
            MyAccountDetailsView(options, showReferAndEarn = true) {
                // Option positions are shifted by menus.size so both cards share one index space.
                // With five menu items, the three options report 5, 6 and 7.
                selectIndex.invoke(menus.size + it)
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))
            LogoutView {
                actionLogOut.invoke()
            }
            // The version label sits after the logout row inside the same padded column.
            VersionView()
        }
    }
}

/**
 * Previews the profile card with sample values, so it can be checked in the IDE without a view
 * model.
 */
@Preview
@Composable
fun PreviewUserView2() {
    UserView2("Test User","90000000000", 100.22, "22"){}
}

/**
 * Draws a simpler profile header: the name, an Edit button and a "Logged in via" line. A null or
 * blank name falls back to "Add Name", matching the initial value MyAccountView uses for the name
 * flow.
 */
@Composable
fun UserView(name: String?, mobileNumber: String?, actionEdit: () -> Unit) {

     Column(

         modifier = Modifier
        .fillMaxWidth()
        .padding(
            top = dimensionResource(id = R.dimen._20sdp),
            bottom = dimensionResource(id = R.dimen._22sdp)
        )) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = if(!name.isNullOrBlank()) name else "Add Name",
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(id = R.dimen._18ssp),
                fontWeight = FontWeight.Bold,
                fontFamily = fontSecondary
            )
            Spacer(modifier = Modifier.weight(1f))

            Button(
                onClick = { actionEdit.invoke() },
                modifier = Modifier.height(dimensionResource(id = R.dimen._24sdp)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._6sdp)),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.font_secondary)),
                contentPadding = PaddingValues(dimensionResource(id = R.dimen._2sdp))
            ) {
                Text(text = "Edit")
            }
        }
    Text(
        text = "Logged in via $mobileNumber",
        color = colorResource(id = R.color.font_primary_dark),
        fontSize = CommonMethods.fontDimensionResource(id = R.dimen._12ssp),
        fontWeight = FontWeight.Normal,
        fontFamily = fontSecondary
    )
}
}

/**
 * Draws the profile card on a horizontal gradient: name with an edit icon, phone number, a
 * gradient rule, then the total-savings sentence and amount beside a wallet image. A null name or
 * mobileNumber just omits that text, and the edit icon is shown either way.
 */
@Composable
fun UserView2(name: String?, mobileNumber: String?,savings:Double?,orderCount:String?, actionEdit: () -> Unit) {
    // 10 / FONT_SCALE (0.7) gives about 14.29sp, used for every span of the savings sentence.
    val adjustedFontSize_10 = (10 / AppConstants.FONT_SCALE).sp
    Card(

        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        backgroundColor = colorResource(id = R.color.surface),
        elevation = dimensionResource(id = R.dimen._2sdp)
    ) {
        // The first colour stop is at 0.1, so the leftmost tenth of the card stays the solid start
        // colour before the blend begins.
        Box(
            modifier = Modifier.background(
                brush = Brush.horizontalGradient(
                    0.1f to getColor("#FCE7BE"),
                    1.0f to getColor("#FFFDE3")
                )
            )
        ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimensionResource(id = R.dimen._10sdp)),
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                if (name != null) {
                    KpnText(
                        text = name,
                        fontSize = 18,
                        color = colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(id = R.dimen._18ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        ),
                        maxLines = 1
                    )
                }
        // clickable precedes size and padding, so the tap area is the full 24sdp box while the
        // 4sdp horizontal padding leaves a 16sdp-wide icon.
        Image(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = "",
            modifier = Modifier
                .clickable { actionEdit.invoke() }
                .size(dimensionResource(id = R.dimen._24sdp))
                .padding(horizontal = dimensionResource(id = R.dimen._4sdp))
        )
            }

            if (mobileNumber != null) {
                KpnText(
                    text = mobileNumber,
                    fontSize = 10,
                    color = colorResource(id = R.color.font_hint),
                    style = TextStyle(
                        color = colorResource(id = R.color.font_hint),
                        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_three),
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
            line()
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
            // SpaceBetween places the savings column at the start and the wallet image at the far
            // end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column(verticalArrangement = Arrangement.Center) {

            // Three spans form one sentence in which only the order count is bold. The spaces
            // around the count in the middle span separate the words, and maxLines 1 keeps the
            // sentence on a single line.
            KpnText(
                text = buildAnnotatedString {

            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.font_hint),
                    fontSize = adjustedFontSize_10,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            ) {
                append("Your total savings from")
            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.font_primary_dark),
                    fontSize = adjustedFontSize_10,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontSecondary
                )
            ) {
                append(" $orderCount orders ")
            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.font_hint),
                    fontSize = adjustedFontSize_10,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                )
            ) {
                append("is")
            }
            },
                fontSize = 10,
                style = TextStyle(letterSpacing = 0.sp),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._4sdp)))
            // PriceText receives the nullable savings unchanged. MyAccountView passes 0.0 when the
            // profile has no savings value.
            PriceText(
                price = savings,
                rupeeSymbolFontFamily = fontInter,
                integerFontFamily = fontSecondary,
                fontSizeInteger = CommonMethods.fontDimensionResource(id = R.dimen._16ssp),
                fontSizeDecimal = CommonMethods.fontDimensionResource(id = R.dimen._12ssp),
                color = colorResource(id = R.color.font_primary_dark)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._4sdp)))
            // offset moves only where the highlight is drawn, 15dp right and 15dp up, so it
            // overlaps the price above while its layout slot stays below the spacer.
            Image(
                painter = painterResource(id = R.drawable.price_highlight),
                contentDescription = "",
                modifier = Modifier.offset(x = 15.dp, y = (-15).dp)
            )
                }

             Image(
                 painter = painterResource(id = R.drawable.wallet_image),
                 contentDescription = "",
                 modifier = Modifier.size(dimensionResource(id = R.dimen._47sdp))
             )
            }

        }
        }
    }
}

/**
 * Centres the version label under the logout row. The text is a fixed literal rather than being
 * read from build settings.
 */
@Composable
fun VersionView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(
                top = dimensionResource(id = R.dimen._25sdp),
                bottom = dimensionResource(id = R.dimen._30sdp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        KpnText(
            text = "App Ver. 3.1.8",
            fontSize = 10,
            color = colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(id = R.dimen.body_three),
                fontWeight = FontWeight.Light,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            )
        )
    }
}

/**
 * Draws a 2sdp-high gradient rule. Its 10sdp corner radius exceeds the height, so both ends come
 * out fully rounded.
 */
@Composable
fun line(){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen._2sdp))
            .background(
                brush = Brush.horizontalGradient(listOf(getColor("#F8B600"), getColor("#FFFDE3"))),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp))
            )
    )
}
