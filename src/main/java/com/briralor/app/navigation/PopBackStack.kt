/*
 * Back callback that pops the top destination; a false result from popBackStack is ignored.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class PopBackStack(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
