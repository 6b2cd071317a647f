/*
 * Draws the wallet screen in Compose from two LiveData streams on WalletViewModel, balance and
 * transactions, and recomposes whenever either emits. WalletLayout passes the balance payload to
 * WalletBalanceViewNew and the transaction payload to WalletTransactionListView, inside a card
 * headed "Transaction Log". The list view draws one WalletRowItem per non-null transaction, with
 * dashed separators between them, or a fallback message when there is nothing to show. Each row
 * takes its icon, sign and colors from two string fields, type and expiration, matched after
 * upper-casing.
 */
package com.briberel.android.ui.wallet.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.wallet.Transaction
import com.briberel.android.data.model.wallet.WalletTransactionResponse
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.myaccount.components.DashedLines
import com.briberel.android.ui.wallet.viewmodel.WalletViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.getRupeeAnnotatedString
import com.briberel.android.utils.htmlToFormattedStringWallet

@Composable
fun WalletLayout(walletViewModel: WalletViewModel) {
    // observeAsState is called without an initial value, so both states are null until the
    // LiveData first holds a value.
    val walletBalance by walletViewModel.walletBalance.observeAsState()
    val walletTransactions by walletViewModel.walletTransactions.observeAsState()
    Column(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._18ssp))
    ) {
        // This receives null both before the first balance emission and when the response carries
        // no data.
        WalletBalanceViewNew(walletBalance?.data)
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._18ssp)))
        Card(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10ssp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen._10ssp),
                        top = dimensionResource(id = R.dimen._15sdp),
                        bottom = dimensionResource(id = R.dimen._15sdp)
                    )
            ) {
                // The header row holds the log icon and the bold "Transaction Log" label, with
                // bottom padding before the dashed divider.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(id = R.dimen._13sdp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_transaction_log),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = dimensionResource(id = R.dimen._10ssp))
                            .size(dimensionResource(id = R.dimen._16ssp))
                    )
                    KpnText(
                        Modifier,
                        "Transaction Log",
                        12,
                        colorResource(id = R.color.font_primary_dark),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        )
                    )
                }
                DashedLines()
                // Null transaction data, whether not yet loaded or absent, reaches the list view's
                // empty-state branch.
                WalletTransactionListView(walletTransactions?.data)
            }
        }
    }
}

@Composable
fun WalletRowItem(item: Transaction) {
    // Upper-casing makes "positive" and "Positive" match too. Any other value, including a null
    // type, counts as a debit and gets the paid icon and a "-" sign.
    val isPositive = item?.type?.uppercase() == "POSITIVE"
    // A null or unmatched expiration leaves the row in its normal, non-expired styling.
    val isExpired = item?.expiration?.uppercase() == "EXPIRED"

    Row(
        modifier = Modifier
            .padding(
                top = dimensionResource(id = R.dimen._6ssp),
                bottom = dimensionResource(id = R.dimen._10ssp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        val icon = if (isPositive) {
            R.drawable.ic_wallet_earnerd
        } else {
            R.drawable.ic_wallet_paid
        }

        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen._6ssp))
                .size(dimensionResource(id = R.dimen._16ssp)),
            colorFilter = if (isExpired) {
                // DstOut keeps the icon only where the tint is transparent, so an expired icon is
                // faded by the tint color's alpha rather than recolored.
                ColorFilter.tint(
                    colorResource(id = R.color.grey_transparent),
                    BlendMode.DstOut
                )
            } else null
        )

        Column(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen._6ssp),
                end = dimensionResource(id = R.dimen._9sdp)
            )
        ) {
            Row(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen._6ssp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null title renders as an empty string, so the row keeps its layout.
                KpnText(
                    Modifier,
                    item?.title ?: "",
                    12,
                    colorResource(id = R.color.font_primary_dark),
                    style = TextStyle(
                        color = if (isExpired) {
                            colorResource(id = R.color.font_primary_light)
                        } else {
                            colorResource(id = R.color.font_primary_dark)
                        },
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )

                // The weighted spacer takes all leftover width, pushing the amount to the end of
                // the row whatever the title's length.
                Spacer(modifier = Modifier.weight(1f))

                // Expired amounts are shown struck through
                val currencyText = buildAnnotatedString {
                    // The sign is appended inside the styled span, so the strike-through covers
                    // both the sign and the amount.
                    withStyle(
                        SpanStyle(
                            textDecoration = if (isExpired) TextDecoration.LineThrough else TextDecoration.None
                        )
                    ) {
                        append(if (isPositive) "+" else "-")
                        // actualPrice may be null here; turning it into rupee text is left to
                        // getRupeeAnnotatedString.
                        append((item?.amount?.actualPrice).getRupeeAnnotatedString())
                    }
                }
                // Expiry is checked before the sign. A POSITIVE, EXPIRED entry is therefore drawn
                // in font_primary_light with a struck-through "+" amount, not in font_secondary.
                val amountColor = when {
                    isExpired -> colorResource(id = R.color.font_primary_light)
                    isPositive -> colorResource(id = R.color.font_secondary)
                    else -> colorResource(id = R.color.error)
                }
                KpnText(
                    Modifier,
                    currencyText,
                    12,
                    amountColor,
                    style = TextStyle(
                        color = amountColor,
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    )
                )
            }

            // The message colors work the other way from the title and amount. An expired row dims
            // those but shows its message in the error color.
            val messageColor = if (isExpired) {
                colorResource(id = R.color.error)
            } else {
                colorResource(id = R.color.font_primary_light)
            }
            // The message is treated as HTML and converted by htmlToFormattedStringWallet; a null
            // message becomes an empty string first.
            KpnText(
                Modifier,
                htmlToFormattedStringWallet(item?.message ?: ""),
                10,
                messageColor,
                style = TextStyle(
                    color = messageColor,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp
                )
            )
        }
    }
}

@Composable
fun WalletTransactionListView(data: WalletTransactionResponse?) {
    val transactions = data?.transactions
    // isNullOrEmpty covers both a missing payload and an empty list, and smart-casts transactions
    // to non-null inside this branch.
    if (!transactions.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen._6ssp))
                .background(colorResource(id = R.color.surface)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Index and size count every entry, null ones included, even though null entries draw
            // nothing.
            transactions.forEachIndexed { index, transaction ->
                if (transaction != null) {
                    WalletRowItem(transaction)
                    // A separator follows every item except the last index. With three entries,
                    // separators appear after indices 0 and 1 only.
                    if (index < transactions.size - 1) {
                        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen._10ssp)))
                        DashedLines()
                    }
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen._6ssp))
                .background(colorResource(id = R.color.surface)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fallback text shows in the same surface-colored column, so the card looks the
            // same whether or not there are transactions.
            Text(
                text = "You don't have any recent transactions.",
                fontWeight = FontWeight.Medium,
                fontFamily = fontSecondary
            )
        }
    }
}
