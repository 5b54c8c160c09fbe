/*
 * Defines the fixed set of bottom-bar tabs as singleton objects of a sealed class. Each tab ties a
 * route from Screen to an outlined icon, a filled icon used when the tab is selected, and a string
 * resource for its label. The top-level list sets the order in which the tabs appear. The label
 * can only be read inside a composition, because its getter calls stringResource.
 */
package com.briralor.app.presentation.main

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import com.briralor.app.R
import com.briralor.app.navigation.Screen

/**
 * Because the class is sealed and each tab is an object, a when over BottomNavItem can cover all
 * five tabs without an else branch, and tabs compare by identity.
 */
sealed class BottomNavItem(
    val route: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
    @StringRes val labelResId: Int,
    /** Drawn larger in the bottom bar. */
    val hasBoldIcon: Boolean = false
) {
    /** The label text, read from labelResId in the current locale. */
    val label: String
        @Composable get() = stringResource(labelResId)

    /**
     * Home points at Screen.NewHome's route, so any code that matches the current route to a tab
     * must use that value.
     */
    object Home : BottomNavItem(
        route = Screen.NewHome.route,
        icon = Icons.Outlined.Home,
        selectedIcon = Icons.Filled.Home,
        labelResId = R.string.nav_home
    )
    
    object Study : BottomNavItem(
        route = Screen.Study.route,
        icon = Icons.Outlined.MenuBook,
        selectedIcon = Icons.Filled.MenuBook,
        labelResId = R.string.nav_study
    )
    
    object LiveTests : BottomNavItem(
        route = Screen.LiveTests.route,
        icon = Icons.Outlined.LiveTv,
        selectedIcon = Icons.Filled.LiveTv,
        labelResId = R.string.live_tests
    )
    
    object TestSeries : BottomNavItem(
        route = Screen.TestSeries.route,
        icon = Icons.Outlined.Layers,
        selectedIcon = Icons.Filled.Layers,
        labelResId = R.string.test_series
    )
    
    object Profile : BottomNavItem(
        route = Screen.Profile.route,
        icon = Icons.Outlined.Person,
        selectedIcon = Icons.Filled.Person,
        labelResId = R.string.nav_profile
    )
}

/** The bottom bar's tabs, in the order shown. */
val bottomNavItems = listOf(
    BottomNavItem.Home,
    BottomNavItem.Study,
    BottomNavItem.LiveTests,
    BottomNavItem.TestSeries,
    BottomNavItem.Profile
)
