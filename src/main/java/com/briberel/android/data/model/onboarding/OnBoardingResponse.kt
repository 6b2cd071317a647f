/*
 * Naming this list type lets Gson parse a top-level JSON array of onboarding items.
 */
package com.briberel.android.data.model.onboarding

class OnBoardingResponse : ArrayList<OnBoardingResponseItem>()
