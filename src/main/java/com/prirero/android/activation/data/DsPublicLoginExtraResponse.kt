package com.prirero.android.activation.data

/** The brand server's answer to a public login or a token revoke; its body is not read. */
class DsPublicLoginExtraResponse
