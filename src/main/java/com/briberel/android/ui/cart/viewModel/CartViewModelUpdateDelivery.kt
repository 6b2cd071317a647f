/*
 * Patches the cart's delivery instructions with the given codes and posts the response to
 * patchDeliveryInstructionResponse as a success. The cart id is passed through unchecked, even
 * when null or empty.
 */
package com.briberel.android.ui.cart.viewModel

import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateRequest
import com.briberel.android.domain.Resource

suspend fun CartViewModel.updateDeliveryInstructionsAndPost(
    instructionListCodes: List<String>,
    cartId: String?
) {
    val response = cartRepository.patchCartDeliveryInstruction(
            cartId, deliveryInstructionUpdateRequest = DeliveryInstructionUpdateRequest(
                instructionListCodes.toList()
            )
        )
    patchDeliveryInstructionResponse.postValue(Resource.success(data = response))
}
