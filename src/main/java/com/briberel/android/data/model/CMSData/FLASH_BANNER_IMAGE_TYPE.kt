/*
 * Two image cases that toFlashBannerImageType parses from "STATIC" and "ANIMATED".
 */
package com.briberel.android.data.model.CMSData

sealed class FLASH_BANNER_IMAGE_TYPE {
    object STATIC : FLASH_BANNER_IMAGE_TYPE()
    object ANIMATED : FLASH_BANNER_IMAGE_TYPE()
}
