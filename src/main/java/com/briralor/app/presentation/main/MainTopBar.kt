/*
 * Wires the shared app bar to the rest of the main screen: search, notifications and the exam
 * selector each navigate to their route, the translate action asks the caller to show the language
 * dialog, and picking an exam passes the topic to the view model as the active exam. The bar's
 * displayed exams and unread badge come straight from the two UI states.
 */
package com.briralor.app.presentation.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.CommonAppBar
import com.briralor.app.presentation.notification.NotificationUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller reads the states it passes, so the bar redraws when the selected exams, the active
 * exam or the unread count change.
 */
@Composable
fun MainTopBar(
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    onShowLanguageDialog: (Boolean) -> Unit,
    examHeaderViewModel: ExamHeaderViewModel,
    examHeaderUiState: ExamHeaderUiState,
    notificationUiState: NotificationUiState
) {
    // drawerState.open() is a suspend call that animates the drawer, so the click handler launches
    // it in the caller's scope instead of calling it directly.
    CommonAppBar(
        onMenuClick = {
            scope.launch { drawerState.open() }
        },
        onSearchClick = {
            navController.navigate(Screen.Search.route)
        },
        onNotificationClick = {
            navController.navigate(Screen.Notification.route)
        },
        onTranslateClick = {
            onShowLanguageDialog(true)
        },
        onExamSelected = { topic ->
            examHeaderViewModel.setActiveExam(topic)
        },
        onOpenExamSelector = {
            navController.navigate(Screen.ExamSelector.route)
        },
        selectedExams = examHeaderUiState.selectedExams,
        activeExam = examHeaderUiState.activeExam,
        unreadNotifications = notificationUiState.unreadCount
    )
}
