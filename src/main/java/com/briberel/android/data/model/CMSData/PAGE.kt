/*
 * Closed set of page identifiers whose toString gives each singleton's simple class name, for
 * example "HOME_PAGE_V3".
 */
package com.briberel.android.data.model.CMSData

sealed class PAGE {
    object HOME_PAGE_V2 : PAGE()
    object HOME_PAGE_V3 : PAGE()
    object PAGE_BOTTOM_NAV_FRUITS_AND_VEGETABLES_V2 : PAGE()
    object PAGE_BOTTOM_NAV_GROCERY_V2 : PAGE()

    override fun toString(): String {
        return this.javaClass.simpleName
    }
}
