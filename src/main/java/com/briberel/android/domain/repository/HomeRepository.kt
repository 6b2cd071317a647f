/*
 * Forwards home-screen and CMS content requests to ApiInterface, one call per method, and returns
 * each response unchanged. Most calls take an outletId plus a name or page and a language, all as
 * Strings. Parameter order varies between methods, so the compiler cannot catch swapped arguments,
 * and passing them by name avoids mix-ups.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.categories.CategoriesListResponse
import com.briberel.android.data.model.home.CMSBannerListResponse
import com.briberel.android.data.model.home.CMSBrandListResponse
import com.briberel.android.data.model.home.CMSCategoriesResponse
import com.briberel.android.data.model.home.CMSFlashBannerResponse
import com.briberel.android.data.model.home.CMSPageResponse
import com.briberel.android.data.model.home.CMSProductListResponseX
import com.briberel.android.data.model.home.LastOrderResponse
import com.briberel.android.data.model.home.ValuePropositionResponse
import com.briberel.android.domain.services.ApiInterface

class HomeRepository(private val apiInterface: ApiInterface) {

    /*
   ***Get the list of Categories
    */
    suspend fun getCategoriesList(
        outletId: String,
        type: String,
        language: String
    ): CategoriesListResponse {
        return apiInterface.getCategoriesList(outletId,type,language)
    }

    /*
    ***Get the Last Order Details
     */
    suspend fun getLastOrder() : LastOrderResponse{
        // The only call here with no outlet or language argument.
        return apiInterface.getLastOrderDetails()
    }

    /*
    ***Get the Flash Banner Details
     */
    suspend fun getCMSFlashBannerInfo(
        outletId: String,
        name: String,
        language: String
    ): CMSFlashBannerResponse {
        return apiInterface.getCMSFlashBannerInfo(outletId, name, language)
    }

    /*
    ***Get Value Propositions
     */
    suspend fun getCMSValueProposition(
        outletId: String,
        language: String,)
    : ValuePropositionResponse{
        return apiInterface.getCMSValueProposition(outletId,language)
    }

    /**
     * Fetches the page layout
     */
    suspend fun getCMSPageLayoutResponse(pageName : String, outletId : String) : CMSPageResponse{
        // The argument order is swapped on the way through: this method takes (pageName, outletId)
        // but passes (outletId, pageName). For example, getCMSPageLayoutResponse("HOME", "42")
        // sends "42" first.
        return apiInterface.getCMSPageLayoutResponse(outletId,pageName)
    }

    /**
     * Fetches the banners list
     */
    suspend fun getCMSBannersList(outletId : String, name : String, language : String) : CMSBannerListResponse{
        return apiInterface.getCMSBannersList(outletId,name,language)
    }

    /**
     * Fetches the products list
     */
    suspend fun getCMSProductsList(pageName : String, outletId : String, language : String)
    : CMSProductListResponseX{
        // Here pageName leads and is forwarded in the order received, unlike the page layout call
        // above.
        return apiInterface.getCMSProductsList(pageName,outletId,language)
    }

    /**
     * Fetches the brands list
     */
    suspend fun getCMSBrandsList(name : String, language : String, outletId : String)
    : CMSBrandListResponse{
        // Brands and categories take (name, language, outletId), while banners and flash banners
        // take outletId first; each is forwarded in the order it was received.
        return apiInterface.getCMSBrandsList(name,language,outletId)
    }

    /**
     * Fetches the categories list
     */
    suspend fun getCMSCategoriesList(name : String, language : String, outletId : String)
    : CMSCategoriesResponse{
        return apiInterface.getCMSCategoriesList(name,language,outletId)
    }
}
