/*
 * Binds the refer-and-earn screen: a ConstraintLayout root holding two ComposeViews and a
 * CardView. inflate builds R.layout.fragment_refer_and_earn, can add it to a parent, and passes it
 * to bind. bind looks up mainComposeView, toolbarView and toolbarViewCard in order and throws a
 * NullPointerException naming the first that is absent. Otherwise it returns a holder whose fields
 * never change.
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

public final class FragmentReferAndEarnBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ComposeView mainComposeView;
   public final ComposeView toolbarView;
   public final CardView toolbarViewCard;

   private FragmentReferAndEarnBinding(ConstraintLayout rootView, ComposeView mainComposeView, ComposeView toolbarView, CardView toolbarViewCard) {
      super();
      this.rootView = rootView;
      this.mainComposeView = mainComposeView;
      this.toolbarView = toolbarView;
      this.toolbarViewCard = toolbarViewCard;
   }

   public static FragmentReferAndEarnBinding bind(View rootView) {
      // id always holds the ID being searched. For example, if mainComposeView is missing, the
      // nested checks are skipped and the message names R.id.mainComposeView, even when the other
      // two views are also absent.
      int id = R.id.mainComposeView;
      ComposeView mainComposeView = ViewBindings.findChildViewById(rootView, R.id.mainComposeView);
      if (mainComposeView != null) {
         id = R.id.toolbarView;
         ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
         if (toolbarView != null) {
            id = R.id.toolbarViewCard;
            CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
            if (toolbarViewCard != null) {
               // The cast requires the layout's root to be a ConstraintLayout; any other type
               // throws ClassCastException.
               return new FragmentReferAndEarnBinding((ConstraintLayout)rootView, mainComposeView, toolbarView, toolbarViewCard);
            }
         }
      }

      // getResourceName converts the integer id to a package:id/entry string so the error says
      // which view was not found.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentReferAndEarnBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentReferAndEarnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so a non-null parent only supplies the root's layout
      // params. addView below does the attach when asked, and a null parent with attachToParent
      // true fails there.
      View root = inflater.inflate(R.layout.fragment_refer_and_earn, parent, false);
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
