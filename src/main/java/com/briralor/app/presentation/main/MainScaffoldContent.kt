package com.briralor.app.presentation.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.CommonAppBar
import com.briralor.app.presentation.notification.NotificationUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reading each State's value here subscribes this composable, so the bar redraws when the selected
 * exams, the active exam or the unread count change.
 */
@Composable
fun MainScaffoldContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    navController: NavController,
    showLanguageDialog: MutableState<Boolean>,
    examHeaderViewModel: ExamHeaderViewModel,
    examHeaderState: State<ExamHeaderUiState>,
    notificationState: State<NotificationUiState>
) {
    // Opening the drawer is a suspending animation, so the menu tap launches it in the passed
    // scope instead of calling it directly.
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
            showLanguageDialog.value = true
        },
        onExamSelected = { topic ->
            examHeaderViewModel.setActiveExam(topic)
        },
        onOpenExamSelector = {
            navController.navigate(Screen.ExamSelector.route)
        },
        selectedExams = examHeaderState.value.selectedExams,
        activeExam = examHeaderState.value.activeExam,
        unreadNotifications = notificationState.value.unreadCount
    )
}
