/*
 * Renders the profile header as a lazy-list item from a user that may be null.
 */
package com.briralor.app.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.ProfileUser

internal class ProfileScreenHeaderItem(private val user: ProfileUser?) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ProfileHeader(
            name = user?.name ?: "User",
            email = user?.email ?: "",
            mobile = user?.mobile,
            isPremium = user?.isPremium == true,
            planName = user?.planName
        )
    }
}
