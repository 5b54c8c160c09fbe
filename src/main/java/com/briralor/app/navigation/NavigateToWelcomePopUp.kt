/*
 * Navigation options that pop the back stack up to and including Welcome, so Back cannot return to
 * Welcome if it was present.
 */
package com.briralor.app.navigation

import androidx.navigation.NavOptionsBuilder

internal object NavigateToWelcomePopUp : ((NavOptionsBuilder) -> Unit) {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Screen.Welcome.route, PopUpToInclusive)
    }
}
