package com.prirero.android.activation.data

/** The brand server's answer to a password strength check; its body is not read. */
class DsAccountLoginPasswordCheckResponse
