/*
 * Stand-in for Stetho (com.facebook.stetho:stetho), which the build's repository does not serve.
 * Stetho is a debug bridge to Chrome DevTools; nothing here connects to it, so starting it does
 * nothing. Only the member the app calls is declared.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    /** Would open the DevTools bridge for this process; there is none here. */
    public static void initializeWithDefaults(Context context) {
    }
}
