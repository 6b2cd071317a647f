/*
 * Places the image reference: b links the receiver between c.d and c.f, and a links it between c.e
 * and c.g, with every offset 0.0f.
 */
package com.briberel.android.ui.commondialog.components

import kotlin.jvm.internal.Lambda
import l1.f_2

internal object ProductImageStartConstraints : Lambda<Unit>(1), (f_2) -> Unit {
    override operator fun invoke(`$this$constrainAs`: f_2) {
        val component1 = `$this$constrainAs`.c
        f_2.b(`$this$constrainAs`, component1.d, component1.f, 0.0f, 0.0f, 124)
        f_2.a(`$this$constrainAs`, component1.e, component1.g, 0.0f, 0.0f, 0.0f, 124)
    }
}
