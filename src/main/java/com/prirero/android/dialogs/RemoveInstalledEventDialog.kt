package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import o.AppServices

/**
 * Asks whether to remove an installed event (the accounts dialog's remove button); "delete" removes it through the
 * event list's view model. A dialog the system recreates without them only closes.
 */
class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel? = null,
    private val event: PrireRoEvent? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val translator = AppServices.translator()
        return AlertDialog.Builder(requireContext())
            .setTitle(translator.translate("event.deletion.title"))
            .setMessage(translator.translate("event.deletion.text"))
            .setPositiveButton(translator.translate("event.deletion.delete")) { _, _ ->
                if (viewModel != null && event != null) viewModel.removeEventClicked(event)
            }
            .setNegativeButton(translator.translate("event.deletion.cancel"), null)
            .create()
    }
}
