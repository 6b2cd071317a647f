/*
 * Routes animator start, end and cancel callbacks to a target chosen by kind, so one listener
 * class serves bottom sheets, side sheets, action bar overlays, tint updates, translation resets,
 * pulses and plain callbacks. The view-taking constructor uses kind 4, forwarding all three
 * callbacks to the hooks. Start and cancel fall back to the adapter's default for kinds they do
 * not list, but onAnimationEnd's else branch treats every unlisted kind, such as 9, as an overlay
 * reset.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.ui2.AnimationHooks
import app.motion.Finishable
import app.drawable.TintTarget
import app.callback.Function0
import app.tint.TintEntry
import app.offset.TranslationTarget
import app.pulse.AnimatorPulse
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior

// Shared animator listener; kind selects how target is handled.
class SwitchAnimationListener(val kind: Int, val target: Any) : AnimatorListenerAdapter() {

    constructor(hooks: AnimationHooks, view: View) : this(4, hooks)

    override fun onAnimationCancel(animator: Animator?) {
        when (kind) {
            4 -> (target as AnimationHooks).onCancel()
            // Cancel clears the same two overlay fields as the end branch, so an interrupted
            // animation leaves the same state as a finished one.
            9 -> {
                val behavior = target as ActionBarOverlayLayout
                behavior.x = false
                behavior.V = null
            }
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator?) {
        when (kind) {
            0 -> (target as HideBottomViewOnScrollBehavior<*>).h = null
            1 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.J(5)
                // Re-lays out the behavior's view only if the weak reference is set and still
                // holds a view.
                val wr = behavior.U
                if (wr != null && wr.get() != null) (behavior.U.get() as View).requestLayout()
            }
            2 -> {
                (target as Finishable).finish()
                // Detaching after finish keeps a later run of the same animator from calling
                // finish again.
                animator!!.removeListener(this)
            }
            3 -> {
                val tintTarget = target as TintTarget
                // Iterating a copy lets the callbacks list change during setTintList without
                // disturbing the loop; entries without a tint list are skipped.
                ArrayList(tintTarget.callbacks).forEach { entry ->
                    val tintList = (entry as TintEntry).checkBox.N ?: return@forEach
                    tintTarget.setTintList(tintList)
                }
            }
            4 -> (target as AnimationHooks).onEnd()
            5 -> {
                val translationTarget = target as TranslationTarget
                // Zeroes both the view's translation and the stored progress so the next run
                // starts from rest.
                translationTarget.view.setTranslationY(0.0f)
                translationTarget.setProgress(0.0f)
            }
            6 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.w(5)
                val wr = behavior.p
                // Same guard as the bottom sheet branch: layout is requested only while the
                // referenced view is still alive.
                if (wr != null && wr.get() != null) (behavior.p.get() as View).requestLayout()
            }
            7 -> {
                super.onAnimationEnd(animator)
                (target as Function0).invoke()
            }
            8 -> {
                (target as AnimatorPulse).reset()
                target.animator.start()
            }
            else -> {
                val behavior = target as ActionBarOverlayLayout
                behavior.V = null
                behavior.x = false
            }
        }
    }

    override fun onAnimationStart(animator: Animator?) {
        when (kind) {
            3 -> {
                val tintTarget = target as TintTarget
                ArrayList(tintTarget.callbacks).forEach { entry ->
                    val state = (entry as TintEntry).checkBox
                    val tintList = state.N ?: return@forEach
                    // Resolves each entry's color for its current state, falling back to the
                    // list's default color; the end callback applies the whole tint list instead.
                    tintTarget.setTint(tintList.getColorForState(state.R, tintList.defaultColor))
                }
            }
            4 -> (target as AnimationHooks).onStart()
            else -> super.onAnimationStart(animator)
        }
    }
}
