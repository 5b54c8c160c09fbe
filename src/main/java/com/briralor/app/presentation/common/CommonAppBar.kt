/*
 * Renders the Material 3 top bar used by the main screens and turns its taps into the caller's
 * callbacks. It holds no app data of its own. The title shows activeExam's name and opens a
 * dropdown. The dropdown lists selectedExams, ticks the active one, and ends with an entry that
 * hands off to onOpenExamSelector. Choosing an exam only reports it through onExamSelected, so the
 * title and tick change only when the caller passes a new activeExam. The only state kept here is
 * whether the dropdown is open, and unreadNotifications drives the badge on the notification
 * button.
 */
package com.briralor.app.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.briralor.app.R
import com.briralor.app.data.model.Category

/**
 * The top bar of the main screens: drawer menu, the active exam with a menu of the user's exams,
 * search, language and notifications with the unread count.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonAppBar(
    onMenuClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNotificationClick: () -> Unit,
    onTranslateClick: () -> Unit,
    onExamSelected: (Category) -> Unit,
    onOpenExamSelector: () -> Unit,
    selectedExams: List<Category>,
    activeExam: Category?,
    unreadNotifications: Int
) {
    // Open state of the exam dropdown, kept across recompositions by remember; it starts closed
    // and is closed again whenever the bar leaves composition.
    var showExamMenu by remember { mutableStateOf(false) }
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = onMenuClick) {
                Icon(Icons.Default.Menu, contentDescription = "Menu")
            }
        },
        title = {
            Box {
                // The whole title row, text and arrow, is the tap target that opens the menu, and
                // the menu in the same Box is placed against it.
                Row(
                    modifier = Modifier.clickable { showExamMenu = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no active exam the placeholder string shows, and a long exam name is
                    // cut to one line with an ellipsis.
                    Text(
                        text = activeExam?.name ?: stringResource(R.string.select_exam_placeholder),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
                // Tapping outside or pressing back only resets the flag, and nothing is reported
                // to the caller.
                DropdownMenu(expanded = showExamMenu, onDismissRequest = { showExamMenu = false }) {
                    // Rows follow the order of selectedExams, and the check goes on each row whose
                    // id equals the active exam's id. The flag is cleared before the callback, so
                    // the menu is shut whatever onExamSelected does next.
                    selectedExams.forEach { exam ->
                        DropdownMenuItem(
                            text = { Text(exam.name) },
                            onClick = {
                                showExamMenu = false
                                onExamSelected(exam)
                            },
                            trailingIcon = if (exam.id == activeExam?.id) {
                                { Icon(Icons.Default.Check, contentDescription = null) }
                            } else null
                        )
                    }
                    // This entry is always present, even when selectedExams is empty, so the menu
                    // never opens blank and the exam selector stays reachable.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.my_exams_label)) },
                        onClick = {
                            showExamMenu = false
                            onOpenExamSelector()
                        },
                        leadingIcon = { Icon(Icons.Outlined.Edit, contentDescription = null) }
                    )
                }
            }
        },
        actions = {
            IconButton(onClick = onSearchClick) {
                Icon(Icons.Outlined.Search, contentDescription = stringResource(R.string.search))
            }
            IconButton(onClick = onTranslateClick) {
                Icon(Icons.Outlined.Translate, contentDescription = stringResource(R.string.language))
            }
            IconButton(onClick = onNotificationClick) {
                BadgedBox(
                    badge = {
                        if (unreadNotifications > 0) {
                            // No badge shows at zero or below, and counts over 99 are capped in
                            // the text: 7 shows "7" and 150 shows "99+".
                            Badge { Text(if (unreadNotifications > 99) "99+" else unreadNotifications.toString()) }
                        }
                    }
                ) {
                    Icon(Icons.Outlined.Notifications, contentDescription = stringResource(R.string.notifications_title))
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}
