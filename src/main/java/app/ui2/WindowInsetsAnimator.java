/*
 * Listens for window insets on a view and, when inset values change after layout, runs a 160 ms
 * animation between the previous and new values. lastInsets holds the baseline. Each call compares
 * the nine inset type bits, picks an interpolator, computes per-side bounds, wires a ValueAnimator
 * to update and end listeners, and posts a case-0 TaskRunner to start it. Every path returns the
 * result of InsetsUtils.consumeInsets.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import j$.util.Objects;

import graphics.InsetValues;
import animation.InsetsAnimatorListener;
import layout.InsetsBounds;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener {

    public final InsetsCallback delegate;
    /**
     * Baseline for comparison; it is replaced on every path except the two early returns taken
     * when the view's listener already holds these insets or no type changed.
     */
    public InsetsSnapshot lastInsets;

    public WindowInsetsAnimator(View view, InsetsCallback delegate) {
        this.delegate = delegate;

        InsetsSnapshot initialInsets = ViewInsets.getInsets(view);
        if (initialInsets != null) {
            // The builder is chosen by SDK level: 30 and up, 29, or the base builder for older
            // versions.
            this.lastInsets = (Build.VERSION.SDK_INT >=
                    30 ? new Api30Builder(initialInsets) : Build.VERSION.SDK_INT >=
                    29 ? new Api29Builder(initialInsets) : new BaseBuilder(initialInsets))
                    .build();
        } else {
            this.lastInsets = null;
        }
    }


    @Override
    public WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        boolean bottomGrew = false;
        // Before the first layout there is nothing on screen to animate, so the insets are only
        // recorded.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsSnapshot.of(view, windowInsets);
            return InsetsUtils.consumeInsets(view, windowInsets);
        }

        InsetsSnapshot insetsSnapshot = InsetsSnapshot.of(view, windowInsets);

        if (this.lastInsets == null) {
            this.lastInsets = ViewInsets.getInsets(view);
        }

        if (this.lastInsets == null) {
            this.lastInsets = insetsSnapshot;
            return InsetsUtils.consumeInsets(view, windowInsets);
        }

        final InsetsCallback listener = InsetsUtils.getListener(view);
        // Nothing is animated when the view's listener already holds exactly these insets.
        if (listener != null && Objects.equals(listener.insets, windowInsets)) {
            return InsetsUtils.consumeInsets(view, windowInsets);
        }

        // Collect the bit of every inset type (1 to 256) whose values changed
        int deferredInsetTypes = 0;
        // ss takes the nine values 1, 2, 4, ... 256; if only types 1 and 8 changed, the mask is 9.
        for (int ss = 1;
             ss <= 256; ss <<= 1) {
            if (!insetsSnapshot.values.get(ss).equals(this.lastInsets.values.get(ss))) {
                deferredInsetTypes |= ss;
            }
        }

        if (deferredInsetTypes == 0) {
            return InsetsUtils.consumeInsets(view, windowInsets);
        }

        InsetsSnapshot prevInsets = this.lastInsets;
        Interpolator interpolator;
        // When type 8 changed, a growing bottom inset uses DECELERATE and an equal or shrinking
        // one uses ACCELERATE; if bit 8 is not set, the interpolator is LINEAR. A bottom going
        // from 0 to 800 gives DECELERATE.
        if ((deferredInsetTypes & 8) != 0) {
            InsetValues cur = insetsSnapshot.values.get(8);
            InsetValues prev = prevInsets.values.get(8);
            if (cur.bottom > prev.bottom) {
                bottomGrew = true;
            }

            interpolator = bottomGrew ?
                    InsetsUtils.DECELERATE :
                    InsetsUtils.ACCELERATE;
        } else {
            interpolator = InsetsUtils.LINEAR;
        }

        long duration = 160;
        InsetsAnimation insetsAnimation = new InsetsAnimation(deferredInsetTypes, interpolator, duration);
        // The fraction starts at 0, and the animator copies the controller's duration so both last
        // 160 ms.
        insetsAnimation.controller.setFraction(0.0f);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(insetsAnimation.controller.getDuration());

        // The combined mask is passed here, so the values cover every changed type together.
        InsetValues currentValues = insetsSnapshot.values.get(deferredInsetTypes);
        InsetValues previousValues = prevInsets.values.get(deferredInsetTypes);
        // Each side gets the smaller and larger of the old and new values; a bottom going from 0
        // to 800 gives a lower bound of 0 and an upper bound of 800.
        InsetValues lowerBound = InsetValues.of(
                Math.min(currentValues.left, previousValues.left),
                Math.min(currentValues.top, previousValues.top),
                Math.min(currentValues.right, previousValues.right),
                Math.min(currentValues.bottom, previousValues.bottom));

        InsetValues upperBound = InsetValues.of(
                Math.max(currentValues.left, previousValues.left),
                Math.max(currentValues.top, previousValues.top),
                Math.max(currentValues.right, previousValues.right),
                Math.max(currentValues.bottom, previousValues.bottom));


        InsetsBounds bounds = new InsetsBounds(lowerBound, 7, upperBound);

        InsetsUtils.applyAnimation(view, insetsAnimation, windowInsets, false);

        animator.addUpdateListener(new InsetsUpdateListener(insetsAnimation, insetsSnapshot, prevInsets, deferredInsetTypes, view));

        animator.addListener(new InsetsAnimatorListener(insetsAnimation, view));

        // The start is handed to PostHelper.post as a case-0 TaskRunner instead of being run here.
        PostHelper.post(view, new TaskRunner(view, insetsAnimation, bounds, animator, 0/* startAnimation */));

        // The new snapshot becomes the baseline right away, before the animation has run.
        this.lastInsets = insetsSnapshot;
        return InsetsUtils.consumeInsets(view, windowInsets);
    }
}
