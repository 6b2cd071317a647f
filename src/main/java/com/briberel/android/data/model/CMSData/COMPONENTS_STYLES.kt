/*
 * Three style cases that toComponentsStyles produces from "PP1", "PP2" and "PP3".
 */
package com.briberel.android.data.model.CMSData

sealed class COMPONENTS_STYLES {
    object PP1 : COMPONENTS_STYLES()
    object PP2 : COMPONENTS_STYLES()
    object PP3 : COMPONENTS_STYLES()
}
