/*
 * Patches the cart's delivery instructions with the given codes and posts the repository's answer
 * as a success. A null cartId is passed to the repository unchanged, and failures reach the
 * caller.
 */
package com.briberel.android.ui.newcart.viewmodel

import com.briberel.android.data.model.cartV2.DeliveryInstructionUpdateRequest
import com.briberel.android.domain.Resource
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

suspend fun updateDeliveryInstructionsAsync(instructionListCodes: List<String>, viewModel: NewCartViewModel, cartId: String?) = with(viewModel) {
    val response = cartRepository.patchCartDeliveryInstruction(
        cartId,
        DeliveryInstructionUpdateRequest(
            instructionListCodes.toList()
        )
    )
    patchDeliveryInstructionResponse.postValue(Resource.success(response))
}
