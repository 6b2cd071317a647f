/*
 * Binds the fragment_cart layout, exposing its ConstraintLayout root, a plain View
 * bottomSheetBackground, four ComposeViews and the CardView toolbarViewCard. bind walks six
 * required children in a fixed order through nested null checks, tracking the id being looked up
 * so a failure names the first absent child. The root is also exposed as linearLayoutCompat2. Both
 * inflate overloads end in bind, so a built instance always has every field non-null.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentCartBinding implements ViewBinding {
    /**
     * Typed as View, so any widget with this id satisfies the lookup.
     */
    public final View bottomSheetBackground;
    public final ComposeView cartView;
    /**
     * The same object as rootView and as the result of getRoot.
     */
    public final ConstraintLayout linearLayoutCompat2;
    public final ComposeView lottieView;
    public final ComposeView paymentView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentCartBinding(ConstraintLayout rootView, View bottomSheetBackground, ComposeView cartView, ConstraintLayout linearLayoutCompat2, ComposeView lottieView, ComposeView paymentView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.bottomSheetBackground = bottomSheetBackground;
        this.cartView = cartView;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.lottieView = lottieView;
        this.paymentView = paymentView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    public static FragmentCartBinding bind(View rootView) {
        // The checks run in this order: bottomSheetBackground, cartView, lottieView, paymentView,
        // toolbarView, toolbarViewCard. If the first four resolve and toolbarView does not,
        // missingId is toolbarView at the throw.
        int missingId = R.id.bottomSheetBackground;
        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.bottomSheetBackground);
        if (backgroundView != null) {
            missingId = R.id.cartView;
            ComposeView cartView = ViewBindings.findChildViewById(rootView, R.id.cartView);
            if (cartView != null) {
                // The root cast sits between the cartView and lottieView checks. A wrong root type
                // throws ClassCastException only once the first two children are found; if either
                // is absent, the missing-view exception comes first.
                ConstraintLayout linearLayoutCompat2 = (ConstraintLayout) rootView;
                missingId = R.id.lottieView;
                ComposeView lottieView = ViewBindings.findChildViewById(rootView, R.id.lottieView);
                if (lottieView != null) {
                    missingId = R.id.paymentView;
                    ComposeView paymentView = ViewBindings.findChildViewById(rootView, R.id.paymentView);
                    if (paymentView != null) {
                        missingId = R.id.toolbarView;
                        ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
                        if (toolbarView != null) {
                            missingId = R.id.toolbarViewCard;
                            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                            if (toolbarViewCard != null) {
                                // linearLayoutCompat2 fills both the root and linearLayoutCompat2
                                // slots. Three ComposeView parameters sit side by side, so a
                                // swapped argument still compiles but lands in the wrong field.
                                return new FragmentCartBinding(linearLayoutCompat2, backgroundView, cartView, linearLayoutCompat2, lottieView, paymentView, toolbarView, toolbarViewCard);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the recorded id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind gets the layout root itself.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
