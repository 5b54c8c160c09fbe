package com.briralor.app.presentation.series

/** Default `contentType` for [androidx.compose.foundation.lazy.LazyListScope.items]: every item has a null content type. */
val testSeriesNullContentType: (Any?) -> Nothing? = { null }
