/*
 * Draws the point transaction at a list index as a TransactionItem with horizontal padding.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briralor.app.data.model.PointTransaction

internal class TransactionItemContent(
    private val items: List<Any?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast throws unless items holds a PointTransaction at this index.
        val transaction = items[index] as PointTransaction

        TransactionItem(
            transaction = transaction,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
