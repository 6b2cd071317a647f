/*
 * Holds compile-time String constants naming screens. The formats are mixed: most are lowercase
 * snake_case ending in "_page", but some are capitalized or contain spaces, so anything matching
 * on these strings must use them exactly.
 */
package com.briberel.android.data.constants

object PageNameParameter {
    const val SEARCH = "search_page"
    const val PROFILE_PAGE = "profile_page"
    const val ALL_CATEGORIES = "categories_page"
    const val MAIN_ACTIVITY = "main_activity"
    const val PAYMENT = "payment_page"
    const val GST = "GST"
    const val HOME = "home_page"
    const val WALLET_PAGE = "wallet_page"
    const val HOTDEAL_PAGE = "hotdeal_page"
    const val ORDER_DETAILS = "order_details_page"
    const val ORDER_LIST = "orderlist_page"
    const val REORDER_PAGE = "reorder_page"
    const val ADDRESS_LIST = "address_list_page"
    /**
     * Uppercase, as are GST and SLP.
     */
    const val PDP = "PDP"
    const val ORDER_CONFIRMATION = "order_confirmation_page"
    const val COUPONS_LIST = "coupon_list_page"
    const val LOYALTY_POINTS = "loyalty_page"
    const val PLP = "plp_page"
    const val LOGIN_PAGE = "login_page"
    /**
     * Same value as LOGIN_PAGE, so the two constants are interchangeable by value.
     */
    const val PHONE_NUMBER = "login_page"
    const val ACCOUNT = "account_page"
    /**
     * Contains a space and mixed case, unlike the snake_case values.
     */
    const val VERIFICATION_OTP = "Verification otp"
    const val CART = "cart_page"
    const val EMPTY_CART = "Empty cart"
    const val SPLASH = "Splash"
    const val SLP = "SLP"
    const val REFERRAL = "Referral"
    const val SHIPPING = "Shipping"
    const val MENU = "Menu"
    const val EDIT_PROFILE = "edit_profile_page"
    const val ORDER_TRACKING = "tracking_page"
    const val ON_BOARDING = "onboarding_page"
}
