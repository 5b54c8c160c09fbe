/*
 * Holds the contact fields email, phone, whatsapp and hours, each a nullable string.
 */
package com.briralor.app.data.model

data class ContactInfo(
    val email: String?,
    val phone: String?,
    val whatsapp: String?,
    val hours: String?
)
