/*
 * Shared app-wide constants. They cover price and order-total type codes, filter and display keys,
 * Firebase flag key names, broadcast action names, cart-line and order status codes, and payment
 * modes. CATEGORY_ID_L1 has the same text as a path placeholder in ApiConstants, so the two must
 * change together.
 */
package com.briberel.android.data.constants

object AppConstants {
    const val MRP = "MRP"
    const val TYPE_FRESH = "FRESH"
    const val TYPE_GROCERY = "GROCERY"
    const val FONT_SCALE = 0.70f
    const val OUT_OF_STOCK = "OUT_OF_STOCK"
    const val EMPTY_STRING = ""
    const val SLOT_NOT_AVAILABLE = "SLOT_NOT_AVAILABLE"
    const val UPDATE_APP_REQUEST_CODE = 111
    const val NO_PREVIEW = "https://services.shop.example/media/v1/static/images/product-placeholder.png"

    // order constants
    const val SAVINGS_TOTAL = "SAVINGS_TOTAL"
    const val PRICE_INCL_TAX = "PRICE_INCL_TAX"
    const val PAYABLE_AMOUNT_TOTAL = "PAYABLE_AMOUNT_TOTAL"
    const val ITEM_TOTAL = "ITEM_TOTAL"
    const val PACKING_TOTAL = "PACKING_TOTAL"
    const val SHIPPING_TOTAL = "SHIPPING_TOTAL"
    const val GRAND_TOTAL = "GRAND_TOTAL"
    const val REFUND_TOTAL = "REFUND_TOTAL"
    const val LOYALTY_EARNED = "LOYALTY_EARNED"
    const val LOYALTY_USED = "LOYALTY_USED"

    /**
     * The request codes 111, 124 and 125 are all distinct, so a result callback can tell these
     * requests apart.
     */
    const val RC_FINE_LOCATION_PERM = 124
    const val RC_COARSE_LOCATION_PERM = 125

    // Filter type
    const val INVENTORY = "INVENTORY"
    const val DISPLAY_MODE = "displayMode"
    /**
     * Same text as the {category_id_l1} placeholder in ApiConstants.API_URL_PRODUCT_LIST.
     */
    const val CATEGORY_ID_L1 = "category_id_l1"

    //Firebase
    const val FIREBASE_ENABLE_MAINTENANCE_MODE = "enable_maintenance_mode"
    const val FIREBASE_FORCE_UPDATE_APP = "force_update_app"
    const val FIREBASE_ENABLE_USER_REVIEW = "force_user_review"
    const val FIREBASE_APP_MINIMUM_VERSION = "app_minimum_version"
    const val FIREBASE_ENABLE_PAY_NOW_BUTTON = "enable_pay_now_button"
    const val FIREBASE_ENABLE_REFER_AND_EARN = "enable_refer_and_earn"
    const val FIREBASE_ENABLE_LOYALTY = "enable_loyalty_point"
    const val FIREBASE_ENABLE_OSM_ZOOM = "enable_osm_zoom_direct"
    const val FIREBASE_RIDER_LOCATION_POLLING_INTERVAL = "rider_location_polling_interval"

    const val GLOBAL_ERROR_MESSAGE = "Something went wrong. Please try again after sometime."
    const val SOMETHING_WENT_WRONG = "Something went wrong"

    //Broadcast
    const val BROADCAST_ACTION_FIREBASE_TOKEN = "com.briberel.android.fcm.token"
    const val BROADCAST_DATA_FIREBASE_TOKEN = "release-prod-token"
    const val BROADCAST_ACTION_ORDER_STATUS_UPDATED = "com.briberel.android.order.status.updated"
    const val BROADCAST_ORDER_STATUS_NOTIFICATION_DATA = "order_status_data"

    const val CART_LINE_STATUS_INSUFFICIENT_STOCK = "INSUFFICIENT_STOCK"
    const val CART_LINE_STATUS_STOCK_NOT_AVAILABLE = "STOCK_NOT_AVAILABLE"
    const val CART_LINE_STATUS_ITEM_NOT_AVAILABLE = "ITEM_NOT_AVAILABLE"
    const val CART_LINE_STATUS_PURCHASE_CONSTRAINT_MISMATCH = "PURCHASE_CONSTRAINT_MISMATCH"
    const val CART_LINE_STATUS_CART_SLOT_NOT_AVAILABLE = "CART_SLOT_NOT_AVAILABLE"
    const val CART_MAX_LIMIT_ALERT_TYPE ="MAX_QUANTITY_EXCEEDED"

    // order statuses
    const val PAYMENT_PENDING = "PAYMENT_PENDING"
    const val NEW_ORDER = "NEW_ORDER"
    const val ORDER_DELIVERED = "DELIVERED"
    const val ORDER_CANCELLED = "CANCELLED"

    // payment modes
    const val PAYMENT_MODE_COD = "PAY-ON-DELIVERY"
    const val PAYMENT_MODE_ONLINE = "ONLINE"
}
