/*
 * Exposes the order-confirmation screen as a ViewBinding over a ConstraintLayout root and one
 * ComposeView. inflate loads R.layout.fragment_order_confirmation and passes the tree to bind.
 * bind returns a binding only when the ComposeView is found by ID; otherwise it throws a
 * NullPointerException that names the missing resource.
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

public final class FragmentOrderConfirmationBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderConfirmationView;

   private FragmentOrderConfirmationBinding(ConstraintLayout rootView, ComposeView orderConfirmationView) {
      super();
      this.rootView = rootView;
      this.orderConfirmationView = orderConfirmationView;
   }

   public static FragmentOrderConfirmationBinding bind(View rootView) {
      // The lookup searches below rootView, so a root that itself carries this ID does not count
      // as a match.
      ComposeView orderConfirmationView = ViewBindings.findChildViewById(rootView, R.id.orderConfirmationView);
      if (orderConfirmationView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.orderConfirmationView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a ConstraintLayout; another root type throws
         // ClassCastException.
         return new FragmentOrderConfirmationBinding((ConstraintLayout)rootView, orderConfirmationView);
      }
   }

   public static FragmentOrderConfirmationBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentOrderConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent, if any, only shapes the root's layout params at this step. addView below
      // performs the attach, so attachToParent true with a null parent fails there.
      View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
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
