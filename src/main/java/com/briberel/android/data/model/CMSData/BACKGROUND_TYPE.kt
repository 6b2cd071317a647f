/*
 * A closed set of background cases produced by toBackgroundType; each case is a stateless
 * singleton.
 */
package com.briberel.android.data.model.CMSData

sealed class BACKGROUND_TYPE {
    object STATIC : BACKGROUND_TYPE()
    object STATIC_GRADIENT : BACKGROUND_TYPE()
    object IMAGE : BACKGROUND_TYPE()
    object DYNAMIC : BACKGROUND_TYPE()
    object DYNAMIC_GRADIENT : BACKGROUND_TYPE()
}
