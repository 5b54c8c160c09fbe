package com.briralor.app.presentation.common

/**
 * How PremiumLockBadge draws: a round overlay, a "PRO" badge, or the lock icon alone.
 */
enum class PremiumBadgeStyle { OVERLAY, BADGE, ICON_ONLY }
