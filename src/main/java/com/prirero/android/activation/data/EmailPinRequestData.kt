package com.prirero.android.activation.data

/** The PIN the user typed, the temporary PIN token from the email request, and the form's values. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, Any?>
)
