/*
 * Renders the notice banner as a lazy-list item from the user's signup method, email and mobile,
 * all null when the user is null. Its complete-profile callback opens the edit sheet through the
 * shared flag.
 */
package com.briralor.app.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.briralor.app.data.model.ProfileUser

internal class ProfileScreenSmartNoticeItem(
    private val user: ProfileUser?,
    private val showEditSheet: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SmartNoticeBanner(
            signupMethod = user?.signupMethod,
            email = user?.email,
            mobile = user?.mobile,
            onCompleteProfile = SmartNoticeEditSheetOpener(showEditSheet)
        )
    }
}
