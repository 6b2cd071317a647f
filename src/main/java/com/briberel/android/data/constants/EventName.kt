/*
 * Holds compile-time String constants naming events, grouped loosely by flow: cart and checkout,
 * referral and coupons, screen views, login and orders. The values are lowercase snake_case
 * identifiers. Each one is a const val, so it is inlined wherever it is used, and changing a value
 * changes what every caller sends without touching their code.
 */
package com.briberel.android.data.constants

object EventName {
    const val ITEM_REMOVE: String = "cart_item_remove"
    const val ITEM_QTY_CHANGE: String = "cart_item_quantity_change"
    const val PROCEED_TO_CHECKOUT: String = "proceed_to_checkout"
    const val SAVE_ADDRESS: String = "save_address"
    const val PROCEED_TO_PAY: String = "proceed_to_pay"
    const val PAYMENT_MODE: String = "payment_mode"
    const val PAYMENT_SUCCESS: String = "payment_success"
    const val PAYMENT_FAILURE: String = "payment_failure"
    const val ORDER_CONFIRMED: String = "order_confirmed"

    const val ITEM_SUGGESTION: String = "item_suggestion"
    const val SHARE_REFERRAL: String = "share_referral"
    const val APPLY_REFERRAL: String = "apply_referral"
    const val APPLY_ACTIVATION: String = "apply_activation"
    const val COUPON_APPLY: String = "coupon_apply"

    const val MORE_INFO: String = "more_info"
    const val NULL_SEARCH: String = "null_search"
    const val CART_ITEM_ERROR: String = "cart_item_error"
    const val CLICK_AUTO_SUGGESTION: String = "click_auto_suggestion"
    const val PROMO_BANNER: String = "promo_banner"

    const val HOME_VIEW: String = "home_view"
    const val PLP_VIEW: String = "plp_view"
    const val SLP_VIEW: String = "slp_view"
    const val EMPTY_CART_VIEW: String = "empty_cart_view"
    const val CART_VIEW: String = "cart_view"
    const val ORDER_DETAILS: String = "order_details"
    const val ORDER_DETAIL_VIEW: String = "order_detail_view"
    const val COUPON_LIST_VIEW: String = "coupon_list_view"
    const val SELECT_ADDRESS_VIEW: String = "select_address_view"
    /**
     * Same value as PageNameParameter.HOTDEAL_PAGE, so an event name and a page name can coincide.
     */
    const val HOTDEAL_PAGE: String = "hotdeal_page"
    const val BRAND_VIEW: String = "brand_view"
    const val REFUND_DETAIL: String = "refund_detail"

    /**
     * The name and the value differ: the string sent is "my_account_view".
     */
    const val MY_ACCOUNT: String = "my_account_view"
    /**
     * The value is "loyalty_points", which is spelled differently from the constant's name.
     */
    const val LOYALITY_POINTS: String = "loyalty_points"
    /**
     * The type is inferred as String; const still applies, as it does for the other constants
     * below that have no explicit type.
     */
    const val SPLASH_VIEW = "splash_view"
    const val LOGIN_VIEW: String = "login_view"
    const val VIEW_PDP = "view_pdp"
    const val ADD_TO_CART = "add_to_cart"
    /**
     * Callers using ERROR send "error_toast", not "error".
     */
    const val ERROR = "error_toast"
    const val GET_STARTED = "get_started"

    const val ENTER_MOBILE_NUMBER = "enter_mobile_number"

    const val REORDER_PAGE = "reorder_page"
    const val MAINTENANCE_PAGE: String = "maintenance_page"

    const val LOCATION_SEARCH: String = "location_search"
    const val CURRENT_LOCATION: String = "current_location"
    const val ENTER_ADDRESS = "enter_address"

    const val TRACK_ORDER = "track_order"
    const val PURCHASE = "purchase"
    /**
     * Holds the same string as REFUND_DETAIL, so events sent under either constant carry an
     * identical name and can't be told apart by value.
     */
    const val REFUND_DETAILS = "refund_detail"

    const val CALL_CENTER: String = "call_center"
    const val OTP_VIEW: String = "otp_view"
    const val EDIT_PROFILE: String = "edit_profile"
    const val PROFILE_SAVE: String = "profile_save"
    const val LOGOUT: String = "logout"

    const val CANCEL_ORDER = "cancel_order"
    const val CANCEL_CONFIRMED: String = "cancel_confirmed"
    /**
     * The value is "order_list", which matches neither the constant name nor
     * PageNameParameter.ORDER_LIST.
     */
    const val ORDERS = "order_list"

    const val LOGIN_ATTEMPT = "login_attempt"
    const val ENTER_OTP = "enter_otp"
    const val LOGIN_SUCCESS = "login_success"
    const val NEW_USER = "new_user"

    const val HOME_FLASH_BANNER_VIEW: String = "home_flash_banner_view"
    const val ON_BOARDING_VIEW = "on_boarding_view"
}
