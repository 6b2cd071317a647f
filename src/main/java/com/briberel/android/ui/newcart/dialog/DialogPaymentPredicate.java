/*
 * Adapts a ConstraintBlock into a java.util.function.Predicate. Its test runs one of two static
 * DialogPaymentSelection checks, chosen by the mode fixed at construction. and, negate and or
 * build composites through the Predicate$_CC defaults.
 */
package com.briberel.android.ui.newcart.dialog;

import payment.ConstraintBlock;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

// Selects one of two DialogPaymentSelection checks depending on mode.
public final class DialogPaymentPredicate implements Predicate {

    /**
     * Zero selects testFirstPredicate; every other value, for example 1 or -1, selects
     * testSecondPredicate.
     */
    public final int mode;
    /**
     * Passed unchanged as the first argument to whichever check test runs.
     */
    public final ConstraintBlock target;

    public DialogPaymentPredicate(ConstraintBlock constraintBlock, int mode) {
        this.mode = mode;
        this.target = constraintBlock;
    }

    /**
     * Both branches make the same call, so the composite built here does not vary with mode;
     * negate and or behave the same way.
     */
    public final Predicate and(java.util.function.Predicate predicate) {
        switch (mode) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public final java.util.function.Predicate negate() {
        switch (mode) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(java.util.function.Predicate predicate) {
        switch (mode) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    /**
     * Nothing is cached: each call re-reads mode and target and forwards obj untouched to the
     * selected check.
     */
    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                return DialogPaymentSelection.testFirstPredicate(this.target, obj);
            default:
                return DialogPaymentSelection.testSecondPredicate(this.target, obj);
        }
    }
}
