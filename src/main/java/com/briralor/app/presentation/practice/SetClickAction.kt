/*
 * Picks one action for a tap on a practice set and runs it.
 */
package com.briralor.app.presentation.practice

import com.briralor.app.data.model.PracticeSet

internal class SetClickAction(
    private val set: PracticeSet,
    private val onUpgrade: () -> Unit,
    private val onToggleChapters: (Int) -> Unit,
    private val onSetClick: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // The lock is checked first, so a locked set with chapters still triggers the upgrade.
        when {
            set.isLocked -> onUpgrade()
            set.chapterCount > 0 -> onToggleChapters(set.id)
            else -> onSetClick(set.id)
        }
    }
}
