package com.prirero.android.lock.event.edit

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * The settings entry that changes the event lock code (shown when the event's manifest has "event-lock");
 * SettingsFragment shows [dialog] when it is tapped.
 */
class EditLockCodePreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {

    /** The dialog that asks for the old code and the new one twice. */
    val dialog: EditLockCodeDialog by lazy { EditLockCodeDialog() }
}
