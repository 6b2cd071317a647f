/*
 * Measures and places the row's children by handing the constraints, layout direction, fixed
 * ConstraintSet and optimization level to a Measurer, then letting the same Measurer place them.
 * Intrinsic sizes fall through to MeasurePolicy's default implementations.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.unit.Constraints

internal class DeliveryModeItemMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSet, private val optimizationLevel: Int) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult { 
        // Reading the state here makes this measure pass observe writes from
        // DeliveryModeItemContent; the value itself is unused.
        val contentTracker = contentTracker.value
        val size = measurer.measure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel
        )
        // The reported size is exactly what the Measurer computed for these constraints.
        return layout(size.width, size.height)
        {
            // Placement uses the positions stored by the preceding measure call, so it relies on
            // measure having run first with the same measurables.
            measurer.performLayout(this, measurables)
        }
    }
    
    /**
     * This and the three overrides below only delegate to super.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int { 
        return super.minIntrinsicHeight(measurables, width)
    }
    
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int { 
        return super.minIntrinsicWidth(measurables, height)
    }
    
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int { 
        return super.maxIntrinsicHeight(measurables, width)
    }
    
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int { 
        return super.maxIntrinsicWidth(measurables, height)
    }
}
