/*
 * Parses raw strings into the CMS sealed-type singletons, with one extension per target type. Each
 * is a when over exact, case-sensitive literals and returns null for anything else, so every
 * caller has to decide what an unknown or misspelled value does.
 */
package com.briberel.android.data.model.CMSData

/**
 * Returns the WIDGET case whose name matches the input literally; lowercase "banners_widget", for
 * instance, yields null.
 */
fun String.toWidget(): WIDGET? {
    return when (this) {
        "WIDGET_TOP_GROCERY_HOME_PAGE" -> WIDGET.WIDGET_TOP_GROCERY_HOME_PAGE
        "WIDGET_BOTTOM_NAV_VEGETABLES" -> WIDGET.WIDGET_BOTTOM_NAV_VEGETABLES
        "HOME_PAGE_JUICES_BANNERS_WIDGET" -> WIDGET.HOME_PAGE_JUICES_BANNERS_WIDGET
        "WIDGET_BOTTOM_NAV_FRUITS" -> WIDGET.WIDGET_BOTTOM_NAV_FRUITS
        "WIDGET_TOP_FNV_HOME" -> WIDGET.WIDGET_TOP_FNV_HOME
        "WIDGET_BOTTOM_NAV_GROCERY" -> WIDGET.WIDGET_BOTTOM_NAV_GROCERY
        "BANNERS_WIDGET" -> WIDGET.BANNERS_WIDGET
        else -> null
    }
}

fun String.toContainerStyles(): CONTAINERS? {
    return when (this) {
        "CC1" -> CONTAINERS.CC1
        "CC2" -> CONTAINERS.CC2
        else -> null
    }
}

/**
 * The literal "STATIC" maps here to FLASH_BANNER_IMAGE_TYPE.STATIC and in toBackgroundType to
 * BACKGROUND_TYPE.STATIC; which one a string becomes depends only on the parser called.
 */
fun String.toFlashBannerImageType(): FLASH_BANNER_IMAGE_TYPE? {
    return when (this) {
        "STATIC" -> FLASH_BANNER_IMAGE_TYPE.STATIC
        "ANIMATED" -> FLASH_BANNER_IMAGE_TYPE.ANIMATED
        else -> null
    }
}

fun String.toComponentsStyles(): COMPONENTS_STYLES? {
    return when (this) {
        "PP1" -> COMPONENTS_STYLES.PP1
        "PP2" -> COMPONENTS_STYLES.PP2
        "PP3" -> COMPONENTS_STYLES.PP3
        else -> null
    }
}

fun String.toComponents(): COMPONENTS? {
    return when (this) {
        "COLLECTION_TOP_GROCERY_HOME_PAGE" -> COMPONENTS.COLLECTION_TOP_GROCERY_HOME_PAGE
        "COLLECTION_BOTTOM_NAV_VEGETABLES" -> COMPONENTS.COLLECTION_BOTTOM_NAV_VEGETABLES
        "HOME_PAGE_JUICES_BANNERS_COLLECTION" -> COMPONENTS.HOME_PAGE_JUICES_BANNERS_COLLECTION
        "COLLECTION_BOTTOM_NAV_FRUITS" -> COMPONENTS.COLLECTION_BOTTOM_NAV_FRUITS
        "COLLECTION_TOP_FNV_HOME_PAGE" -> COMPONENTS.COLLECTION_TOP_FNV_HOME_PAGE
        "COLLECTION_BOTTOM_NAV_GROCERY" -> COMPONENTS.COLLECTION_BOTTOM_NAV_GROCERY
        "HOME_PAGE_BANNERS" -> COMPONENTS.HOME_PAGE_BANNERS
        else -> null
    }
}

/**
 * Both "PRODUCT" and "PRODUCT_LIST" yield API_TYPE.PRODUCT, so the two can't be told apart after
 * parsing.
 */
fun String.toAPIType(): API_TYPE? {
    return when (this) {
        "SINGLE_BANNER" -> API_TYPE.SINGLE_BANNER
        "CATEGORY" -> API_TYPE.CATEGORY
        "BANNER" -> API_TYPE.BANNER
        "BRAND" -> API_TYPE.BRAND
        "PRODUCT" -> API_TYPE.PRODUCT
        "FLASH_INFO" -> API_TYPE.FLASH_INFO
        "PRODUCT_LIST"->API_TYPE.PRODUCT
        else -> null
    }
}

/**
 * Every BACKGROUND_TYPE case has a literal here, so this parse covers the whole sealed class.
 */
fun String.toBackgroundType(): BACKGROUND_TYPE? {
    return when (this) {
        "STATIC" -> BACKGROUND_TYPE.STATIC
        "STATIC_GRADIENT" -> BACKGROUND_TYPE.STATIC_GRADIENT
        "IMAGE" -> BACKGROUND_TYPE.IMAGE
        "DYNAMIC" -> BACKGROUND_TYPE.DYNAMIC
        "DYNAMIC_GRADIENT" -> BACKGROUND_TYPE.DYNAMIC_GRADIENT
        else -> null
    }
}
