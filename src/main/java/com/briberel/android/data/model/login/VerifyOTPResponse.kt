package com.briberel.android.data.model.login

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Represent a verify OTP action response from the backend.
 *
 * @param token The user authentication token.
 * @param isCustomer Is customer / guest.
 * @param firstName user first name.
 * @param lastName user last name.
 * @param email user email.
 * @param profilePicture user profile pic url.
 * @param isNewCustomer is existing / new customer.
 * @param showCtaBanner is show cta banner.
 * @param fullName user full name.
 * @param cId user customer id.
 * @param customerGroup user customer group.
 * @param isCallbackRegistered is callback registered or not.
 * @param outLetId user outletId.
 * @param addressId user addressId.
 * @param language user language.
 * @param isEligibleForCampaign is eligible for campaign.
 * @param isAddressAvailable is address available.
 * @param isServiceable is serviceable.
 */
data class VerifyOTPResponse(

    @JsonField("token")
    val token: String?,
    @JsonField("is_customer")
    val isCustomer: Boolean?,
    @JsonField("first_name")
    val firstName: String?,
    @JsonField("last_name")
    val lastName: String?,
    @JsonField("email")
    val email: String?,
    @JsonField("profile_picture")
    val profilePicture: String?,
    @JsonField("is_new_customer")
    val isNewCustomer: Boolean?,
    @JsonField("show_cta_banner")
    val showCtaBanner: Boolean?,
    @JsonField("full_name")
    val fullName: String?,
    @JsonField("customer_id")
    val cId: String?,
    @JsonField("customer_group")
    val customerGroup: String?,
    @JsonField("is_callback_registered")
    val isCallbackRegistered: Boolean?,
    @JsonField("outlet_id")
    val outLetId: String?,
    @JsonField("address_id")
    val addressId: String?,
    @JsonField("language")
    val language: String?,
    @JsonField("is_eligible_for_campaign")
    val isEligibleForCampaign: Boolean?,
    @JsonField("is_address_available")
    val isAddressAvailable: Boolean?,
    @JsonField("is_serviceable")
    val isServiceable: Boolean?,
)
