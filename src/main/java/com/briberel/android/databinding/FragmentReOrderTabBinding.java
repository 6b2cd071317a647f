/*
 * Binds the reorder tab, a ConstraintLayout root with two ComposeViews and a CardView. inflate
 * loads R.layout.fragment_re_order_tab, can add it to a parent, and passes it to bind. bind checks
 * reorderView, toolbarView and toolbarViewCard in that order, and throws a NullPointerException
 * for the first one missing. When all three are found, the views are held in final fields. getRoot
 * returns the ConstraintLayout.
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

public final class FragmentReOrderTabBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView reorderView;
   public final ComposeView toolbarView;
   public final CardView toolbarViewCard;

   private FragmentReOrderTabBinding(ConstraintLayout rootView, ComposeView reorderView, ComposeView toolbarView, CardView toolbarViewCard) {
      super();
      this.rootView = rootView;
      this.reorderView = reorderView;
      this.toolbarView = toolbarView;
      this.toolbarViewCard = toolbarViewCard;
   }

   public static FragmentReOrderTabBinding bind(View rootView) {
      // id is updated before each lookup, so it always names the view whose search failed. For
      // example, with reorderView and toolbarView present but toolbarViewCard absent, id is
      // R.id.toolbarViewCard at the throw.
      int id = R.id.reorderView;
      ComposeView reorderView = ViewBindings.findChildViewById(rootView, R.id.reorderView);
      if (reorderView != null) {
         id = R.id.toolbarView;
         ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
         if (toolbarView != null) {
            id = R.id.toolbarViewCard;
            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
               // The cast requires the layout's root to be a ConstraintLayout; another root type
               // throws ClassCastException.
               return new FragmentReOrderTabBinding((ConstraintLayout)rootView, reorderView, toolbarView, toolbarViewCard);
            }
         }
      }

      // Any of the three null checks lands here; getResourceName turns id into a package:id/entry
      // name for the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentReOrderTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentReOrderTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is false so that the layout root itself is returned. addView below attaches it when
      // asked and needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_re_order_tab, parent, false);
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
