/*
 * A shared, stateless function object that does nothing when invoked.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

private object MapScreenNoOpAction : () -> Unit {
    override fun invoke() {
    }

}
