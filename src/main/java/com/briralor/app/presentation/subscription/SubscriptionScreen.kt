/*
 * Renders SubscriptionViewModel's uiState and runs the purchase as a loop through that state. A
 * plan tap sends the plan id and coupon to the view model. Once the state carries a gateway order
 * id, an effect opens PaymentGateway.checkout, and its callbacks go back into verifyPayment or
 * onPaymentError. A second effect toasts the outcome and clears it. While isProcessingPayment is
 * set, every plan button is disabled.
 */
package com.briralor.app.presentation.subscription

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.data.model.CurrentSubscription
import com.briralor.app.data.model.SubscriptionPlan
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Plans inside the main scaffold. Choosing one tells onSelectPlan its id and creates the order
 * with the coupon: a free order activates at once, a paid one opens the gateway's checkout, whose
 * result is verified with the server or reported as a payment error.
 */
@Composable
fun SubscriptionScreen(
    modifier: Modifier = Modifier,
    onSelectPlan: (String) -> Unit = {},
    onOpenSearch: () -> Unit = {},
    onOpenNotifications: () -> Unit = {},
    viewModel: SubscriptionViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // The coupon is held with remember, so it survives recomposition but not leaving the screen.
    // It is read only when a plan is chosen.
    val coupon = remember { mutableStateOf("") }

    // Keyed on the order id, so checkout opens once each time the id changes, not on every
    // recomposition. A null id ends the effect without opening anything.
    LaunchedEffect(state.razorpayOrderId) {
        val orderId = state.razorpayOrderId ?: return@LaunchedEffect
        // The method references match the callback shapes: verifyPayment takes paymentId, orderId
        // and signature, and onPaymentError takes code and description.
        PaymentGateway.checkout(state.razorpayKeyId, orderId, state.razorpayAmount, viewModel::verifyPayment, viewModel::onPaymentError)
    }
    // Reruns when either flag changes, and success wins. With paymentSuccess true, paymentMessage
    // is shown even if paymentError is also set. If that message is null, nothing is toasted and
    // clearPaymentState is not called.
    LaunchedEffect(state.paymentSuccess, state.paymentError) {
        val message = if (state.paymentSuccess) state.paymentMessage else state.paymentError
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            viewModel.clearPaymentState()
        }
    }

    // The full-screen spinner shows only while loading with no plans yet, so a reload keeps an
    // existing list on screen. The early return skips the list entirely.
    if (state.isLoading && state.plans.isEmpty()) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = primaryBlue) }
        return
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { CurrentPlanCard(state.current) }
        // The error row sits between the current-plan card and the coupon field, with a retry
        // built by LoadSubscriptionAction.
        state.error?.let { error ->
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(error, color = textMuted, modifier = Modifier.weight(1f))
                    TextButton(onClick = LoadSubscriptionAction(viewModel)) { Text(stringResource(R.string.retry)) }
                }
            }
        }
        item {
            // Each keystroke is uppercased before it is stored, so typing save10 shows and sends
            // SAVE10.
            OutlinedTextField(
                value = coupon.value,
                onValueChange = { coupon.value = it.uppercase() },
                label = { Text("Coupon code (optional)") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
        }
        item { Text(stringResource(R.string.choose_plan), fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        // Rows are keyed by plan id, so ids must be unique, because LazyColumn rejects duplicate
        // keys.
        items(state.plans, key = { it.id }) { plan ->
            PlanCard(plan, enabled = !state.isProcessingPayment) {
                // onSelectPlan hears of the choice before the order is created. The coupon is
                // trimmed and a blank one becomes null: " SAVE10 " sends SAVE10, and "   " sends
                // null.
                onSelectPlan(plan.id)
                CreatePaymentOrderAction(viewModel)(plan.id, coupon.value.trim().ifEmpty { null })
            }
        }
        // This trailing spinner shows while a payment is processed.
        if (state.isProcessingPayment) {
            item { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = primaryBlue) } }
        }
    }
}

@Composable
private fun CurrentPlanCard(current: CurrentSubscription?) {
    // Premium only when isPremium is exactly true. A null subscription or a null flag gets the
    // other container colour.
    val premium = current?.isPremium == true
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = if (premium) Color(0xFFFEF3C7) else Color(0xFFEFF6FF))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.current_plan), color = textMuted, fontSize = 13.sp)
            Text(current?.plan ?: stringResource(R.string.free_plan), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // Only the exact strings active and expired get their own labels. Any other status,
            // including null, shows the free label, and only active is green.
            Text(
                when (current?.status) {
                    "active" -> stringResource(R.string.active_status)
                    "expired" -> stringResource(R.string.expired_status)
                    else -> stringResource(R.string.free_status)
                },
                color = if (current?.status == "active") accentGreen else textMuted
            )
            // Shown only when endDate is present, cut to at most its first ten characters.
            current?.endDate?.let { Text(stringResource(R.string.expires_on, it.take(10)), color = textMuted, fontSize = 13.sp) }
        }
    }
}

/**
 * A border marks plans that are popular or best value, and both badges can show at once.
 */
@Composable
private fun PlanCard(plan: SubscriptionPlan, enabled: Boolean, onChoose: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = if (plan.popular || plan.bestValue) BorderStroke(2.dp, primaryBlue) else null
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(plan.name, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                if (plan.popular) Text("Popular", color = primaryBlue, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                if (plan.bestValue) Text("Best Value", color = accentGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Row(verticalAlignment = Alignment.Bottom) {
                // A price of 0 shows the free label. Any other price is printed as stored after ₹,
                // with no scaling.
                Text(if (plan.price == 0) stringResource(R.string.free) else "₹${plan.price}", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                // The struck-through original price and its spacer appear only when originalPrice
                // is non-null.
                plan.originalPrice?.let {
                    Spacer(Modifier.width(8.dp))
                    Text("₹$it", color = textMuted, textDecoration = TextDecoration.LineThrough)
                }
                Spacer(Modifier.width(8.dp))
                Text("/ ${plan.durationDays} days", color = textMuted, fontSize = 13.sp)
            }
            plan.features?.forEach { feature ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Check, contentDescription = null, tint = accentGreen)
                    Spacer(Modifier.width(6.dp))
                    Text(feature, fontSize = 14.sp)
                }
            }
            Button(onClick = onChoose, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text("${stringResource(R.string.choose_plan)}: ${plan.name}")
            }
        }
    }
}
