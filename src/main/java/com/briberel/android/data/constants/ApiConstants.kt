/*
 * Central table of string constants for the HTTP API: query and path parameter names, header names
 * and values, help-page links, and endpoint paths. The private version segments are spliced into
 * some paths through string templates. Other paths spell their version literally, so both forms
 * yield the same kind of text. Several paths contain brace placeholders such as {cart_id} or
 * {ksin}, and these carry the same text as parameter constants declared above them. Some constants
 * hold identical strings under different names, so renaming or editing one path does not change
 * its twin.
 */
package com.briberel.android.data.constants

/**
 * Every member is a const, so templates such as ${API_VERSION_v2} are compile-time constant
 * expressions and resolve to plain literals.
 */
object ApiConstants {
    // API parts
    private const val API_VERSION_v1 = "v1"
    /**
     * The version segments are private; v1 is spliced only into accounts paths, while v2 and v3
     * also build catalog, checkout and orders paths.
     */
    private const val API_VERSION_v2 = "v2"
    private const val API_VERSION_v3 = "v3"

    // values
    const val LOCATION_SEARCH_KEYWORD = "q"
    const val OUTLET_ID = "outlet_id"
    /**
     * CART_ID, CART_LINE_ID, ADDRESS_ID, ORDER_ID and DELIVERY_GROUP_ID equal brace placeholders
     * in the paths below, e.g. {cart_id} in API_URL_CLEAR_CART.
     */
    const val CART_ID = "cart_id"
    const val DELIVERY_GROUP_ID = "delivery_group_id"
    const val CART_LINE_ID = "cart_line_id"
    const val ADDRESS_ID = "address_id"
    const val ORDER_ID = "order_id"
    /**
     * The product identifier goes under the name ksin, matching the {ksin} placeholder in
     * API_URL_PDP and API_URL_VARIANTS.
     */
    const val PRODUCT_ID = "ksin"
    const val FILTER_CODE = "filter_code"
    const val SORT = "sort"
    /**
     * category_id is not the same text as the {category_id_l1} placeholder in
     * API_URL_PRODUCT_LIST; that text is AppConstants.CATEGORY_ID_L1.
     */
    const val CATEGORY_ID = "category_id"
    const val LIMIT = "limit"
    const val PAGE = "page"
    const val NAME = "name"
    const val TYPE = "type"
    /**
     * A name/value pair: the parameter named version carries the fixed value 1.
     */
    const val APP_VERSION_NAME = "version"
    const val APP_VERSION_VALUE = "1"
    const val TERM = "term"
    const val SOURCE = "source"
    const val PAGE_NAME = "page_name"
    const val COLLECTION_NAME = "collection_name"
    const val SEARCH_TERM = "search_term"
    const val LANGUAGE = "language"
    /**
     * Separate names let one request carry both a latitude/longitude pair and a
     * current_latitude/current_longitude pair.
     */
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val CURRENT_LATITUDE = "current_latitude"
    const val CURRENT_LONGITUDE = "current_longitude"
    const val PLACE_ID = "place_id"

    // web pages
    const val FAQ_URL = "https://www.shop.example/faq?hideHeaderFooter=true"
    const val PRIVACY_POLICY = "https://www.shop.example/privacy-policy?hideHeaderFooter=true"
    const val TERMS_AND_CONDITIONS = "https://www.shop.example/terms-and-conditions?hideHeaderFooter=true"


    // application information
    const val API_HEADER_CHANNEL = "channel"
    const val API_HEADER_CHANNEL_VALUE = "AND"
    /**
     * This is a header name only; no value is defined for it here, unlike APP_VERSION_VALUE for
     * the query parameter.
     */
    const val API_APP_VERSION = "x-app-version"

    // unique user info
    const val API_APP_ID = "x-app-id"
    /**
     * x-app-id and x-user-journey-id are header names only; their values are not held in this
     * object.
     */
    const val API_USER_JOURNEY_ID = "x-user-journey-id"

    // authorization info
    const val API_HEADER_AUTHORIZATION = "Authorization"
    /**
     * This is only the scheme word. The standard Authorization form also needs a space and the
     * token, e.g. "Bearer abc".
     */
    const val API_HEADER_AUTHORIZATION_VALUE = "Bearer"

    // URLs
    const val API_URL_OUTLETS = "s/accounts/api/v2/outlets"
    /**
     * Paths carry no host and, in most cases, no leading slash. The segment after s/ names the
     * service (catalog, accounts, authn, checkout), and the segment after api/ is the version.
     */
    const val API_URL_ONBOARDING = "s/catalog/api/v1/get-started"
    const val API_URL_TAXONOMY = "s/catalog/api/v1/taxonomy"
    const val API_URL_PRODUCT_LIST = "s/catalog/api/v1/product-list/{category_id_l1}"
    const val API_URL_PDP = "s/catalog/api/v1/products/{ksin}"
    const val API_URL_VARIANTS = "s/catalog/api/v1/products/{ksin}/pack-list"
    const val API_URL_SEARCH_LIST = "s/catalog/api/v1/search-results"
    const val API_URL_GET_ROUTE_DETAILS = "s/accounts/api/v2/maps/route"
    const val API_URL_REVERSE_GEO_CODE = "s/accounts/api/v2/maps/reverse/fetch"
    /**
     * Autosuggestions use maps version v3, while the other maps paths use v2.
     */
    const val API_URL_GET_AUTOSUGGESTIONS = "s/accounts/api/v3/maps/search"
    const val API_URL_BY_PLACE_API = "s/accounts/api/v2/maps/place"
    const val API_URL_GENERATE_OTP = "s/authn/api/v1/otp-generate"
    const val API_URL_VALIDATE_OTP = "s/authn/api/v2/otp-validate"
    const val API_URL_CATEGORIES_LIST = "s/catalog/api/v1/categories"
    const val API_URL_FETCH_CART = "s/checkout/api/v3/cart"
    /**
     * Resolves to s/checkout/api/v2/cart/detail; the _V3 twin below differs only in its version
     * segment.
     */
    const val API_URL_FETCH_CART_DETAILS = "s/checkout/api/${API_VERSION_v2}/cart/detail"
    const val API_URL_FETCH_CART_DETAILS_V3 = "s/checkout/api/${API_VERSION_v3}/cart/detail"
    const val API_URL_UPDATE_CART_DETAILS_LINE =
        "s/checkout/api/${API_VERSION_v2}/cart/{cart_id}/cart-lines/{cart_line_id}/detail"
    const val API_URL_UPDATE_CART_DETAILS_LINE_V3 =
        "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/cart-lines/{cart_line_id}/detail"
    const val API_URL_UPDATE_MULTI_CART_DETAILS_LINE =
        "s/checkout/api/${API_VERSION_v2}/cart/{cart_id}/cart-lines/detail"
    const val API_URL_UPDATE_MULTI_CART_DETAILS_LINE_V3 =
        "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/cart-lines/detail"
    const val API_URL_CMS_PAGELAYOUT_LIST = "s/catalog/api/${API_VERSION_v2}/cms/page-layout"
    const val API_URL_CMS_BANNER_LIST = "s/catalog/api/${API_VERSION_v2}/cms/banners"
    const val API_URL_CMS_PRODUCTS_LIST = "s/catalog/api/${API_VERSION_v2}/cms/products"
    const val API_URL_CMS_CATEGORIES_LIST = "s/catalog/api/${API_VERSION_v2}/cms/categories"
    const val API_URL_SEARCH_AUTO_SUGGESTION = "s/catalog/api/v1/autosuggestion"
    const val API_URL_TRENDING_SEARCH = "s/catalog/api/v1/trending/search"
    const val API_URL_CMS_BRANDS_LIST = "s/catalog/api/v2/cms/brands"
    const val API_URL_ADDRESS_LIST = "s/accounts/api/${API_VERSION_v2}/addresses"
    const val API_URL_CMS_VALUE_PROPOSITION = "s/catalog/api/${API_VERSION_v2}/cms/value-proposition"
    const val API_URL_CMS_FLASH_INFO = "s/catalog/api/${API_VERSION_v2}/cms/flash-info"
    const val API_URL_GET_CAMPAIGN = "s/accounts/api/v1/campaigns"
    /**
     * Delete paths spell cart_lines with an underscore, whereas the update paths spell cart-lines
     * with a hyphen.
     */
    const val API_URL_DELETE_CART_LINE = "s/checkout/api/v1/cart/{cart_id}/cart_lines/{cart_line_id}"
    const val API_URL_DELETE_CART_LINE_V3 = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/cart_lines/{cart_line_id}"
    /**
     * Despite the missing suffix, this holds the same v3 string as API_URL_UPDATE_CART_LINE_V3.
     */
    const val API_URL_UPDATE_CART_LINE = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/cart-lines/{cart_line_id}"
    const val API_URL_UPDATE_CART_LINE_V3 = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/cart-lines/{cart_line_id}"
    /**
     * Identical to API_URL_ADD_ITEMS_CART_V3, and equal to API_URL_FETCH_CART, which spells v3
     * literally.
     */
    const val API_URL_ADD_ITEMS_CART = "s/checkout/api/${API_VERSION_v3}/cart"
    const val API_URL_ADD_ITEMS_CART_V3 = "s/checkout/api/${API_VERSION_v3}/cart"
    const val API_URL_USER_PREFERENCES = "s/accounts/api/v1/user/preferences"
    const val API_URL_WALLET_BALANCE = "s/checkout/api/v1/wallet/balance"
    const val API_URL_WALLET_TRANSACTIONS = "s/checkout/api/v1/wallet/transactions"
    const val API_URL_LOYALTY_DETAILS = "s/accounts/api/v1/loyalty"
    const val API_URL_LOGOUT = "s/authn/api/v1/logout"
    const val API_URL_LAST_ORDER_DETAILS = "s/accounts/api/v2/orders/last-order-details"
    /**
     * Order list and order detail use v3, while last-order details, cancel, tracking and re-order
     * items use v2.
     */
    const val API_URL_ORDERS = "s/accounts/api/${API_VERSION_v3}/orders"
    const val API_URL_ORDER_DETAILS = "s/accounts/api/${API_VERSION_v3}/orders/{order_id}"
    const val API_URL_CANCEL_ORDER = "s/accounts/api/v2/orders/{order_id}/cancel"
    const val API_URL_ADDRESS_BY_ID = "s/accounts/api/${API_VERSION_v2}/addresses/{address_id}"
    const val API_URL_REORDER_PRODUCTS = "s/accounts/api/${API_VERSION_v2}/orders/re-order-items"
    const val API_URL_RE_ORDER = "s/checkout/api/${API_VERSION_v3}/cart/re-order"
    const val API_URL_ORDER_STATUS = "s/accounts/api/${API_VERSION_v2}/orders/{order_id}/order-tracking"
    const val API_URL_PLACE_ORDER = "s/checkout/api/v3/payment/place-order"
    const val API_URL_PAYMENTS_OPTIONS = "s/checkout/api/v1/payment-options"
    const val API_URL_OUTBOUND_CALL = "s/accounts/api/v2/orders/outbound-call"
    /**
     * Keyed by {delivery_group_id} rather than {order_id}, matching DELIVERY_GROUP_ID.
     */
    const val API_URL_GET_RIDER_LOCATION =
        "s/accounts/api/v2/orders/{delivery_group_id}/rider-tracking"
    const val API_URL_CLEAR_CART = "s/checkout/api/v2/cart/{cart_id}/clear-cart"
    const val API_URL_DELETE_UNSERVICABLE_CART_LINES =
        "s/checkout/api/v2/cart/{cart_id}/remove-cartlines"
    const val API_URL_UPDATE_TOKEN = "s/accounts/api/${API_VERSION_v1}/user/fcm-info"
    const val API_URL_CAMPAIGN_APPLY = "s/accounts/api/${API_VERSION_v1}/campaigns/apply"
    /**
     * This path and the following ones through API_URL_GET_COUPONS_LIST, plus
     * API_URL_GET_MY_PROFILE, start with a slash, unlike most entries.
     */
    const val API_URL_CAMPAIGN_APPLY_IN_CART = "/s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/coupon"
    /**
     * Same text as API_URL_FETCH_CART_DETAILS_V3 apart from the leading slash.
     */
    const val API_URL_ADD_ITEM_TO_CART_AT_CHECKOUT = "/s/checkout/api/${API_VERSION_v3}/cart/detail"
    const val API_URL_REFRESH_CART = "/s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/shipping-address"
    /**
     * This constant, its _V3 twin and API_URL_GET_COUPONS_LIST all share one path string.
     */
    const val API_URL_CAMPAIGN_REMOVE = "/s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/coupons"
    const val API_URL_CAMPAIGN_REMOVE_V3 = "/s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/coupons"
    const val API_URL_GET_COUPONS_LIST = "/s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/coupons"
    const val API_URL_DELETE_UNSERVICABLE_CART_LINES_V3 = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/remove-cartlines"
    /**
     * These are the v3 charge and payment-options paths; their v2 counterparts are API_URL_CHARGES
     * and API_URL_FETCH_PAYMENTS_OPTIONS near the end.
     */
    const val API_URL_CHARGES_V3 = "s/checkout/api/${API_VERSION_v3}/payment/charge"
    const val API_URL_GET_MY_PROFILE = "/s/accounts/api/${API_VERSION_v1}/user/profile"
    const val API_URL_FETCH_PAYMENTS_OPTIONS_V3 = "s/checkout/api/${API_VERSION_v3}/payment-options/fetch"
    const val API_URL_SLOT_SELECTION = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/delivery-slot-modification"
    const val API_URL_PATCH_DELIVERY_SPECIAL_INSTRUCTION = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/special-notes"
    const val API_URL_PATCH_DELIVERY_INSTRUCTIONS = "s/checkout/api/${API_VERSION_v3}/cart/{cart_id}/delivery-instructions"
    const val API_URL_CHARGES = "s/checkout/api/${API_VERSION_v2}/payment/charge"
    const val API_URL_FETCH_PAYMENTS_OPTIONS = "s/checkout/api/${API_VERSION_v2}/payment-options/fetch"
    const val API_URL_RESERVATION = "s/checkout/api/${API_VERSION_v3}/cart/reservation"
    const val API_URL_USER = "s/accounts/api/${API_VERSION_v1}/user"
}
