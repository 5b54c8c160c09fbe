/*
 * Builds a no-argument click handler that passes the item's id to onItemClick.
 */
package com.briralor.app.presentation.currentaffairs

fun ItemClickAction(
    item: CurrentAffairsItemUi,
    onItemClick: (Int) -> Unit
): () -> Unit = { onItemClick(item.id) }
