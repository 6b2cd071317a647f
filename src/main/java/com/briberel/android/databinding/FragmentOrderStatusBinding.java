package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * Binding for fragment_order_status. Its only required child is orderStatusComposeView.
 */
public final class FragmentOrderStatusBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderStatusComposeView;

   private FragmentOrderStatusBinding(ConstraintLayout rootView, ComposeView orderStatusComposeView) {
      super();
      this.rootView = rootView;
      this.orderStatusComposeView = orderStatusComposeView;
   }

   public static FragmentOrderStatusBinding bind(View view) {
      ComposeView orderStatusComposeView = (ComposeView)ViewBindings.findChildViewById(view, R.id.orderStatusComposeView);
      // A missing child fails at bind time with its resource name, never later through a null
      // field.
      if (orderStatusComposeView == null) {
         String resourceName = view.getResources().getResourceName(R.id.orderStatusComposeView);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root must be a ConstraintLayout, or this cast throws.
         return new FragmentOrderStatusBinding((ConstraintLayout)view, orderStatusComposeView);
      }
   }

   public static FragmentOrderStatusBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static FragmentOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach stays false so the inflated root, not parent, is bound.
      View view = inflater.inflate(R.layout.fragment_order_status, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
