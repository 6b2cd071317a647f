package com.briberel.android.data.model.login

import com.google.gson.annotations.SerializedName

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

    @SerializedName("token")
    val token: String?,
    @SerializedName("is_customer")
    val isCustomer: Boolean?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("profile_picture")
    val profilePicture: String?,
    @SerializedName("is_new_customer")
    val isNewCustomer: Boolean?,
    @SerializedName("show_cta_banner")
    val showCtaBanner: Boolean?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("customer_id")
    val cId: String?,
    @SerializedName("customer_group")
    val customerGroup: String?,
    @SerializedName("is_callback_registered")
    val isCallbackRegistered: Boolean?,
    @SerializedName("outlet_id")
    val outLetId: String?,
    @SerializedName("address_id")
    val addressId: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("is_eligible_for_campaign")
    val isEligibleForCampaign: Boolean?,
    @SerializedName("is_address_available")
    val isAddressAvailable: Boolean?,
    @SerializedName("is_serviceable")
    val isServiceable: Boolean?,
)
