/*
 * Implements FailureListener by passing each exception it receives straight to a static
 * handleFailure call, keeping no state.
 */
package com.briberel.android.ui.login.components;

import tasks.FailureListener;

public final class PhoneHintFailureListener implements FailureListener {
    @Override
    public final void onFailure(Exception exc) {
        PhoneDialogKt$PhoneDialog$getPhoneNumberHint$1.handleFailure(exc);
    }
}
