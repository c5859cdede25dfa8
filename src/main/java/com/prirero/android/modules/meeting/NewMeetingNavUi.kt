/*
 * A meeting create-or-edit form screen whose logic sits in a presenter, so the fragment only binds
 * views, forwards user input and shows what the presenter asks for. The call order matters:
 * onViewCreated binds widgets and creates both adapters, then onActivityCreated builds the
 * presenter around them, loads the meeting and fills the form. After that, onStart wires input
 * listeners and onDestroyView unwires them. The date, time and duration pickers send their results
 * back to the presenter. The presenter in turn drives buttons, progress bars, texts and the
 * participant rows through the public show/hide methods.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import o.MainApplication as AppContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.NewMeetingPresenter as MeetingPresenter
import o.TemplateRenderer
import o.AppServices as ServiceLocator
import o.Translations as TranslationHelper
import o.hideKeyboard
import common.onTextChanged
import common.setOnDebouncedClickListener
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Implements the duration dialog listener so the dialog opened by showDurationDialog reports its
 * choice back through onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, MeetingPresenter>(R.layout.fragment_create_meeting), DurationSelectDialog.DurationSelectDialogListener{

    /**
     * Stays null until onActivityCreated, so presenter has no value during onViewCreated.
     */
    private var _presenter: MeetingPresenter? = null

    /**
     * Throws if read before onActivityCreated, so every listener and callback that uses it must
     * only run after that point.
     */
    val presenter: MeetingPresenter get() = _presenter!!

    private val contrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * Kept so the exact watcher instances can be removed again in initListeners and onDestroyView,
     * because doAfterTextChanged and onTextChanged return the watcher they attach.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null
    private var paxTextWatcher: TextWatcher? = null

    /**
     * Created in onViewCreated and handed to the presenter, which fills them with suggestions and
     * duration choices.
     */
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<DurationItem>

    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsAutoComplete: AutoCompleteTextView
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var createButton: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var deleteMeeting: Button
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsSearchProgress: ProgressBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dark item layout is used only for the Dark appearance. R.id.text names the TextView
        // inside the item layout that receives each Recipient's toString.
        recipientAdapter = ArrayAdapter(requireContext(),
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) R.layout.autocomplete_list_item_dark else R.layout.autocomplete_list_item,
            R.id.text
        )
        // Each row shows DurationItem.toString, which is the rendered title.
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)
        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)
        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)
        participantsContainerList = view.findViewById(R.id.participantsContainerList)
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the adapters and views bound in onViewCreated to exist already, since they are
        // lateinit and passed in here; navDoc and view come from the base fragment.
        _presenter = MeetingPresenter(
            this,
            navDoc,
            view,
            recipientAdapter,
            durationsAdapter
        )
        // The data is loaded before hints and texts are set, and showMeeting comes after, so the
        // form is filled only once the labels are in place.
        presenter.loadMeetingData()
        setFormHints(trHelper)
        setFormTexts(trHelper)
        setAutoCompleteFieldMinNumOfCharToType()
        presenter.showMeeting()
        // Runs last so the styling covers the fields after they have been filled.
        styleUIForContrastMode()
    }

    private fun styleUIForContrastMode() {
        // With the Default appearance the colours from the layout are kept as they are.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
        // view may be null here; the scroller gets the Background3 colour.
        Themer.applyBackgroundColor(view?.findViewById(R.id.scroller), NullNode.getInstance(), ContrastModeColor.Background3)
        listOf(
            titleTextInput, participantsContainerView, locationTextInput, dateTextInput, durationTextInput, notesTextInput
        ).forEach {
            // For each field the hint uses Foreground2, and the inner edit text gets Foreground1
            // text on a Background3 background.
            it.hintTextColor = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2))
            it.editText?.let { editText ->
                editText.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
                editText.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
            }
        }
    }

    private fun setFormHints(trHelper: TranslationHelper) {
        // The trailing asterisk marks required fields; notes is the only hint without one.
        titleTextInput.hint = "${trHelper.translate("newmeeting_nav.title_placeholder")} *"
        participantsContainerView.hint = "${trHelper.translate("newmeeting_nav.participants_placeholder")} *"
        locationTextInput.hint = "${trHelper.translate("newmeeting_nav.location_placeholder")} *"
        dateTextInput.hint = "${trHelper.translate("newmeeting_nav.date")} *"
        durationTextInput.hint = "${trHelper.translate("newmeeting_nav.duration")} *"
        notesTextInput.hint = trHelper.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(trHelper: TranslationHelper) {
        createButton.text = trHelper.translate("newmeeting_nav.create_meeting")
        deleteMeeting.text = trHelper.translate("newmeeting_nav.delete")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // With a threshold of 1, suggestions are filtered and shown from the first typed
        // character.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Builds the row, wires its remove button, then inserts it at the top of the list and clears
     * the input.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView)
        updateAutocompleteField(newRecipientRowView)
    }

    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val layoutInflater = LayoutInflater.from(context)
        // The inflater is given a parent for layout params only, with attachToRoot false. The row
        // is actually added to participantsContainerList by updateAutocompleteField.
        val recipientRowView = layoutInflater.inflate(
            R.layout.recipient_edit_item,
            participantsContainerView as ViewGroup,
            false
        ) as ViewGroup

        val textView = recipientRowView.findViewById<TextView>(R.id.text)
        textView.text = recipient.getToken()

        // The tag holds the Recipient so the remove listener can find which participant the row
        // stands for.
        recipientRowView.tag = recipient
        return recipientRowView
    }

    fun addRecipientRowViewListeners(recipientRowView: ViewGroup) {
        // Removing undoes the add: the recipient leaves presenter.participants and returns to the
        // adapter so it can be suggested again, then the row view is dropped. participants!!
        // throws if the list is null.
        val removeRecipientButton = recipientRowView.findViewById<View>(R.id.icon) as View
        removeRecipientButton.setOnClickListener{ view ->
            val recipient = recipientRowView.tag as Recipient
            val presenter = presenter
            presenter.participants!!.remove(recipient)
            presenter.recipientAdapter.add(recipient)
            participantsContainerList.removeView(recipientRowView)
        }
    }

    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        // Index 0 puts the newest participant above earlier ones.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)

        // Only the edit_meeting action gets the presenter's params. putAll overwrites any key the
        // base class already put in.
        if ("edit_meeting" == actionKey) {
            params.putAll(presenter.buildParams())
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so initListeners detaches earlier watchers first to keep each field
        // from getting duplicate watchers.
        initListeners()
    }

    private fun initListeners() {
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)

        // A null Editable is sent to the presenter as an empty string.
        titleTextWatcher = titleTextInput.editText?.doAfterTextChanged { text ->
            presenter.setTitle((text ?: "").toString())
        }

        locationTextWatcher = locationTextInput.editText?.doAfterTextChanged { text ->
            presenter.setLocation((text ?: "").toString())
        }

        notesTextWatcher = notesTextInput.editText?.doAfterTextChanged { text ->
            presenter.notes = (text ?: "").toString()
        }

        paxTextWatcher = participantsContainerView.editText?.onTextChanged { newValue ->
            presenter.onParticipantsTextChanged(newValue)
        }

        // The chosen row is read back from the adapter as a Recipient and passed to the presenter,
        // which decides whether to add a row.
        participantsAutoComplete.setOnItemClickListener { adapterView, _, position, _ ->
            val recipient = adapterView?.getItemAtPosition(position) as Recipient
            presenter.addRecipient(recipient)
        }

        // All four buttons use setOnDebouncedClickListener and only forward to the dialog or
        // presenter.
        deleteMeeting.setOnDebouncedClickListener {
            showDeleteAlertDialog()
        }

        createButton.setOnDebouncedClickListener {
            presenter.submit()
        }

        selectDateButton.setOnDebouncedClickListener {
            presenter.showDatePicker()
        }

        selectDurationButton.setOnDebouncedClickListener {
            presenter.showDurationDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors initListeners so no watcher or click handler keeps calling the presenter after
        // the view is gone.
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)

        participantsAutoComplete.onItemClickListener = null
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    /**
     * A null duration is stored as 0. The presenter then re-checks the create button, because a
     * duration was just chosen.
     */
    override fun onDurationSelected(duration: Int?, durationText: String) {
        // durationText is a translation key, so it is translated before being shown.
        durationTextInput.editText?.setText(trHelper.translate(durationText))
        presenter.durationValue = duration ?: 0
        presenter.updateCreateButton()
    }

    fun showDurationText(durationText: String?) {
        durationTextInput.editText?.setText(trHelper.translate(durationText.orEmpty()))
    }

    override fun onStop() {
        // The keyboard is hidden while the view still exists, before super.onStop runs.
        activity.hideKeyboard(view)
        super.onStop()
    }

    /**
     * Formats in the device's default time zone as weekday abbreviation, two-digit day, full month
     * name and 24-hour time, following the pattern in the companion object.
     */
    fun showDateAndTime(timestamp: Long) {
        val localeDefault = TimeZone.getDefault()
        // DateTimeZone.forID turns the java.util TimeZone id into a Joda zone so the timestamp is
        // shown in local time.
        val monthText = DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE).print(DateTime(timestamp, DateTimeZone.forID(localeDefault.id)))
        dateTextInput.editText?.setText(monthText)
    }

    fun showDurationDialog(durationsAdapter: ArrayAdapter<DurationItem>) {
        // A new dialog is made on every call and shown in childFragmentManager with the adapter
        // the presenter passes in.
        val durationPickerDialog = DurationSelectDialog()
        durationPickerDialog.setDurationSelectDialogListener(this)
        durationPickerDialog.setDurationsAdapter(durationsAdapter)
        durationPickerDialog.show(childFragmentManager, "duration_picker")
    }

    fun showDatePickerDialog() {
        // The calendar starts and opens at the current month, and the validator blocks any day
        // before today.
        val calendarConstraints = CalendarConstraints.Builder()
        calendarConstraints.setStart(DateTime.now().millis)
        calendarConstraints.setOpenAt(DateTime.now().millis)
        calendarConstraints.setValidator(DateValidatorPointForward.now())

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setCalendarConstraints(calendarConstraints.build())

        val datePicker = builder.build()

        datePicker.addOnPositiveButtonClickListener { selection ->

            // The picker reports the selected day as UTC midnight
            val startDate = DateTime(selection, DateTimeZone.UTC)

            // Only year, month and day are read, in UTC. For example, at UTC-5 a UTC-midnight
            // selection would read as 19:00 the day before in local time, so reading in UTC keeps
            // the day the user picked. The current time is passed along with these fields.
            presenter.setDate(DateTime.now(), startDate.year, startDate.monthOfYear, startDate.dayOfMonth)
        }
        // The picker's own toString is used as the fragment tag.
        datePicker.show(childFragmentManager, datePicker.toString())
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean) {
        // The initial hour, minute and 24-hour flag come from the caller, and the chosen time goes
        // straight to presenter.setHourAndMinute.
        val timePickerDialog = TimePickerDialog(requireContext(),
            { _, newHour, newMin ->
                presenter.setHourAndMinute(newHour, newMin)
            }, hour, minute, is24HourView)

        timePickerDialog.show()
    }

    fun showNoInternetConnectionDialog() {
        val noInternetDialog = NoInternetDialog()
        // Uses the activity's fragment manager rather than the child one; the !! throws if it is
        // null.
        noInternetDialog.show(activityFragmentManager!!, "no_internet_dialog")
    }

    fun showDeleteAlertDialog() {
        // The negative button has no handler, so it only dismisses the dialog. Deletion happens
        // only through the positive button's onDeleteConfirm.
        DialogBuilder(requireContext())
            .setMessage(trHelper.translate("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(trHelper.translate("general.dismiss"), null)
            .setPositiveButton(trHelper.translate("newmeeting_nav.delete_button")) {_, _ ->
                presenter.onDeleteConfirm()
            }
            .create()
            .show()
    }

    fun showToastMessage(message: String?) {
        // Uses the application context from AppContext.get() instead of the fragment's context.
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show()
    }

    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        createButton.apply {
            isEnabled = true
        }
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDropDown() {
        participantsAutoComplete.showDropDown()
    }

    fun showTitleText(titleText: String?) {
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * The reload hook from the base class does nothing on this screen.
     */
    override fun onReloadTriggered() = Unit

    /**
     * One duration choice. At construction, each template in mustacheTemplates is rendered against
     * original, resolved, and stored in values under the same key.
     */
    data class DurationItem(
        private val original: Map<String, Any>,
        private val mustacheTemplates: Map<String, Any>,
        val values: MutableMap<String, Any> = HashMap()
    ) {

        init {
            // Each template is rendered against the original values
            val renderValues = RenderValues(original)
            mustacheTemplates.keys.forEach { key ->
                val mustacheTemplate = mustacheTemplates[key] as String?
                val value = TemplateRenderer.render(mustacheTemplate, renderValues)
                // The resolved value replaces any entry that values already held under that key.
                values[key] = ServiceLocator.valueResolver().resolve(value)
            }
        }

        override fun toString(): String {
            // This is the text the simple_list_item_1 row shows. It is an empty string when
            // "title" is missing or not a String.
            return values["title"] as? String ?: ""
        }
    }

    companion object {
        /**
         * One second converted to 1000 milliseconds.
         */
        val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
        /**
         * Joda pattern used by showDateAndTime: short weekday, two-digit day, full month, then
         * 24-hour hour and minute.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
    }
}
