/*
 * Adapts a tile source's host renderer to a three-argument component callback: each call shifts
 * column and row by fixed offsets, constrains them against a packed offset, then renders.
 */
package render

import component.ComponentRenderer
import component.ConstraintBlock
import constraint.ConstraintHelperDefault
import constraint.CoordinateCodec
import kotlin.jvm.internal.Lambda
import tile.TileSource

class TileComponentRenderer(
    @JvmField val owner: TileSource,
    @JvmField val packedOffset: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int,
    @JvmField val variant: Int
) : Lambda<Any?>(3), ComponentRenderer<Int, Int, ConstraintBlock, Any?> {
    // Both variants produce the same result.
    override fun invoke(c: Int, r: Int, block: ConstraintBlock): Any? {
        return when (variant) {
            // Offsets are added before constraining, so limits apply to shifted coordinates; for
            // example c=2 with offsetX=3 constrains 5.
            0 -> owner.host.render(CoordinateCodec.constrainX(packedOffset, c + offsetX), CoordinateCodec.constrainY(packedOffset, r + offsetY), ConstraintHelperDefault, block)
            else -> owner.host.render(CoordinateCodec.constrainX(packedOffset, c + offsetX), CoordinateCodec.constrainY(packedOffset, r + offsetY), ConstraintHelperDefault, block)
        }
    }
}
