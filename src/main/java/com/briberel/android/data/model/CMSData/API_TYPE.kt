/*
 * A closed set of singleton cases produced by toAPIType; a when over it can be exhaustive without
 * an else branch.
 */
package com.briberel.android.data.model.CMSData

sealed class API_TYPE {
    object SINGLE_BANNER : API_TYPE()
    object CATEGORY : API_TYPE()
    object BANNER : API_TYPE()
    object BRAND : API_TYPE()
    object PRODUCT : API_TYPE()
    object FLASH_INFO : API_TYPE()
}
