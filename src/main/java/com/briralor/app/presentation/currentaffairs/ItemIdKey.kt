/*
 * Extracts an item's integer id; nothing else about the item is read.
 */
package com.briralor.app.presentation.currentaffairs

fun ItemIdKey(item: CurrentAffairsItemUi) = item.id
