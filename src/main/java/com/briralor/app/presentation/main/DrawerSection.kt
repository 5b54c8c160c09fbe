/*
 * Groups drawer menu items under a title, in the order they are listed.
 */
package com.briralor.app.presentation.main

data class DrawerSection(
    val title: String,
    val items: List<DrawerMenuItem>
)
