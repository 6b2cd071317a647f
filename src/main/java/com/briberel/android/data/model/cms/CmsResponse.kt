package com.briberel.android.data.model.cms

import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource

/** The cart screen's fetched cart, as the cart item list receives it. */
typealias CmsResponse = Resource<NewCartDetailsV3Response>
