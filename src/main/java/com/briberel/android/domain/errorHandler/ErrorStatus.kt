package com.briberel.android.domain.errorHandler

/**
 * Why the app shows its full-screen error page (the error_type argument of the maintenance
 * destination).
 */
enum class ErrorStatus {
    NETWORK_ERROR,
    APP_FORCE_UPDATE,
    APP_UNDER_MAINTAINENCE,
}
