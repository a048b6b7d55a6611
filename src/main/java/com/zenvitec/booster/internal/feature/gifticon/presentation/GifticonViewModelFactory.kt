/*
 * Builds GifticonViewModel for a ViewModelProvider and passes along the injected use cases and
 * user id. The factory is bound to the user scope by injection.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandThemeColor
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class GifticonViewModelFactory @Inject constructor(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandThemeColor: FetchBrandThemeColor,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts GifticonViewModel or any supertype of it, such as ViewModel;
        // any other requested class falls through to the exception.
        if (modelClass.isAssignableFrom(GifticonViewModel::class.java)) {
            return GifticonViewModel(fetchGifticons, publishGifticon, fetchBrandThemeColor, userId) as T
        }
        throw IllegalArgumentException()
    }
}
