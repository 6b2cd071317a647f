/*
 * Binds the order-cancel-confirm screen, a ConstraintLayout root with one required ComposeView, as
 * a ViewBinding. inflate creates the tree from R.layout.fragment_order_cancel_confirm and then
 * routes it through bind. bind finds the ComposeView by ID and throws a NullPointerException
 * carrying the resource name if it is missing.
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

public final class FragmentOrderCancelConfirmBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderCancelConfirmView;

   private FragmentOrderCancelConfirmBinding(ConstraintLayout rootView, ComposeView orderCancelConfirmView) {
      super();
      this.rootView = rootView;
      this.orderCancelConfirmView = orderCancelConfirmView;
   }

   public static FragmentOrderCancelConfirmBinding bind(View rootView) {
      // There is only one required child, so no running id is kept; a null result goes straight to
      // the error branch.
      ComposeView orderCancelConfirmView = ViewBindings.findChildViewById(rootView, R.id.orderCancelConfirmView);
      if (orderCancelConfirmView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.orderCancelConfirmView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new FragmentOrderCancelConfirmBinding((ConstraintLayout)rootView, orderCancelConfirmView);
      }
   }

   public static FragmentOrderCancelConfirmBinding inflate(LayoutInflater inflater) {
      // With no parent, the root's layout_ attributes from the XML are not turned into
      // LayoutParams until some container adds the view.
      return inflate(inflater, null, false);
   }

   public static FragmentOrderCancelConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is false here even when attachToParent is true, because the view is added by hand
      // below; that path needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_order_cancel_confirm, parent, false);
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
