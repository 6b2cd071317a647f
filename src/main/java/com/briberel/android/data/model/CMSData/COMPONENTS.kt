/*
 * A closed set of collection identifiers that toComponents produces from the matching literal
 * string; as sealed objects, the cases compare by identity and a when over them can be exhaustive.
 */
package com.briberel.android.data.model.CMSData

sealed class COMPONENTS {
    object COLLECTION_TOP_GROCERY_HOME_PAGE : COMPONENTS()
    object COLLECTION_BOTTOM_NAV_VEGETABLES : COMPONENTS()
    object HOME_PAGE_JUICES_BANNERS_COLLECTION : COMPONENTS()
    object COLLECTION_BOTTOM_NAV_FRUITS : COMPONENTS()
    object COLLECTION_TOP_FNV_HOME_PAGE : COMPONENTS()
    object COLLECTION_BOTTOM_NAV_GROCERY : COMPONENTS()
    object HOME_PAGE_BANNERS : COMPONENTS()
}
