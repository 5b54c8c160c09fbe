/*
 * Immutable support state: a loading flag, FAQs, and contact details and error message, which may
 * be null.
 */
package com.briralor.app.presentation.support

import com.briralor.app.data.model.ContactInfo
import com.briralor.app.data.model.FAQ

data class SupportUiState(
    val isLoading: Boolean = false,
    val faqs: List<FAQ> = emptyList(),
    val contact: ContactInfo? = null,
    val error: String? = null
)
