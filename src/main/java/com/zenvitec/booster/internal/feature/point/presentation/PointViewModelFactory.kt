/*
 * Creates a PointViewModel for the ViewModelProvider, passing in the FetchPoint use case and the
 * user id injected under the UserId qualifier. The factory is scoped to the component annotated
 * with UserScope.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope
import javax.inject.Inject

@UserScope
internal class PointViewModelFactory @Inject constructor(
    private val fetchPoint: FetchPoint,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of PointViewModel, such as ViewModel itself.
        // Any unrelated class throws.
        if (!modelClass.isAssignableFrom(PointViewModel::class.java)) {
            throw IllegalArgumentException()
        }
        @Suppress("UNCHECKED_CAST")
        return PointViewModel(fetchPoint, userId) as T
    }
}
