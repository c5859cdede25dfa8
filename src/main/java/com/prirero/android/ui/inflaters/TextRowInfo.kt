package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** A text row: the base row fields plus its rendered body [text]. */
class TextRowInfo(var text: String?) : BaseRowInfo()
