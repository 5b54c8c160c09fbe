/*
 * Draws small access badges for premium and free content, using orange for premium and green for
 * free. PremiumLockBadge picks one of three layouts from PremiumBadgeStyle. FreeBadge draws a
 * light green pill. ContentAccessBadge decides from isFree which of the two to show. The
 * composables hold no state, and each one applies the caller's modifier to its outermost element.
 */
package com.briralor.app.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Premium Lock Indicator component.
 * Used to visually indicate premium content to users.
 */
@Composable
fun PremiumLockBadge(
    modifier: Modifier = Modifier,
    style: PremiumBadgeStyle = PremiumBadgeStyle.OVERLAY
) {
    // Each branch applies the caller's modifier first and then adds its own size, clip, background
    // and padding on top.
    when (style) {
        // The shape is clipped before the background is drawn, so the 95%-opaque orange fill stays
        // inside the 28dp circle.
        PremiumBadgeStyle.OVERLAY -> {
            // Semi-transparent overlay with lock icon (for locked cards/content)
            Box(
                modifier = modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFF9800).copy(alpha = 0.95f)),
                contentAlignment = Alignment.Center
            ) {
                // A 16dp icon in the 28dp circle leaves a 6dp margin on each side. This is the
                // only element here, so it carries the description read by screen readers.
                Icon(
                    Icons.Default.Lock,
                    contentDescription = "Premium Content",
                    modifier = Modifier.size(16.dp),
                    tint = Color.White
                )
            }
        }
        // Clip, then background, then padding, so the padding falls inside the orange rounded
        // shape rather than outside it.
        PremiumBadgeStyle.BADGE -> {
            // Small badge with lock icon and "PRO" label
            Row(
                modifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFFFF9800))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The description is null because the icon is decorative next to the PRO text.
                Icon(
                    Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.White
                )
                Text(
                    text = "PRO",
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // This style has no container, so the size is appended straight to the caller's modifier
        // and the icon itself takes the orange tint.
        PremiumBadgeStyle.ICON_ONLY -> {
            // Simple lock icon (for inline display)
            Icon(
                Icons.Default.Lock,
                contentDescription = "Premium Content",
                modifier = modifier.size(18.dp),
                tint = Color(0xFFFF9800)
            )
        }
    }
}

/**
 * Free badge to indicate content is accessible for free.
 */
@Composable
fun FreeBadge(
    modifier: Modifier = Modifier,
    showIcon: Boolean = true
) {
    // This uses the same 4dp corners, padding, 12dp icon and 10sp bold text as the BADGE style, so
    // both badges share dimensions. Only the colours differ: a 15%-alpha green fill with solid
    // green content.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFF4CAF50).copy(alpha = 0.15f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // With showIcon false only the text is drawn, so the badge is narrower.
        if (showIcon) {
            Icon(
                Icons.Outlined.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color(0xFF4CAF50)
            )
        }
        Text(
            text = "FREE",
            color = Color(0xFF4CAF50),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Content access indicator that shows appropriate badge based on content type.
 */
@Composable
fun ContentAccessBadge(
    isFree: Boolean,
    modifier: Modifier = Modifier,
    showFreeBadge: Boolean = false
) {
    // The outcomes are: a free item with showFreeBadge false draws nothing, a free item with
    // showFreeBadge true draws FreeBadge without its icon, and a non-free item always draws the
    // BADGE style whatever showFreeBadge is.
    if (isFree) {
        if (showFreeBadge) {
            FreeBadge(modifier = modifier, showIcon = false)
        }
        // Free content typically doesn't need a badge
    } else {
        PremiumLockBadge(modifier = modifier, style = PremiumBadgeStyle.BADGE)
    }
}

/**
 * Premium lock shown directly on card/thumbnail for locked content.
 */
@Composable
fun PremiumLockIcon(
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    tint: Color = Color(0xFFFF9800)
) {
    // The defaults of 16dp and the same orange as the badges can both be overridden. The
    // accessibility description is always set.
    Icon(
        Icons.Default.Lock,
        contentDescription = "Premium Content",
        modifier = modifier.size(size),
        tint = tint
    )
}
