/*
 * Two container cases that toContainerStyles produces from "CC1" and "CC2".
 */
package com.briberel.android.data.model.CMSData

sealed class CONTAINERS {
    object CC1 : CONTAINERS()
    object CC2 : CONTAINERS()
}
