/*
 * Builds the navigation drawer as one scrolling column. It has a coloured header with the user's
 * initial, name, email and premium state, then a titled group per section, then a logout item.
 * Each tap launches drawerState.close() in the passed scope and acts at once, without waiting for
 * the close animation to finish. Item routes go through navigateToTab and the premium button
 * navigates directly. Items with no route raise the update dialog through the callback.
 */
package com.briralor.app.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawer: the user's header, the menu sections and logout. Every choice closes the drawer; an
 * item without a route opens the update dialog.
 */
@Composable
fun MainDrawerContent(
    isPremium: Boolean,
    userName: String?,
    userEmail: String?,
    sections: List<DrawerSection>,
    currentRoute: String?,
    scope: CoroutineScope,
    drawerState: DrawerState,
    showUpdateDialog: (Boolean) -> Unit,
    navController: NavController,
    onLogout: () -> Unit
) {
    // A null name falls back to the default string resource, so the header always has a name line.
    val name = userName ?: stringResource(R.string.user_default)
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(primaryBlue)
                .padding(20.dp)
        ) {
            Box(
                modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                // The avatar shows the name's first character in upper case; an empty name leaves
                // the circle blank.
                Text(name.take(1).uppercase(), color = primaryBlue, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(12.dp))
            Text(name, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The email line is left out when the email is null.
            userEmail?.let { Text(it, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp) }
            Spacer(Modifier.height(8.dp))
            if (isPremium) {
                Text(stringResource(R.string.premium_member), color = Color(0xFFFFD54F), fontWeight = FontWeight.Bold, fontSize = 13.sp)
            } else {
                // Users without premium get the Go Premium button instead. launchSingleTop keeps
                // repeated taps from stacking more than one subscription screen on top.
                TextButton(
                    onClick = {
                        scope.launch { drawerState.close() }
                        navController.navigate(Screen.Subscription.route) { launchSingleTop = true }
                    },
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(Color.White)
                ) {
                    Text(stringResource(R.string.go_premium), color = primaryBlue, fontWeight = FontWeight.Bold)
                }
            }
        }
        // Sections and their items are drawn in list order, each section under its muted title.
        sections.forEach { section ->
            Text(
                section.title,
                color = textMuted,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 28.dp, top = 16.dp, bottom = 4.dp)
            )
            // An item is selected only when it has a route equal to the current one, so an item
            // without a route never highlights, even while currentRoute is null.
            section.items.forEach { item ->
                NavigationDrawerItem(
                    label = { Text(item.label) },
                    icon = { Icon(item.icon, contentDescription = null) },
                    selected = item.route != null && item.route == currentRoute,
                    badge = item.badge?.let { badge ->
                        {
                            // Drawn only for items with a badge string; otherwise the badge slot
                            // is null and the item shows no badge.
                            Text(
                                badge,
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(item.badgeColor)
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    },
                    onClick = {
                        scope.launch { drawerState.close() }
                        val route = item.route
                        if (route == null) {
                            // An item without a route only asks for the update dialog. Tapping the
                            // item of the current route just closes the drawer.
                            showUpdateDialog(true)
                        } else if (route != currentRoute) {
                            // As the bottom bar does, so that its Home tab pops back to Home
                            // instead of restoring this screen saved above it.
                            navController.navigateToTab(route)
                        }
                    },
                    modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding)
                )
            }
        }
        // Logout sits after all sections and is never selected. It calls onLogout right after
        // starting the close.
        NavigationDrawerItem(
            label = { Text(stringResource(R.string.logout)) },
            icon = { Icon(Icons.AutoMirrored.Outlined.Logout, contentDescription = null) },
            selected = false,
            onClick = {
                scope.launch { drawerState.close() }
                onLogout()
            },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding).padding(top = 8.dp)
        )
        // Leaves space below the logout item at the end of the scroll.
        Spacer(Modifier.height(16.dp))
    }
}
