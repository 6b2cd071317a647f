/*
 * Hilt_EditProfileFragment casts its component to this type to inject an EditProfileFragment.
 */
package com.briberel.android.ui.editProfile.fragment;

public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
