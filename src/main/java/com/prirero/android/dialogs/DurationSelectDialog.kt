/*
 * Builds a list dialog from an adapter supplied by the caller and reports the picked item to a
 * listener. Both are plain fields set through the setters, so they must be set before the dialog
 * is created, and they are null after the system recreates the dialog.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prirero.android.modules.meeting.NewMeetingNavUi

/**
 * Lists the meeting durations; picking one hands its "duration" value (minutes) and its "title"
 * (a translation key) to the listener and closes the dialog.
 */
class DurationSelectDialog : DialogFragment() {

    interface DurationSelectDialogListener {
        fun onDurationSelected(duration: Int?, durationText: String)
    }

    private var listener: DurationSelectDialogListener? = null
    private var durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null

    fun setDurationSelectDialogListener(listener: DurationSelectDialogListener) {
        this.listener = listener
    }

    fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
        this.durationsAdapter = durationsAdapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A "duration" that is missing or not a Number reaches the listener as null, and a missing
        // "title" arrives as an empty string. With no listener set, the pick is dropped.
        return MaterialAlertDialogBuilder(requireActivity())
            .setAdapter(durationsAdapter) { _, which ->
                durationsAdapter?.getItem(which)?.let { item ->
                    listener?.onDurationSelected((item.values["duration"] as? Number)?.toInt(), item.values["title"]?.toString() ?: "")
                }
            }
            .create()
    }
}
