package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentAddressNotServicableDialogBinding implements ViewBinding {
    public final ComposeView addressNotServicableCompose;
    private final ConstraintLayout rootView;

    private FragmentAddressNotServicableDialogBinding(ConstraintLayout constraintLayout, ComposeView composeView) {
        this.rootView = constraintLayout;
        this.addressNotServicableCompose = composeView;
    }

    /**
     * Requires a ConstraintLayout root holding addressNotServicableCompose. Either failure throws,
     * and no partial binding is ever returned.
     */
    public static FragmentAddressNotServicableDialogBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.addressNotServicableCompose);
        if (composeView != null) {
            return new FragmentAddressNotServicableDialogBinding((ConstraintLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.addressNotServicableCompose)));
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static FragmentAddressNotServicableDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * With attachToParent false, viewGroup may be null. The result is then detached, and its root
     * layout attributes get no LayoutParams from a parent.
     */
    public static FragmentAddressNotServicableDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_address_not_servicable_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
