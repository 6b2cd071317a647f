/*
 * Closed set of widget identifiers as singletons. Unlike PAGE, it does not override toString, so
 * the default object string applies.
 */
package com.briberel.android.data.model.CMSData

sealed class WIDGET {
    object BANNERS_WIDGET : WIDGET()
    object HOME_PAGE_JUICES_BANNERS_WIDGET : WIDGET()

    object WIDGET_BOTTOM_NAV_GROCERY : WIDGET()
    object WIDGET_BOTTOM_NAV_FRUITS : WIDGET()
    object WIDGET_BOTTOM_NAV_VEGETABLES : WIDGET()
    object WIDGET_TOP_GROCERY_HOME_PAGE : WIDGET()
    object WIDGET_TOP_FNV_HOME : WIDGET()

}
