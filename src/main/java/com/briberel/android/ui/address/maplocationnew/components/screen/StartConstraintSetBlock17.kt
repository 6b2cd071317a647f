/*
 * Hides one element by setting only its visibility to Gone, with no anchors, through a single
 * shared object instance.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.Visibility

internal object StartConstraintSetBlock17 : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        `$this$constrain`.visibility = Visibility.Gone
    }
}
