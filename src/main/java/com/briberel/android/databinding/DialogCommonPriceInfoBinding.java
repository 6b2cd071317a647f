/*
 * Inflates dialog_common_price_info and binds its one required view, commonInfoView. The root is
 * inflated detached and attached only when attachToParent is true, and bind either returns a
 * binding or throws naming the absent id.
 */
package com.briberel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.android.R;

/**
 * Binding for dialog_common_price_info: a ConstraintLayout root and its one ComposeView, commonInfoView.
 */
public final class DialogCommonPriceInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView commonInfoView;

    private DialogCommonPriceInfoBinding(ConstraintLayout rootView, ComposeView commonInfoView) {
        this.rootView = rootView;
        this.commonInfoView = commonInfoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCommonPriceInfoBinding inflate(LayoutInflater inflater) {
        // Gives no parent and false, so the inflated root stays detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static DialogCommonPriceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_price_info, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonPriceInfoBinding bind(View rootView) {
        int id = R.id.commonInfoView;
        // Assigning the lookup to a ComposeView casts it, so a view of another type under this id
        // throws ClassCastException here.
        ComposeView commonInfoView = ViewBindings.findChildViewById(rootView, id);
        if (commonInfoView != null) {
            // Casting the root assumes that dialog_common_price_info's root is a ConstraintLayout.
            return new DialogCommonPriceInfoBinding((ConstraintLayout) rootView, commonInfoView);
        }
        // Runs only when commonInfoView was not found. The message uses its id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
