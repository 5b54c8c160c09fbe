package com.briralor.app.presentation.attempted

// Item callback that yields null for every item.
internal val NullItemKey = { _: @Suppress("UNUSED_PARAMETER") Any? -> null }
