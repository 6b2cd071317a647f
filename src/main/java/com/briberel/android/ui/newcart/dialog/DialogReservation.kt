/*
 * Shows a reservation alert in a dialog. DialogReservation reads a CartV3Alert from its arguments
 * in onViewCreated, then puts a Compose tree into the binding's dialogReservationView. That tree
 * is NewReservationMainView, which draws a rounded card with the alert's title in the error color,
 * a divider, the alert's message and an OK button. The button's onDismiss callback leads back to
 * the fragment's dismiss(). The alert is read before setContent runs, so the composable receives
 * the parsed value.
 */
package com.briberel.android.ui.newcart.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseDialogFragment
import com.briberel.android.data.model.cartV3.CartV3Alert
import com.briberel.android.databinding.DialogReservationBinding
import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Dialog fragment that holds the Compose content inside a view-binding layout and gives the
 * composable a callback that closes the dialog.
 */
class DialogReservation : BaseDialogFragment<DialogReservationBinding>() {
    /**
     * activityViewModels scopes these view models to the host activity, so any other fragment of
     * that activity that asks for the same type gets the same instances.
     */
    private val cartViewModel: NewCartViewModel by activityViewModels()
    private val paymentViewModel: PaymentViewModel by activityViewModels()
    /**
     * Stays null until onViewCreated runs, and also when there are no arguments or no "alert"
     * entry. In that case the composable draws an empty card with no text and no button.
     */
    var cartV3Alert: CartV3Alert? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the base class's binding after super, so the fragment no longer holds the
        // destroyed view hierarchy; later binding?. calls do nothing.
        binding = null
    }

    /**
     * attachToParent is false, so the inflated layout is not added to container here.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogReservationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window background is made transparent so that only the Card's rounded corners show,
        // without the window's rectangle behind them.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The caller must store the alert as a Parcelable under the key "alert"; any other key
        // leaves cartV3Alert null.
        cartV3Alert = arguments?.getParcelable<CartV3Alert>("alert")

        // Because of the safe call, no content is set if the binding is already null.
        binding?.dialogReservationView?.setContent {

            // The composable never closes anything itself; it calls this lambda, which dismisses
            // the fragment.
            NewReservationMainView(cartV3Alert, onDismiss = {
                dismiss()
            })
        }
    }

    /**
     * Name the base class uses for this screen's load trace.
     */
    override fun setFirebaseLoadTraceName() = "DialogReservation"
}

/**
 * Draws the alert card. All of the visible content depends on alert being non-null.
 */
@Composable
fun NewReservationMainView(
    alert: CartV3Alert?,
    onDismiss: () -> Unit,
) {
    // Price info variant of the dialog; the button text parameter is not used.
    @Composable
    fun CommonPriceInfoDialogView(
        stateFlow: LiveData<Resource<Any>>,
        onDismiss: () -> Unit, title: String?,
        description: String?, buttonText: String?,
    ) {
        // observeAsState subscribes to the LiveData while this is in composition and recomposes on
        // each emission; the value is null before the first one.
        val stateResource = stateFlow.observeAsState().value
        stateResource?.let { resource ->
            (resource.data as CartDetailsResponse?)?.cartTotals
        }
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius)),
            elevation = dimensionResource(R.dimen.dialog_elevation),
        ) {
            // The Box pads only the top and end; the start and bottom spacing come from the
            // Column's own padding below.
            Box(
                Modifier.padding(
                    top = dimensionResource(R.dimen.dialog_padding),
                    end = dimensionResource(R.dimen.dialog_padding)
                ), contentAlignment = Alignment.TopStart
            ) {
                // The vertical padding reuses the corner-radius dimension, so changing
                // dialog_corner_radius also changes this inner spacing.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = dimensionResource(R.dimen.dialog_corner_radius),
                            horizontal = dimensionResource(R.dimen.dialog_horizontal_padding)
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title shows only when it is non-null and not blank; for example, "  " is
                    // skipped entirely.
                    title?.let {
                        if (title.isNotBlank()) {
                            Text(
                                title,
                                modifier = Modifier.padding(dimensionResource(R.dimen.dialog_padding)),
                                color = colorResource(R.color.font_primary_dark),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen.title_size),
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontSecondary,
                                textAlign = TextAlign.Start,
                                maxLines = 2
                            )
                        }
                    }
                    // The same rule applies to the description, which may wrap to up to 4 lines
                    // before it is cut off.
                    description?.let { description ->
                        if (description.isNotBlank()) {
                            Text(
                                description,
                                modifier = Modifier.padding(dimensionResource(R.dimen.dialog_padding)),
                                color = colorResource(R.color.font_primary_light),
                                fontSize = CommonMethods.fontDimensionResource(R.dimen.description_size),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fontSecondary,
                                textAlign = TextAlign.Start,
                                maxLines = 4
                            )
                        }
                    }
                    // The spacer is always drawn, even when both texts are skipped, so the button
                    // keeps its gap from the top.
                    Spacer(Modifier.height(dimensionResource(R.dimen.button_top_spacing)))
                    PrimaryButton(
                        Modifier.fillMaxWidth(),
                        "Ok, Got it",
                        {
                            // The button hands control back to the caller; this view never changes
                            // any state itself.
                            onDismiss.invoke()
                        },
                        true
                    )
                }
            }
        }
    }

    // Uses the same card shape, elevation and padding as the nested variant, so both dialogs look
    // alike.
    Card(
        modifier = Modifier.wrapContentSize(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius)),
        elevation = dimensionResource(R.dimen.dialog_elevation),
        content = {
            Box(
                Modifier.padding(
                    top = dimensionResource(R.dimen.dialog_padding),
                    end = dimensionResource(R.dimen.dialog_padding)
                )
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = dimensionResource(R.dimen.dialog_corner_radius),
                            horizontal = dimensionResource(R.dimen.dialog_horizontal_padding)
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Inside apply, title and message resolve to the alert's properties. A null
                    // alert skips everything below, including the OK button.
                    alert?.apply {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Calling toString on a nullable value gives the text "null", so an
                            // alert with a null title shows that word.
                            KpnText(
                                Modifier.padding(dimensionResource(R.dimen.dialog_padding)),
                                title.toString(),
                                14,
                                colorResource(R.color.error),
                                TextAlign.Start,
                                TextStyle(
                                    fontSize = CommonMethods.fontDimensionResource(R.dimen.title_size),
                                    fontFamily = fontSecondary,
                                    fontWeight = FontWeight.Medium,
                                    color = colorResource(R.color.error),
                                    letterSpacing = 0.sp,
                                    textAlign = TextAlign.Start
                                ),
                                maxLines = 2
                            )
                        }
                        // The spacing order is title, a gap, a full-width divider, a second gap,
                        // then the message.
                        Spacer(Modifier.height(dimensionResource(R.dimen.title_bottom_spacing)))
                        Divider(Modifier.fillMaxWidth())
                        Spacer(Modifier.height(dimensionResource(R.dimen.divider_bottom_spacing)))
                        // The message follows the same toString rule as the title and is cut off
                        // after 2 lines.
                        KpnText(
                            Modifier.padding(dimensionResource(R.dimen.message_padding)),
                            message.toString(),
                            11,
                            colorResource(R.color.font_primary_dark),
                            TextAlign.Start,
                            TextStyle(
                                fontSize = CommonMethods.fontDimensionResource(R.dimen.description_size),
                                fontFamily = fontSecondary,
                                fontWeight = FontWeight.Medium,
                                color = colorResource(R.color.font_primary_dark),
                                letterSpacing = 0.sp,
                                textAlign = TextAlign.Start
                            ),
                            maxLines = 2
                        )
                        // Gap between the message and the button, taken from the same dimension
                        // the nested variant uses.
                        Spacer(Modifier.height(dimensionResource(R.dimen.button_top_spacing)))
                        // Pressing OK calls onDismiss; in DialogReservation that calls dismiss()
                        // on the fragment.
                        PrimaryButton(
                            Modifier.fillMaxWidth(),
                            "OK",
                            {
                                onDismiss.invoke()
                            },
                            true
                        )
                    }
                }
            }
        }
    )
}
