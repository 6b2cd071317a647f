package com.briberel.android.data.model.address

/** The user's saved addresses, as GET addresses returns them (a JSON array). */
class AddressListResponse : ArrayList<Addresses>()

/** The saved address as the body of an address update, with the given update_preference flag. */
fun Addresses.toAddAddressRequest(updatePreference: Boolean): AddAddressRequest = AddAddressRequest(
    type = type,
    name = addressPersonName,
    landmark = landmark,
    isDefaultShippingAddress = isDefaultShippingAddress,
    isDefaultBillingAddress = isDefaultBillingAddress,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    addressLine3 = addressLine3,
    city = city,
    geoInfo = geoInfo,
    country = country,
    state = state,
    postCode = postCode,
    phoneNumber = phoneNumber,
    updatePreference = updatePreference,
)
