/*
 * Builds the profile tab from ProfileViewModel.uiState. A loading or error state shows only while
 * no user is known; otherwise a lazy list shows the header, subscription, notice and settings
 * items. Two remembered flags tie the list to the overlays: items set them to open the edit sheet
 * or password dialog, and dismissals or the result handlers given to the view model clear them.
 * The overlays are composed only while their flag is true, which resets their fields on each
 * opening. The other composables take plain values and callbacks and draw the pieces.
 */
package com.briralor.app.presentation.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.data.model.ProfileUser
import com.briralor.app.data.model.SelectedExam
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/**
 * The user's profile inside the main scaffold: header, subscription card (upgrade calls
 * onUpdateClick), a notice while a contact field is missing, and the settings with the edit sheet
 * and the password dialog. Search and notifications live in the scaffold's top bar.
 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    onUpdateClick: () -> Unit = NoOpUpdateClick,
    onSearchClick: () -> Unit = NoOpSearchClick,
    onNotificationClick: () -> Unit = NoOpNotificationClick,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    // The context goes to the settings item for the version lookup and to both result handlers.
    val context = LocalContext.current
    // Kept as a State object because the settings item receives it whole.
    val uiState = viewModel.uiState.collectAsState()
    val showEditSheet = remember { mutableStateOf(false) }
    val showPasswordDialog = remember { mutableStateOf(false) }
    // May be null, and every item below accepts a null user.
    val user = uiState.value.user

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A known user always wins: if a later load is running or fails after a user is loaded,
        // the list stays instead of the spinner or error. With no user, no loading and no error,
        // the list is drawn with a null user.
        when {
            user == null && uiState.value.isLoading -> CircularProgressIndicator(color = primaryBlue)
            user == null && uiState.value.error != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(uiState.value.error ?: "", color = textMuted)
                TextButton(onClick = { viewModel.refresh() }) { Text(stringResource(R.string.retry)) }
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each item is an object built with its data and then invoked to emit its content.
                item { with(ProfileScreenHeaderItem(user)) { invoke() } }
                item { with(ProfileScreenSubscriptionItem(user, onUpdateClick)) { invoke() } }
                // Gets showEditSheet so the notice can open the edit sheet.
                item { with(ProfileScreenSmartNoticeItem(user, showEditSheet)) { invoke() } }
                item { with(ProfileScreenSettingsItem(context, showEditSheet, showPasswordDialog, uiState)) { invoke() } }
            }
        }
    }

    // Composed only while the flag is set, so the sheet's fields are seeded from the current user
    // each time it opens.
    if (showEditSheet.value) {
        ProfileEditSheet(
            user = user,
            onDismiss = { showEditSheet.value = false },
            onSave = { name, email, mobile ->
                viewModel.updateProfile(name, email, mobile, ProfileUpdateResultHandler(context, showEditSheet))
            }
        )
    }
    if (showPasswordDialog.value) {
        PasswordChangeDialog(
            onDismiss = { showPasswordDialog.value = false },
            onConfirm = { current, new ->
                viewModel.changePassword(current, new, PasswordChangeResultHandler(context, showPasswordDialog))
            }
        )
    }
}

/**
 * The avatar shows the first character of the name, upper-cased; an empty name leaves the circle
 * blank. The email and mobile rows appear only when they hold non-blank text. The plan line
 * appears only for premium users and falls back to a default label.
 */
@Composable
fun ProfileHeader(name: String, email: String, mobile: String?, isPremium: Boolean, planName: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(64.dp).clip(CircleShape).background(primaryBlue),
            contentAlignment = Alignment.Center
        ) {
            Text(name.take(1).uppercase(), color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(16.dp))
        Column {
            Text(name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            if (email.isNotBlank()) Text(email, color = textMuted, fontSize = 14.sp)
            if (!mobile.isNullOrBlank()) Text(mobile, color = textMuted, fontSize = 14.sp)
            if (isPremium) {
                Text(
                    planName ?: stringResource(R.string.premium_member),
                    color = Color(0xFFB45309),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Premium users see their plan name and an expiry line. Everyone else sees the free-plan text and
 * an Upgrade button wired to onUpgradeClick.
 */
@Composable
fun SubscriptionCard(isPremium: Boolean, planName: String?, endDate: String?, onUpgradeClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = if (isPremium) Color(0xFFFEF3C7) else Color(0xFFEFF6FF))
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Star, contentDescription = null, tint = if (isPremium) Color(0xFFF59E0B) else primaryBlue)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    if (isPremium) planName ?: stringResource(R.string.premium_plan) else stringResource(R.string.free_plan),
                    fontWeight = FontWeight.Bold
                )
                // Only the first ten characters of endDate are shown. A premium user without an
                // endDate sees the unlock text instead.
                Text(
                    if (isPremium && endDate != null) stringResource(R.string.valid_until_date, endDate.take(10))
                    else stringResource(R.string.unlock_all_features),
                    color = textMuted,
                    fontSize = 13.sp
                )
            }
            // Premium users get no button, so onUpgradeClick cannot be reached from this card for
            // them.
            if (!isPremium) Button(onClick = onUpgradeClick) { Text(stringResource(R.string.upgrade)) }
        }
    }
}

/**
 * Shown while the contact the user did not sign up with is missing, e.g. the mobile number of an
 * email signup.
 */
@Composable
fun SmartNoticeBanner(signupMethod: String?, email: String?, mobile: String?, onCompleteProfile: () -> Unit) {
    // Example: with only the email missing, the text ends "Add your email to complete your
    // profile."; with both missing, it reads "Add your email and mobile number …".
    val missing = listOfNotNull(
        "email".takeIf { email.isNullOrBlank() },
        "mobile number".takeIf { mobile.isNullOrBlank() }
    )
    // With both fields filled nothing is emitted, not even an empty card.
    if (missing.isEmpty()) return
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onCompleteProfile),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF7ED))
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Info, contentDescription = null, tint = Color(0xFFF97316))
            Spacer(Modifier.width(12.dp))
            // signupMethod is inserted as given in front of the sentence. A null method drops that
            // part.
            Text(
                (signupMethod?.let { "You signed up with your $it. " } ?: "") +
                    "Add your ${missing.joinToString(" and ")} to complete your profile.",
                modifier = Modifier.weight(1f),
                fontSize = 13.sp
            )
            // The whole card and this button call the same onCompleteProfile.
            TextButton(onClick = onCompleteProfile) { Text(stringResource(R.string.edit_profile)) }
        }
    }
}

/**
 * Edit profile and change password are tappable rows. The exams and version rows only show values.
 */
@Composable
fun SettingsSection(
    onEditProfile: () -> Unit,
    onChangePassword: () -> Unit,
    context: Context,
    selectedExams: List<SelectedExam>
) {
    // remember(context) runs the package lookup once per context. runCatching turns a failed
    // lookup into null, and the version row then shows no value line.
    val version = remember(context) {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(
                stringResource(R.string.settings),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                fontWeight = FontWeight.Bold
            )
            SettingsRow(Icons.Default.Person, stringResource(R.string.edit_profile), null, onEditProfile)
            SettingsRow(Icons.Default.Lock, "Change Password", null, onChangePassword)
            // Exam names are joined with ", ", and an empty list shows the not_set string. A null
            // onClick makes the row static.
            SettingsRow(
                Icons.Default.School,
                stringResource(R.string.my_exams_label),
                selectedExams.joinToString { it.name }.ifEmpty { stringResource(R.string.not_set) },
                null
            )
            SettingsRow(Icons.Default.Info, stringResource(R.string.version), version, null)
        }
    }
}

@Composable
private fun SettingsRow(icon: ImageVector, title: String, value: String?, onClick: (() -> Unit)?) {
    // clickable comes before padding, so the ripple and touch area cover the whole padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = primaryBlue)
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title)
            if (value != null) Text(value, color = textMuted, fontSize = 13.sp)
        }
        // The chevron appears only on tappable rows.
        if (onClick != null) Icon(Icons.Default.ChevronRight, contentDescription = null, tint = textMuted)
    }
}

/**
 * Name, email and mobile of the user; a blank email or mobile is sent as null, so it stays as it
 * is on the server.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ProfileEditSheet(user: ProfileUser?, onDismiss: () -> Unit, onSave: (String, String?, String?) -> Unit) {
    // The fields are seeded once per composition of the sheet, so later changes to user don't
    // overwrite what is being typed.
    val name = remember { mutableStateOf(user?.name ?: "") }
    val email = remember { mutableStateOf(user?.email ?: "") }
    val mobile = remember { mutableStateOf(user?.mobile ?: "") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.edit_profile), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            OutlinedTextField(name.value, { name.value = it }, label = { Text(stringResource(R.string.full_name)) },
                modifier = Modifier.fillMaxWidth(), singleLine = true)
            OutlinedTextField(email.value, { email.value = it }, label = { Text(stringResource(R.string.email_label)) },
                modifier = Modifier.fillMaxWidth(), singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
            OutlinedTextField(mobile.value, { mobile.value = it }, label = { Text(stringResource(R.string.mobile_label)) },
                modifier = Modifier.fillMaxWidth(), singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            // Save stays disabled while the name is blank. A padded name such as "  x  " is saved
            // as "x".
            Button(
                onClick = { onSave(name.value.trim(), email.value.trim().ifBlank { null }, mobile.value.trim().ifBlank { null }) },
                enabled = name.value.isNotBlank(),
                modifier = Modifier.fillMaxWidth()
            ) { Text(stringResource(R.string.save)) }
        }
    }
}

@Composable
private fun PasswordChangeDialog(onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
    // All fields start empty on each opening, since the dialog leaves composition when it closes.
    val currentPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val showNewPassword = remember { mutableStateOf(false) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    // The only check here is that the new and confirm values match. Matching values, even empty
    // ones, go to onConfirm, while a mismatch sets the error text instead. The dialog does not
    // close itself on confirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Change Password") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(currentPassword.value, { currentPassword.value = it },
                    label = { Text("Current Password") }, singleLine = true,
                    visualTransformation = PasswordVisualTransformation())
                // Only the new password can be revealed. Its toggle lambda is built from
                // showNewPassword and invoked in the icon slot.
                OutlinedTextField(newPassword.value, { newPassword.value = it },
                    label = { Text("New Password") }, singleLine = true,
                    visualTransformation = if (showNewPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                    trailingIcon = { PasswordChangeDialogNewPasswordToggle(showNewPassword)() })
                // Confirm-field edits go through PasswordChangeDialogConfirmChange, which receives
                // the confirm and error states.
                OutlinedTextField(confirmPassword.value, PasswordChangeDialogConfirmChange(confirmPassword, passwordError),
                    label = { Text(stringResource(R.string.confirm_password)) }, singleLine = true,
                    visualTransformation = PasswordVisualTransformation(), isError = passwordError.value != null)
                // The error line appears under the fields, and the same non-null value marks the
                // confirm field as in error.
                passwordError.value?.let { Text(it, color = accentRed, fontSize = 12.sp) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (newPassword.value != confirmPassword.value) passwordError.value = "Passwords do not match"
                else onConfirm(currentPassword.value, newPassword.value)
            }) { Text("Change", color = accentGreen) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}
