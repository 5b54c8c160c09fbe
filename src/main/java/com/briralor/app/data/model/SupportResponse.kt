/*
 * Holds a support reply: success or error, FAQs and contact details.
 */
package com.briralor.app.data.model

data class SupportResponse(
    val success: Boolean = false,
    val error: String? = null,
    val faqs: List<FAQ>? = null,
    val contact: ContactInfo? = null
)
