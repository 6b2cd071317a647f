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

/**
 * linearLayoutCompat2 and rootView hold the same ConstraintLayout object, so changes through
 * either field affect the same view.
 */
public final class FragmentNewCartBinding implements ViewBinding {
    public final View bottomSheetBackground;
    public final ComposeView cartView;
    public final ConstraintLayout linearLayoutCompat2;
    public final ComposeView paymentView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentNewCartBinding(ConstraintLayout constraintLayout, View view, ComposeView composeView, ConstraintLayout constraintLayout2, ComposeView composeView2, ComposeView composeView3, CardView cardView) {
        this.rootView = constraintLayout;
        this.bottomSheetBackground = view;
        this.cartView = composeView;
        this.linearLayoutCompat2 = constraintLayout2;
        this.paymentView = composeView2;
        this.toolbarView = composeView3;
        this.toolbarViewCard = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNewCartBinding bind(View view) {
        int i = R.id.bottomSheetBackground;
        // Kept as a plain View without a cast, so any view type with this id passes; only absence
        // fails.
        View bottomSheetBackground = ViewBindings.findChildViewById(view, R.id.bottomSheetBackground);
        if (bottomSheetBackground != null) {
            i = R.id.cartView;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.cartView);
            if (composeView != null) {
                // the root layout itself is linearLayoutCompat2
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // The root cast above runs before paymentView is looked up. A root that is not a
                // ConstraintLayout throws ClassCastException even if later views are also missing.
                // linearLayoutCompat2 gets no lookup, so it never triggers the missing-view error.
                i = R.id.paymentView;
                ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.paymentView);
                if (composeView2 != null) {
                    i = R.id.toolbarView;
                    ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
                    if (composeView3 != null) {
                        i = R.id.toolbarViewCard;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                        if (cardView != null) {
                            // constraintLayout is passed twice: once as the root and once as
                            // linearLayoutCompat2.
                            return new FragmentNewCartBinding(constraintLayout, bottomSheetBackground, composeView, constraintLayout, composeView2, composeView3, cardView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentNewCartBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentNewCartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches the view. It is added only when z is true, which requires a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_new_cart, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
