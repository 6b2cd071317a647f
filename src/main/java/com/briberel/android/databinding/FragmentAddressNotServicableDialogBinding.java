/*
 * Wraps the fragment_address_not_servicable_dialog layout, a ConstraintLayout root with one
 * required ComposeView. inflate produces the view tree and passes its root to bind. bind looks the
 * child up and throws NullPointerException naming it if it is absent; otherwise it builds the pair
 * of root and child held in final fields.
 */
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
    /**
     * Never null once constructed, since the only constructor call follows the null check in bind.
     */
    public final ComposeView addressNotServicableCompose;
    private final ConstraintLayout rootView;

    private FragmentAddressNotServicableDialogBinding(ConstraintLayout rootView, ComposeView addressNotServicableCompose) {
        this.rootView = rootView;
        this.addressNotServicableCompose = addressNotServicableCompose;
    }

    public static FragmentAddressNotServicableDialogBinding bind(View rootView) {
        // Searches beneath rootView for the id; null leads to the exception below rather than a
        // partly filled binding.
        ComposeView addressNotServicableCompose = ViewBindings.findChildViewById(rootView, R.id.addressNotServicableCompose);
        if (addressNotServicableCompose != null) {
            return new FragmentAddressNotServicableDialogBinding((ConstraintLayout) rootView, addressNotServicableCompose);
        }
        // The message joins a fixed prefix with the resource name of the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.addressNotServicableCompose)));
    }

    public static FragmentAddressNotServicableDialogBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent may be null. The result is then detached, and its root
     * layout attributes get no LayoutParams from a parent.
     */
    public static FragmentAddressNotServicableDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_address_not_servicable_dialog, parent, false);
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
