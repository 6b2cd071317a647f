/*
 * Wraps the order-cancel screen's view tree in typed fields: a ConstraintLayout root, two
 * ComposeViews and a CardView. inflate builds the tree from R.layout.fragment_order_cancel, can
 * add it to a parent, and then passes it to bind. bind looks up each required child by ID in a
 * fixed order and stops at the first one absent. It then throws a NullPointerException naming that
 * view. The resulting object only holds references into that one tree and never changes them.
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

public final class FragmentOrderCancelBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView orderCancelView;
   public final ComposeView toolbarView;
   public final CardView toolbarViewCard;

   private FragmentOrderCancelBinding(ConstraintLayout rootView, ComposeView orderCancelView, ComposeView toolbarView, CardView toolbarViewCard) {
      super();
      this.rootView = rootView;
      this.orderCancelView = orderCancelView;
      this.toolbarView = toolbarView;
      this.toolbarViewCard = toolbarViewCard;
   }

   public static FragmentOrderCancelBinding bind(View rootView) {
      // id always holds the ID now being looked up, so when a lookup returns null the message
      // names that view. For example, if orderCancelView is found but toolbarView is not, id is
      // R.id.toolbarView when control reaches the throw.
      int id = R.id.orderCancelView;
      ComposeView orderCancelView = ViewBindings.findChildViewById(rootView, R.id.orderCancelView);
      if (orderCancelView != null) {
         id = R.id.toolbarView;
         ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
         if (toolbarView != null) {
            id = R.id.toolbarViewCard;
            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
               // The cast requires the layout's root to be a ConstraintLayout; any other root type
               // throws ClassCastException here.
               return new FragmentOrderCancelBinding((ConstraintLayout)rootView, orderCancelView, toolbarView, toolbarViewCard);
            }
         }
      }

      // getResourceName turns the integer id into a readable name of the form package:id/entry, so
      // the exception says which view is missing.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentOrderCancelBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentOrderCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so a non-null parent only supplies the root's layout
      // params. Attaching, when requested, is done by addView below, and that needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.fragment_order_cancel, parent, false);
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
