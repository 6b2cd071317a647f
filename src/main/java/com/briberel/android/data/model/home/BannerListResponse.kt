/*
 * A named ArrayList type that fixes its element type to BannerListResponseItem.
 */
package com.briberel.android.data.model.home

class BannerListResponse : ArrayList<BannerListResponseItem>()
