/*
 * Builds the app's main shell: a modal navigation drawer wrapped around a Scaffold with a top bar,
 * a bottom navigation bar and the caller's content, plus a language dialog and an update dialog
 * drawn on top. The current back stack entry drives everything route-based: drawer highlighting,
 * bottom bar selection, tab clicks and exam header reloads all read it. Dialog visibility lives in
 * remembered flags here, and the drawer and top bar change those flags only through setter lambdas
 * passed down to them. Bottom bar clicks go through navigateToTab, which pops back to the graph's
 * start destination, saving and later restoring each tab's stack.
 */
package com.briralor.app.presentation.main

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Headset
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.Work
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.briralor.app.R
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.AppUpdateDialog
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.notification.NotificationViewModel
import com.briralor.app.util.AppUpdateManager
import com.briralor.app.util.ConnectivityObserver
import com.briralor.app.util.LocaleHelper
import com.briralor.app.util.NetworkConnectivityObserver

/**
 * Both view models default to hiltViewModel(), so tests or previews can pass their own instead.
 * content receives the Scaffold's inner padding through MainContent, together with the
 * connectivity status.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold(
    navController: NavController,
    userName: String?,
    userEmail: String?,
    isPremium: Boolean,
    onLogout: () -> Unit,
    notificationViewModel: NotificationViewModel = hiltViewModel(),
    examHeaderViewModel: ExamHeaderViewModel = hiltViewModel(),
    content: @Composable (PaddingValues) -> Unit
) {
    // One drawer state is shared by the drawer sheet and the top bar, so either can open or close
    // the same drawer. It starts closed on first composition.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // This scope is passed with drawerState to the top bar and the drawer content. It is cancelled
    // when MainScaffold leaves composition, so any work launched in it stops with this screen.
    val scope = rememberCoroutineScope()
    // Reading this State through the delegate makes MainScaffold recompose on every navigation.
    // The bottom bar and currentRoute below both read it.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null while the back stack is empty. Every route check in this function is an exact
    // string comparison against it.
    val currentRoute = backStackEntry?.destination?.route
    val notificationUiState by notificationViewModel.uiState.collectAsState()
    // Loaded each time this screen is composed: the notifications screen marks reads on its own
    // view model, and coming back composes this screen again, so the badge follows those reads.
    LaunchedEffect(notificationViewModel) { notificationViewModel.loadNotifications() }

    // Reload exam headers whenever an exam-related route is shown.
    val examHeaderUiState by examHeaderViewModel.uiState.collectAsState()
    // Keyed on currentRoute, the effect restarts on every route change but loads only for three
    // routes. For example, Dashboard to Profile loads twice, and Dashboard to TestSeries and back
    // also loads again on return.
    LaunchedEffect(currentRoute) {
        if (currentRoute == Screen.NewHome.route || currentRoute == Screen.Profile.route || currentRoute == Screen.Dashboard.route) {
            examHeaderViewModel.loadExams()
        }
    }

    // This context is passed to LocaleHelper and the connectivity observer, and cast to an
    // Activity below for recreation.
    val context = LocalContext.current
    // The top bar sets this flag through onShowLanguageDialog, and the dialog's own actions clear
    // it.
    var showLanguageDialog by remember { mutableStateOf(false) }
    // The stored language is read only once, because remember has no key. After a choice, activity
    // recreation composes this screen again and reads the new value.
    var currentLanguage by remember { mutableStateOf(LocaleHelper.getLanguage(context)) }

    // The drawer sets this flag through its showUpdateDialog lambda, for example from the item
    // that has no route.
    var showUpdateDialog by remember { mutableStateOf(false) }
    // The manager is remembered, so the same instance outlives each update dialog; the dismiss
    // handler resets that same instance.
    val appUpdateManager = remember { AppUpdateManager() }
    // The observer is created once, using the first composition's context.
    val connectivityObserver = remember { NetworkConnectivityObserver(context) }
    // Until the observer's flow emits, status reads Available. The flow is remembered, so a
    // recomposition does not restart its collection.
    val status by remember { connectivityObserver.observe() }.collectAsState(initial = ConnectivityObserver.Status.Available)
    // If the context is not an Activity, this is null. The language rows then still store the
    // choice but skip recreate, so the visible text stays in the old language until the screen is
    // rebuilt some other way.
    val activity = context as? Activity

    // These labels are resolved here, in composable scope, because stringResource cannot be called
    // inside the plain listOf below. They follow the locale active when this activity was created.
    val menuMain = stringResource(R.string.menu_main)
    val menuPracticeZone = stringResource(R.string.menu_practice_zone)
    val menuLearning = stringResource(R.string.menu_learning)
    val menuAccount = stringResource(R.string.menu_account)
    val dashboard = stringResource(R.string.dashboard)
    val testSeries = stringResource(R.string.test_series)
    val liveTests = stringResource(R.string.live_tests)
    val practice = stringResource(R.string.practice)
    val menuPreviousYearPapers = stringResource(R.string.menu_previous_year_papers)
    val menuAttemptedTests = stringResource(R.string.menu_attempted_tests)
    val menuCourses = stringResource(R.string.menu_courses)
    val studyZone = stringResource(R.string.study_zone)
    val currentAffairs = stringResource(R.string.current_affairs)
    val jobAlerts = stringResource(R.string.job_alerts)
    val analytics = stringResource(R.string.analytics)
    val profile = stringResource(R.string.profile)
    val menuReferEarn = stringResource(R.string.menu_refer_earn)
    val subscription = stringResource(R.string.subscription)
    val menuHelpSupport = stringResource(R.string.menu_help_support)
    val badgeLive = stringResource(R.string.badge_live)
    val badgeNew = stringResource(R.string.badge_new)

    // The list is rebuilt on every recomposition: four sections, whose items carry an icon, a
    // label, an optional route and an optional badge. The update item's null route is the case the
    // drawer turns into showing the update dialog.
    val sections = listOf(
        DrawerSection(
            title = menuMain,
            items = listOf(
                DrawerMenuItem(Icons.Outlined.Home, dashboard, Screen.Dashboard.route)
            )
        ),
        DrawerSection(
            title = menuPracticeZone,
            items = listOf(
                DrawerMenuItem(Icons.Outlined.Layers, testSeries, Screen.TestSeries.route),
                DrawerMenuItem(Icons.Outlined.LiveTv, liveTests, Screen.LiveTests.route, badge = badgeLive),
                DrawerMenuItem(Icons.Outlined.Bolt, practice, Screen.Practice.route),
                DrawerMenuItem(Icons.Outlined.DateRange, "Daily Quiz", Screen.DailyQuiz.route),
                DrawerMenuItem(Icons.Outlined.History, menuPreviousYearPapers, Screen.PYQ.route),
                DrawerMenuItem(Icons.Outlined.CheckCircle, menuAttemptedTests, Screen.Attempted.route),
            )
        ),
        DrawerSection(
            title = menuLearning,
            items = listOf(
                DrawerMenuItem(Icons.Outlined.School, menuCourses, Screen.Courses.route),
                DrawerMenuItem(Icons.Outlined.MenuBook, studyZone, Screen.Study.route),
                DrawerMenuItem(Icons.Outlined.Newspaper, currentAffairs, Screen.CurrentAffairs.route),
                DrawerMenuItem(Icons.Outlined.Work, jobAlerts, Screen.JobAlerts.route),
                DrawerMenuItem(Icons.Outlined.Analytics, analytics, Screen.Analytics.route)
            )
        ),
        DrawerSection(
            title = menuAccount,
            items = listOf(
                DrawerMenuItem(Icons.Outlined.Person, profile, Screen.Profile.route),
                DrawerMenuItem(Icons.Outlined.CardGiftcard, menuReferEarn, Screen.Referral.route, badge = badgeNew, badgeColor = accentGreen),
                DrawerMenuItem(Icons.Outlined.Star, subscription, Screen.Subscription.route),
                DrawerMenuItem(Icons.Outlined.Headset, menuHelpSupport, Screen.Support.route),
                // No route: selecting this item opens the update dialog
                DrawerMenuItem(Icons.Outlined.SystemUpdate, "Check for Updates", null)
            )
        )
    )

    // The drawer wraps the whole Scaffold, so when open it slides over both the top bar and the
    // bottom bar.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.width(300.dp),
                drawerContainerColor = MaterialTheme.colorScheme.surface,
            ) {
                // The drawer receives sections and currentRoute to mark the active row. It does
                // not own the update dialog flag; it can only set it through the lambda.
                MainDrawerContent(
                    isPremium = isPremium,
                    userName = userName,
                    userEmail = userEmail,
                    sections = sections,
                    currentRoute = currentRoute,
                    scope = scope,
                    drawerState = drawerState,
                    showUpdateDialog = {
                        showUpdateDialog = it
                    },
                    navController = navController,
                    onLogout = onLogout,
                )
            }
        }
    ) {
        // Scaffold lays out top bar, bottom bar and content; the content receives the resulting padding.
        Scaffold(
            topBar = {
                MainTopBar(
                    scope = scope,
                    drawerState = drawerState,
                    navController = navController,
                    onShowLanguageDialog = { show ->
                        showLanguageDialog = show
                    },
                    examHeaderViewModel,
                    examHeaderUiState,
                    notificationUiState,
                )
            },
            bottomBar = {
                NavigationBar(
                    containerColor = Color(0xFFF0EFFB),
                    tonalElevation = 0.dp
                ) {
                    // isSelected checks the destination's hierarchy, meaning the destination
                    // itself and its parent graphs. So a tab stays selected while a screen nested
                    // under its route is shown; `== true` makes a missing entry unselected.
                    bottomNavItems.forEach { item ->
                        val isSelected = backStackEntry?.destination?.hierarchy?.any { it.route == item.route } == true

                        NavigationBarItem(
                            icon = {
                                if (item.hasBoldIcon) {
                                    // Items flagged hasBoldIcon get a 26dp icon instead of 22dp.
                                    // Colours switch on isSelected in both branches.
                                    Icon(
                                        if (isSelected) item.selectedIcon else item.icon, contentDescription = item.label,
                                        modifier = Modifier.size(26.dp),
                                        tint = if (isSelected) Color(0xFF1A1A2E) else Color(0xFF555577)
                                    )
                                } else {
                                    Icon(
                                        if (isSelected) item.selectedIcon else item.icon, contentDescription = item.label,
                                        modifier = Modifier.size(22.dp),
                                        tint = if (isSelected) Color(0xFF1A1A2E) else Color(0xFF555577)
                                    )
                                }
                            },
                            label = {
                                Text(
                                    item.label,
                                    fontSize = if (isSelected) 11.sp else 10.sp,
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                    color = if (isSelected) Color(0xFF1A1A2E) else Color(0xFF555577),
                                    maxLines = 1
                                )
                            },
                            selected = isSelected,
                            onClick = {
                                if (item.route != currentRoute) {
                                    // The guard compares against the exact current route, so
                                    // tapping the active tab does nothing. Tapping a tab whose
                                    // nested screen is showing still navigates, and restoreState
                                    // then brings back that tab's saved stack.
                                    navController.navigateToTab(item.route)
                                }
                            },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = Color(0xFF1A1A2E),
                                unselectedIconColor = Color(0xFF555577),
                                indicatorColor = Color.Transparent,
                                selectedTextColor = Color(0xFF1A1A2E),
                                unselectedTextColor = Color(0xFF555577)
                            )
                        )
                    }
                }
            },
            content = { paddingValues ->
                MainContent(
                    content = content,
                    status = status,
                    paddingValues = paddingValues,
                )
            }
        )
    }

    // Language Selection Dialog
    if (showLanguageDialog) {
        // Dismissing, or pressing OK, closes the dialog without changing the language. Only
        // choosing a row applies one.
        AlertDialog(
            onDismissRequest = { showLanguageDialog = false },
            title = { Text(stringResource(R.string.select_language)) },
            text = {
                Column {
                    // The row and its RadioButton run the same four steps. Tapping the radio
                    // button is handled by its own onClick, so both handlers are needed for either
                    // tap to apply the choice.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (currentLanguage == "en") primaryBlue.copy(alpha = 0.1f) else Color.Transparent)
                            .clickable {
                                // The steps run in this order: update the local selection, hand
                                // the code to LocaleHelper, close the dialog, then recreate the
                                // activity so new resources load. Recreate comes last, because it
                                // tears down this composition.
                                currentLanguage = "en"
                                LocaleHelper.setLanguage(context, "en")
                                showLanguageDialog = false
                                // When activity is null, this call is skipped.
                                activity?.recreate()
                            }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This repeats the row's steps for taps that land on the radio button
                        // itself.
                        RadioButton(
                            selected = currentLanguage == "en",
                            onClick = {
                                currentLanguage = "en"
                                LocaleHelper.setLanguage(context, "en")
                                showLanguageDialog = false
                                activity?.recreate()
                            }
                        )
                        Spacer(Modifier.width(12.dp))
                        // The bold label mirrors the tinted background, both keyed on
                        // currentLanguage being "en".
                        Text(stringResource(R.string.english), fontWeight = if (currentLanguage == "en") FontWeight.Bold else FontWeight.Normal)
                    }
                    Spacer(Modifier.height(8.dp))
                    // This row mirrors the English row, with "hi" in every comparison and call.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (currentLanguage == "hi") primaryBlue.copy(alpha = 0.1f) else Color.Transparent)
                            .clickable {
                                currentLanguage = "hi"
                                LocaleHelper.setLanguage(context, "hi")
                                showLanguageDialog = false
                                activity?.recreate()
                            }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Like the English radio button, this duplicates the row's handler for
                        // taps on the button itself.
                        RadioButton(
                            selected = currentLanguage == "hi",
                            onClick = {
                                currentLanguage = "hi"
                                LocaleHelper.setLanguage(context, "hi")
                                showLanguageDialog = false
                                activity?.recreate()
                            }
                        )
                        Spacer(Modifier.width(12.dp))
                        // The label turns bold when "hi" is the current selection.
                        Text(stringResource(R.string.hindi_full), fontWeight = if (currentLanguage == "hi") FontWeight.Bold else FontWeight.Normal)
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { showLanguageDialog = false }) {
                    // OK only hides the dialog. A language is applied only by choosing one of the
                    // rows.
                    Text(stringResource(R.string.ok))
                }
            }
        )
    }
    // The dialog uses the remembered manager. Dismissing it hides the dialog first and then calls
    // reset on that same instance, which is kept for the next time the dialog opens.
    if (showUpdateDialog) {
        AppUpdateDialog(
            updateManager = appUpdateManager,
            onDismiss = {
                showUpdateDialog = false
                appUpdateManager.reset()
            }
        )
    }
}

/** Opens [route] as a tab of the bottom bar; the drawer's rows open their screens the same way. */
internal fun NavController.navigateToTab(route: String) {
    // Navigation runs in this order: pop back to the start destination while saving the popped
    // entries' state, skip pushing a duplicate if the route is already on top, and restore any
    // state saved earlier for this route. For example, with a stack of Start, A, A-detail,
    // navigating to B leaves Start, B; navigating back to A later restores A-detail.
    navigate(route) {
        // findStartDestination follows nested graphs down to the real start destination. The start
        // destination itself is not popped, because inclusive defaults to false.
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
