package com.prirero.android.domain.data.model

/** The event session the node answers at bootstrap; every field is kept as sent. */
class Session : KeptFields()
