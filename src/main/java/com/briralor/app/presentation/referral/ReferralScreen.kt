package com.briralor.app.presentation.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.data.model.PointTransaction
import com.briralor.app.data.model.RedemptionOption
import com.briralor.app.data.model.ReferralItem
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Refer & earn inside the main scaffold: points, the user's code, stats, rewards to redeem (each
 * after a confirmation), recent referrals and the points history. Search and notifications live in
 * the scaffold's top bar.
 */
@Composable
fun ReferralScreen(
    modifier: Modifier = Modifier,
    onOpenSearch: () -> Unit = {},
    onOpenNotifications: () -> Unit = {},
    viewModel: ReferralViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val showRedeemDialog = remember { mutableStateOf<RedemptionOption?>(null) }
    val state = uiState.value

    if (state.isLoading && state.referralCode.isEmpty()) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = primaryBlue) }
        return
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { ReferralHeroItem(uiState)(this) }
        item { ReferralCodeItem(context, uiState)(this) }
        item { ReferralStatsItem(uiState)(this) }
        state.error?.let { error ->
            item { Text(error, color = accentRed, modifier = Modifier.padding(horizontal = 16.dp)) }
        }
        item { with(RedeemPointsHeaderLambda) { invoke() } }
        val options = state.redemptionOptions
        items(
            count = options.size,
            key = RedemptionItemKeyAt({ (it as RedemptionOption).id }, options),
            contentType = RedemptionItemContentTypeAt(NullRedemptionItemContentType, options)
        ) { RedemptionItemContent(options, uiState, showRedeemDialog)(this, it) }
        item { with(RecentReferralsHeaderLambda) { invoke() } }
        val referrals = state.referrals
        if (referrals.isEmpty()) item { with(EmptyReferralsCardLambda) { invoke() } }
        items(
            count = referrals.size,
            key = ReferralItemKeyAt({ (it as ReferralItem).id }, referrals),
            contentType = ReferralItemContentTypeAt(NullReferralItemContentType, referrals)
        ) { ReferralItemContent(referrals)(this, it) }
        if (state.transactions.isNotEmpty()) item { with(PointsHistoryHeaderLambda) { invoke() } }
        val transactions = state.transactions
        items(
            count = transactions.size,
            key = TransactionItemKeyAt({ (it as PointTransaction).id }, transactions),
            contentType = TransactionItemContentTypeAt(NullTransactionItemContentType, transactions)
        ) { TransactionItemContent(transactions)(this, it) }
    }

    showRedeemDialog.value?.let { option ->
        AlertDialog(
            onDismissRequest = { showRedeemDialog.value = null },
            title = { Text("Redeem ${option.name}?") },
            text = { Text("${option.pointsRequired} points will be deducted from your balance.") },
            confirmButton = {
                TextButton(onClick = {
                    showRedeemDialog.value = null
                    viewModel.redeemPoints(option.id, ReferralToastHandler(context))
                }) { Text(stringResource(R.string.redeem_points)) }
            },
            dismissButton = { TextButton(onClick = { showRedeemDialog.value = null }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

@Composable
fun HeroSection(totalPoints: Int, doublePointsEnabled: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(primaryBlue, Color(0xFF8B5CF6))))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.refer_earn_title), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.refer_earn_subtitle), color = Color.White.copy(alpha = 0.85f), fontSize = 14.sp)
        Spacer(Modifier.padding(6.dp))
        Text("$totalPoints", color = Color.White, fontSize = 40.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.points_label), color = Color.White.copy(alpha = 0.85f))
        if (doublePointsEnabled) {
            Text(
                stringResource(R.string.double_points_active),
                modifier = Modifier.padding(top = 8.dp).clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFF59E0B)).padding(horizontal = 12.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The code with copy (to the clipboard) and share (the system share sheet); what a referral earns
 * is shown beneath it.
 */
@Composable
fun ReferralCodeCard(code: String, points: Int, condition: String, context: Context, modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.your_referral_code), color = textMuted, fontSize = 13.sp)
            Text(code, fontSize = 24.sp, fontWeight = FontWeight.Bold, color = primaryBlue)
            Text("Earn $points points · $condition", color = textMuted, fontSize = 13.sp)
            Spacer(Modifier.padding(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", code))
                    Toast.makeText(context, R.string.referral_code_copied, Toast.LENGTH_SHORT).show()
                }) {
                    Icon(Icons.Default.ContentCopy, contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                    Text(stringResource(R.string.tap_to_copy))
                }
                Button(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "Join me on ${context.getString(R.string.app_name)} with my referral code $code")
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }) {
                    Icon(Icons.Default.Share, contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                    Text(stringResource(R.string.share_code))
                }
            }
        }
    }
}

@Composable
fun StatsRow(totalReferrals: Int, completedReferrals: Int, points: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf("Referrals" to totalReferrals, stringResource(R.string.completed) to completedReferrals, "Points / referral" to points)
            .forEach { (label, value) ->
                Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Column(modifier = Modifier.padding(12.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("$value", fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        Text(label, color = textMuted, fontSize = 12.sp)
                    }
                }
            }
    }
}

@Composable
fun SectionHeader(icon: ImageVector, title: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = primaryBlue)
        Spacer(Modifier.width(8.dp))
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The redeem button is enabled while the balance covers the option and no redemption runs.
 */
@Composable
fun RedemptionCard(
    option: RedemptionOption,
    points: Int,
    isRedeeming: Boolean,
    onRedeemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(option.name, fontWeight = FontWeight.Bold)
                option.description?.let { Text(it, color = textMuted, fontSize = 13.sp) }
                Text("${option.pointsRequired} points", color = primaryBlue, fontSize = 13.sp)
            }
            Button(onClick = onRedeemClick, enabled = points >= option.pointsRequired && !isRedeeming) {
                Text(if (points >= option.pointsRequired) "Redeem" else "Need ${option.pointsRequired - points} more")
            }
        }
    }
}

@Composable
fun EmptyReferralsCard(modifier: Modifier = Modifier) {
    Card(modifier = modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Text(
            stringResource(R.string.no_referrals_yet),
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            color = textMuted
        )
    }
}

@Composable
fun ReferralListItem(item: ReferralItem, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name ?: "Friend", fontWeight = FontWeight.Medium)
            item.joinedAt?.let { Text("${stringResource(R.string.joined_suffix)} ${it.take(10)}", color = textMuted, fontSize = 12.sp) }
        }
        Text(
            (item.status ?: "pending").replaceFirstChar { it.uppercase() },
            color = if (item.status == "completed") accentGreen else Color(0xFFF59E0B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun TransactionItem(transaction: PointTransaction, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(transaction.description ?: transaction.type ?: "", fontSize = 14.sp)
            transaction.createdAt?.let { Text(it.take(10), color = textMuted, fontSize = 12.sp) }
        }
        Text(
            if (transaction.points > 0) "+${transaction.points}" else "${transaction.points}",
            color = if (transaction.points >= 0) accentGreen else accentRed,
            fontWeight = FontWeight.Bold
        )
    }
}
