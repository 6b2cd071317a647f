/*
 * Holds the reply to a preferences post, whose success flag may be absent.
 */
package com.briberel.android.data.model.preferences

data class PostUserPreferencesResponse(
    val success: Boolean?
)
