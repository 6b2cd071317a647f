/*
 * Gives typed access to the order-status screen: a ConstraintLayout root holding one ComposeView.
 * inflate loads R.layout.fragment_order_status and passes the result to bind. bind looks up the
 * ComposeView by ID, throws a NullPointerException naming it when absent, and otherwise wraps both
 * views. getRoot returns the ConstraintLayout for a host to display.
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

public final class FragmentOrderStatusBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderStatusComposeView;

   private FragmentOrderStatusBinding(ConstraintLayout rootView, ComposeView orderStatusComposeView) {
      super();
      this.rootView = rootView;
      this.orderStatusComposeView = orderStatusComposeView;
   }

   public static FragmentOrderStatusBinding bind(View rootView) {
      // Only one ID is required, so a single null check decides between the error and the binding.
      ComposeView orderStatusComposeView = ViewBindings.findChildViewById(rootView, R.id.orderStatusComposeView);
      if (orderStatusComposeView == null) {
         String resourceName = rootView.getResources().getResourceName(R.id.orderStatusComposeView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The cast requires the layout's root to be a ConstraintLayout; any other root type
         // throws ClassCastException.
         return new FragmentOrderStatusBinding((ConstraintLayout)rootView, orderStatusComposeView);
      }
   }

   public static FragmentOrderStatusBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is false so that the returned View is the layout root; addView below attaches it
      // when asked and needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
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
