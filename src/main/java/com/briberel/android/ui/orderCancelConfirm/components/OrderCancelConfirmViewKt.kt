/*
 * Builds the screen shown once an order is cancelled: an animation, a heading, a card of order
 * details and a continue button. OrderCancelConfirmView observes LiveData holding a
 * Resource-wrapped cancel response and pulls out the order number, formatted date, cancelled-item
 * count and refund total. It passes these, with the payment mode, through OrderDetailsCard down to
 * OrderDetailsInfo. There each row pairs a PreText label with a PostText value, and a value is
 * left out when its field is null. The observed LiveData value is the only state, and the continue
 * click is handed back to the caller.
 */
package com.briberel.android.ui.orderCancelConfirm.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.order.CancelOrderResponse
import com.briberel.android.data.model.order.CancellationFormattedDate
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.ui.orderConfirmation.components.Direction
import com.briberel.android.ui.orderConfirmation.components.LottieOrderConfirmation
import com.briberel.android.ui.orderConfirmation.components.SlotUpDownImage
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontInter
import com.briberel.android.utils.fontSecondary

/**
 * Full-width primary button whose click simply invokes the caller's callback with no arguments.
 */
@Composable
fun ContinueButton(onContinueClick : () -> Unit) {
    PrimaryButton(modifier = Modifier
        .fillMaxWidth(),
        text = stringResource(id = R.string.continue_text),
        onClick = { onContinueClick() })
}
/**
 * Label text in the normal weight of the secondary font; the default colour is resolved from
 * resources at composition, and callers may pass their own.
 */
@Composable
fun PreText(text: String, modifier: Modifier, color: Color = colorResource(id = R.color.font_primary_light)) {
    // The label is drawn with the caller's modifier
    KpnText(
        modifier = modifier,
        text = text,
        fontSize = 12,
        color = color,
        textAlign = TextAlign.Start,
        style = TextStyle(
            color = color,
            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
            fontWeight = FontWeight.Normal,
            fontFamily = fontSecondary,
            letterSpacing = 0.sp
        )
    )
}
/**
 * Value text in semi-bold. A null modifier falls back to a bare Modifier, so passing null behaves
 * the same as leaving the argument out.
 */
@Composable
fun PostText(text: AnnotatedString, modifier: Modifier? = Modifier, color: Color = colorResource(id = R.color.font_primary_dark)) {
    KpnText(
        modifier = modifier ?: Modifier,
        text = text,
        fontSize = 12,
        color = color,
        textAlign = TextAlign.Start,
        style = TextStyle(
            color = color,
            fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = fontSecondary,
            letterSpacing = 0.sp
        )
    )
}
@Composable
fun OrderDetailsInfo (orderID: String?,dateTime: CancellationFormattedDate?,totalItems:Int?,refundTotal: PriceCent?){
    // Stacks four label/value rows, separated by _18sdp spacers, inside _10sdp padding.
    Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(id = R.dimen._10sdp))) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Giving the label weight(1f) lets it take all width the value does not need, which
            // pushes the value to the row's end.
            PreText(text = stringResource(id = R.string.order_id_text), modifier = Modifier.weight(1f))
            // When orderID is null the row still shows its label but no value.
            orderID?.let { PostText(text = AnnotatedString(it)) }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._18sdp)))
        Row(modifier = Modifier.fillMaxWidth()) {
            PreText(text = stringResource(id = R.string.date_time_text), modifier = Modifier.weight(1f))
            // Date and time are joined with " | ", so a date D and a time T show as "D | T".
            dateTime?.let { PostText(text = AnnotatedString(it.date + " | " + it.time)) }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._18sdp)))
        Row(modifier = Modifier.fillMaxWidth()) {
            // The singular word is chosen only when the count is exactly 1; 0, null and 2 or more
            // all take the plural, so 3 shows as "3" followed by the plural word.
            val itemsText: String = stringResource(id = if (totalItems == 1) R.string.item_text else R.string.items_text)
            PreText(text = stringResource(id = R.string.total_items_text), modifier = Modifier.weight(1f))
            totalItems?.let { PostText(text = AnnotatedString("$it $itemsText")) }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._18sdp)))
        Row(modifier = Modifier.fillMaxWidth()) {
            // Unlike the other rows, this label is a literal string in the secondary colour rather
            // than a string resource.
            Text(
                text = "Refund Amount :",
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.secondary),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary
            )
            // A null refundTotal or a null priceValue counts as 0.0, so the amount appears only
            // when the refund is strictly positive; a zero refund leaves just the label.
            if ((refundTotal?.priceValue?: 0.0) > 0.0){
                PostText(
                    text = buildAnnotatedString {
                        // The rupee symbol gets its own span in the Inter font, followed by a
                        // space and then the amount.
                        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold, fontFamily = fontInter)) {
                            append(stringResource(id = R.string.text_rupee_symbol))
                        }
                        append(" ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                            // The amount shown is actualPrice, while the visibility check above
                            // uses priceValue.
                            append(refundTotal?.actualPrice)
                        }
                    },
                    color = colorResource(id = R.color.secondary)
                )
            }
        }
    }
}
@Composable
fun NoteCard() {
    // Draws a full-width box with rounded _10sdp corners, a surface fill and a _1sdp border, with
    // empty content.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        color = colorResource(id = R.color.secondary_on_surface),
        border = BorderStroke(dimensionResource(id = R.dimen._1sdp), colorResource(id = R.color.primary_disabled)),
        content = {}
    )
}
@Composable
fun OrderDetailsCard(orderID: String?,dateTime: CancellationFormattedDate?,totalItems: Int?,refundTotal: PriceCent?,paymentMode: String?) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The up and down slot images sit directly above and below the white surface, framing the
        // details.
        SlotUpDownImage(direction = Direction.Up)
        Surface(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth().padding(dimensionResource(id = R.dimen._10sdp))){
                OrderDetailsInfo(orderID,dateTime,totalItems,refundTotal)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._18sdp)))
                // The note box is shown for every payment mode except exactly "COD", which
                // includes a null payment mode.
                if (paymentMode != "COD")NoteCard()
            }
        }
        SlotUpDownImage(direction = Direction.Down)
    }
}
@Composable
fun OrderCancelConfirmView(
    cancelOrderResponseData: LiveData<Resource<CancelOrderResponse>>, onContinueClick: () -> Unit, paymentMode : String?){

    // The State holds null until the LiveData emits, and each new emission recomposes the screen
    // with the latest response.
    val cancelOrderResponse = cancelOrderResponseData.observeAsState()

    // A single item holds all the content, so the whole screen scrolls as one block on small
    // displays.
    LazyColumn(modifier = Modifier
        .background(color = colorResource(id = R.color.primary_on_surface), shape = RectangleShape),
        content = {
            item{
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen._16sdp),
                            end = dimensionResource(id = R.dimen._16sdp),
                            bottom = dimensionResource(id = R.dimen._16sdp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The confirmation animation plays above the "cancelled" heading at the top of
                    // the column.
                    LottieOrderConfirmation(R.raw.order_confirmation)
                    KpnText(
                        text = stringResource(id = R.string.order_cancelled_text),
                        fontSize = 15,
                        color = colorResource(id = R.color.font_primary_dark),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = colorResource(id = R.color.font_primary_dark),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._16ssp),
                            fontFamily = fontSecondary,
                            letterSpacing = 0.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._25sdp)))
                    // Each field is read through safe calls, so before the first emission, or when
                    // the Resource carries no data, every value is null and the card shows its
                    // labels without values.
                    val orderId = cancelOrderResponse.value?.data?.orderNumber
                    val dateTime = cancelOrderResponse.value?.data?.cancellationFormattedDate
                    val totalItems = cancelOrderResponse.value?.data?.totalCancelledItems
                    val refundTotal = cancelOrderResponse.value?.data?.refundTotal
                    // The payment mode comes from the caller rather than the response, and only
                    // decides whether the note box is drawn.
                    OrderDetailsCard(orderId,dateTime,totalItems,refundTotal,paymentMode)
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._25sdp)))
                    // The continue button sits last, below a _25sdp gap, and forwards the click to
                    // the caller's handler.
                    ContinueButton(onContinueClick)
                }
            }
        }
    )
}
