package com.briralor.app.presentation.series

/** Lazy list item key for a user series row. */
internal val TestSeriesUserSeriesKey: (UserSeriesUi) -> Any = { it: UserSeriesUi -> "user_${it.id}" }
