/*
 * Body for sending a support ticket; subject and message are both required.
 */
package com.briralor.app.data.model

data class SupportTicketRequest(
    val subject: String,
    val message: String
)
