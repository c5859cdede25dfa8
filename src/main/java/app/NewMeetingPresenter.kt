/*
 * Drives the new-meeting screen. It keeps the meeting's draft fields, fills the participant and
 * duration adapters from the nav doc or from background loads, and pushes state back to the
 * NewMeetingNavUi fragment. When the doc carries existing meeting data, loadMeetingData copies it
 * into the draft and showMeeting switches the screen to view-and-delete mode; otherwise the screen
 * stays in create mode. Picker, text and recipient callbacks update the draft and call
 * updateCreateButton. submit and onDeleteConfirm both send the map from buildParams to one of the
 * doc's actions through the executor.
 */
package app

import android.graphics.Color
import android.view.View
import android.widget.ArrayAdapter
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import com.prirero.android.models.AppScriptInfo
import androidx.lifecycle.lifecycleScope
import o.AppServices as EventHolder
import o.AppServices as EventStore
import o.MeetingParticipantsController
import o.SourceLoadTask
import o.Translations
import org.joda.time.DateTime

/**
 * The primary constructor is private, so callers use the secondary one, which supplies eventHolder
 * from EventStore.eventHolder(). The pid of that holder's event marks the current user, whom
 * addRecipient never adds.
 */
class NewMeetingPresenter private constructor(
    ui: NewMeetingNavUi?,
    doc: MeetingNavDoc?,
    view: View?,
    var recipientAdapter: ArrayAdapter<Recipient>,
    private var durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>,
    private val eventHolder: EventHolder
) : NavPresenter(ui, doc, view), MeetingParticipantsController {

    var meetingData: MeetingData? = null
    private var title: String? = null
    private var location: String? = null
    /**
     * Milliseconds since the epoch. 0 means no start time has been picked, which keeps the create
     * button disabled; buildParams sends it divided by 1000.
     */
    private var startTimeMillis: Long = 0
    /**
     * Matched against each duration entry's duration value in titleForDuration; 0 counts as unset
     * in updateCreateButton.
     */
    var durationValue: Int = 0
    var notes: String? = null

    /**
     * Participants in the order they were added. participantIds derives a set from this list to
     * keep recipients unique and to leave them out of the suggestion adapter.
     */
    var participants: MutableList<Recipient>? = ArrayList()

    /**
     * Query of the last shown search results; onParticipantsTextChanged skips a text equal to it.
     */
    var searchQuery: String? = null

    /**
     * Date parts stored by setDate and combined with the chosen hour and minute in
     * setHourAndMinute.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    /**
     * Pending search coroutine, cancelled when a newer text arrives.
     */
    var loadJob: Job? = null

    /**
     * Set by loadMeetingData; selects edit or create behaviour in setParticipants, loadDurations
     * and showMeeting.
     */
    private var hasMeeting: Boolean = false
    /**
     * Resolved from the theme in loadButtonColor and passed on when the create button is enabled.
     */
    private var buttonColor: Int = 0

    constructor(
        ui: NewMeetingNavUi?,
        doc: MeetingNavDoc?,
        view: View?,
        adapter: ArrayAdapter<Recipient>,
        adapter1: ArrayAdapter<NewMeetingNavUi.DurationItem>
    ) : this(ui, doc, view, adapter, adapter1, EventStore.eventHolder())

    init {
        // refresh runs super.refresh and then loadButtonColor, so buttonColor is resolved at
        // construction.
        refresh()
    }

    override val navFragment: NewMeetingNavUi
        get() = super.navFragment as NewMeetingNavUi

    override fun mediaDescription(): NavPresenter.Resolver? {
        return null
    }

    /**
     * Must run before showMeeting, since it sets hasMeeting and the draft fields. With search on
     * demand nothing is fetched: setParticipants gets an empty list, so only existing participants
     * are added and the adapter ends up empty. If lifecycleOwner is null in the other branch, no
     * load starts and the progress bar stays visible.
     */
    fun loadMeetingData() {
        hasMeeting = (navDoc as MeetingNavDoc).meetingData != null

        if (hasMeeting) {
            meetingData = (navDoc as MeetingNavDoc).meetingData
            title = meetingData?.title
            location = meetingData?.location
            // Meeting start times are stored in seconds, so 1700000000 becomes 1700000000000 ms
            // here.
            startTimeMillis = (meetingData?.startTime ?: 0L) * 1000L
            durationValue = meetingData?.duration?.value ?: 0
            notes = meetingData?.notes
        }

        if ((navDoc as MeetingNavDoc).isSearchOnDemand) {
            val pid = EventStore.eventHolder().event.pid
            setParticipants(pid, ArrayList())
        } else {
            navFragment.showLoadingParticipantsProgressBar()
            val pid = EventStore.eventHolder().event.pid
            val ui = lifecycleOwner as NewMeetingNavUi?
            if (ui != null) {
                // participants are fetched in the background and then handed to setParticipants
                ui.viewLifecycleOwner.lifecycleScope.launch {
                    SourceLoadTask(this@NewMeetingPresenter, pid.orEmpty()).load()
                }
            }
        }

        // Durations load in both branches, independently of the participant load.
        loadDurations()
    }

    /**
     * Goes through addRecipient, so existing participants are deduplicated, drawn as rows and
     * removed from the adapter. data must be non-null.
     */
    private fun addParticipants(data: MeetingData?) {
        val participantsList = data!!.participants
        for (`object` in participantsList) {
            addRecipient(recipientOf(`object`))
        }
    }

    fun setParticipants(pid: String?, data: List<Map<String, Any>>) {
        if (hasMeeting) {
            addParticipants(meetingData)
        }
        // Existing participants are added first, so fillRecipients already leaves them out.
        fillRecipients(pid, data)
        navFragment.hideLoadingParticipantsProgressBar()
    }

    // offers everyone except the current user and those already added
    private fun fillRecipients(pid: String?, data: List<Map<String, Any>>) {
        recipientAdapter.clear()
        for (`object` in data) {
            val recipient = recipientOf(`object`)
            // For example, with pid "a" and participant "b", rows a, b and c leave only c in the
            // adapter.
            if (pid != recipient.id && !participantIds().contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }
    }

    /**
     * The set is rebuilt on every call, including once per row inside the fill loops.
     */
    private fun participantIds(): Set<String> {
        val ids = HashSet<String>()
        for (recipient in participants!!) {
            ids.add(recipient.id)
        }
        return ids
    }

    private fun loadDurations() {
        val durationsList = (navDoc as MeetingNavDoc).durationsList
        // Only a list source is used; any other source leaves the adapter and the duration text
        // unchanged. Each element is wrapped together with the list's mustache templates.
        val src = durationsList.dataSource.source

        if (src is List<*>) {
            val entries = ArrayList<NewMeetingNavUi.DurationItem>(src.size)

            for (`object` in src) {
                entries.add(NewMeetingNavUi.DurationItem(
                    `object` as Map<String, Any>, durationsList.mustacheTemplates))
            }

            durationAdapter.addAll(entries)
            // The duration text for an existing meeting is looked up only after the adapter is
            // filled, because titleForDuration reads from the adapter.
            if (hasMeeting) {
                navFragment.showDurationText(titleForDuration(durationValue))
            }
        }
    }

    // title of the first duration entry whose value matches, or an empty string
    private fun titleForDuration(duration: Int): String {
        // Entries whose duration CouchTyper cannot turn into a number are skipped. For example,
        // duration 30 with entries of 15 and 30 returns the second entry's title.
        val count = durationAdapter.count
        if (count > 0) {
            var i = 0
            do {
                val entry = durationAdapter.getItem(i++)!!
                val value = CouchTyper.toIntOrNull(entry.values["duration"])
                if (value != null && value.toInt() == duration) {
                    return (entry.values["title"] ?: "").toString()
                }
            } while (i < count)
        }
        return ""
    }

    fun showDurationDialog() {
        navFragment.showDurationDialog(durationAdapter)
    }

    fun addRecipient(recipient: Recipient) {
        // The current user and duplicates are ignored without notice. An accepted recipient gets a
        // row, is appended to participants and removed from the suggestions, and then the button
        // state is rechecked.
        if (recipient.id != eventHolder.event.pid) {
            if (!participantIds().contains(recipient.id)) {
                navFragment.addRecipientRowView(recipient)
                participants!!.add(recipient)

                recipientAdapter.remove(recipient)
                updateCreateButton()
            }
        }
    }

    override fun refresh() {
        super.refresh()
        loadButtonColor()
    }

    private fun loadButtonColor() {
        // Reads navigation_bar.background_color from the eventslist_nav config; parseColor also
        // receives the theme colour as its second argument.
        val bgColor = ThemeHelper.instance
            .config.getNav("eventslist_nav")
            .path("navigation_bar")
            .path("background_color").asText()
        buttonColor = ThemeHelper.instance.parseColor(bgColor, Themer.getThemeColor())
    }

    override fun load() {
        super.load()
    }

    fun setSearchResults(query: String?, data: List<Map<String, Any>>) {
        // Unlike fillRecipients, this does not filter out the current user. The adapter is
        // cleared, refilled, notified and shown as a dropdown, and the query is then recorded so
        // the same text is not searched again.
        recipientAdapter.clear()

        for (`object` in data) {
            val recipient = recipientOf(`object`)
            if (!participantIds().contains(recipient.id)) {
                recipientAdapter.add(recipient)
            }
        }

        recipientAdapter.notifyDataSetChanged()
        navFragment.showDropDown()

        searchQuery = query
    }

    override fun onParticipantsLoaded(docId: String, participants: List<Map<String, Any>>) = setParticipants(docId, participants)

    /**
     * With search on demand, the participants text is searched once it has rested for
     * SEARCH_DELAY_MILLIS; a newer text cancels the pending search.
     */
    fun onParticipantsTextChanged(query: String) {
        // Returns early when search is not on demand, when the text is empty, or when it equals
        // the last shown query.
        if (!(navDoc as MeetingNavDoc).isSearchOnDemand || query.isEmpty() || query == searchQuery) return
        loadJob?.cancel()
        loadJob = navFragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(NewMeetingNavUi.SEARCH_DELAY_MILLIS)
            navFragment.showLoadingParticipantsProgressBar()
            val info = AppScriptInfo("chats/participants_search", mapOf("searchTerm" to query))
            // Failures other than cancellation give null, so the current suggestions stay.
            // Cancellation is rethrown so that a newer text's cancel ends this coroutine.
            val results = runCatching {
                EventStore.getExecutor().executeAppScriptFlow<List<Map<String, Any>>>(info).firstOrNull()
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            navFragment.hideLoadingParticipantsProgressBar()
            results?.let { setSearchResults(query, it) }
        }
    }

    /** Runs the doc's delete action with the meeting's fields. */
    fun onDeleteConfirm() {
        // If the doc has no delete button, nothing happens.
        val deleteButton = (navDoc as MeetingNavDoc).actions.deleteButton ?: return
        deleteButton.setParams(buildParams())
        EventStore.getExecutor().executeAppScript(deleteButton)
    }

    fun showDatePicker() {
        navFragment.showDatePickerDialog()
    }

    /**
     * Only stores the date and opens the time picker preset to dateTime's hour and minute; the
     * start time changes once setHourAndMinute runs.
     */
    fun setDate(dateTime: DateTime, year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        val hourOfDay = dateTime.hourOfDay
        val minuteOfHour = dateTime.minuteOfHour
        navFragment.showTimePickerDialog(hourOfDay, minuteOfHour, false)
    }

    fun setHourAndMinute(hourOfDay: Int, minuteOfHour: Int) {
        // Joda builds this in the default time zone and takes month as 1 to 12, so month must
        // arrive in that range.
        startTimeMillis = DateTime(year, month, day, hourOfDay, minuteOfHour).millis
        navFragment.showDateAndTime(startTimeMillis)
        updateCreateButton()
    }

    fun setTitle(title: String?) {
        this.title = title
        updateCreateButton()
    }

    fun setLocation(location: String?) {
        this.location = location
        updateCreateButton()
    }

    // the meeting can only be created once every required field is filled in
    fun updateCreateButton() {
        if (hasTitle() && !participants.isNullOrEmpty() && hasLocation() &&
                startTimeMillis != 0L && durationValue != 0) {
            navFragment.enableCreateMeetingButton(buttonColor)
        } else {
            navFragment.disableCreateMeetingButton()
        }
    }

    private fun hasTitle(): Boolean {
        return title.isNullOrEmpty().not()
    }

    private fun hasLocation(): Boolean {
        return location.isNullOrEmpty().not()
    }

    /**
     * When offline, only a dialog is shown and nothing is sent. Otherwise the create button gives
     * way to a progress bar until the run ends. On success, the result's string form goes to
     * onCreateSuccess as the uuid; on failure, the button returns along with a translated toast.
     */
    fun submit() {
        if (ConnectivityHelper.isConnected().not()) {
            navFragment.showNoInternetConnectionDialog()
        } else {
            navFragment.hideCreateButton()
            navFragment.showCreateProgressBar()

            val appScriptInfo = (navDoc as MeetingNavDoc).actions.actionButton
            appScriptInfo.setParams(buildParams())

            val executor = EventStore.getExecutor()
            navFragment.viewLifecycleOwner.lifecycleScope.launch {
                runCatching { executor.run(appScriptInfo) }.onSuccess { result -> onCreateSuccess(result?.toString()) }
                    .onFailure {
                        // Rethrowing cancellation lets leaving the view end the job without
                        // showing the failure UI.
                        if (it is CancellationException) throw it
                        navFragment.hideCreateProgressBar()
                        navFragment.showCreateButton()
                        navFragment.showToastMessage(Translations.translate("general.operation_failed"))
                    }
            }
        }
    }

    fun onCreateSuccess(uuid: String?) {
        navFragment.hideCreateProgressBar()
        navFragment.showCreateButton()
        MeetingResultSender.send(uuid)
    }

    /**
     * Null title, location and notes become empty strings. start_ts is in seconds, so
     * 1700000000123 ms becomes 1700000000. Participants are sent as ids in the order they were
     * added.
     */
    fun buildParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["title"] = title ?: ""

        val participantIds = ArrayList<String>()
        for (recipient in participants!!) {
            participantIds.add(recipient.id)
        }
        params["participants"] = participantIds
        params["location"] = location ?: ""
        params["start_ts"] = startTimeMillis / 1000L
        params["duration"] = durationValue
        params["notes"] = notes ?: ""

        return params
    }

    @Deprecated(message = "")
    override fun coreFragment(): CoreFragment {
        return super.coreFragment()
    }

    /**
     * In edit mode the create button is hidden and delete is shown. In create mode delete is
     * hidden, and create is shown but disabled until updateCreateButton enables it.
     */
    fun showMeeting() {
        if (hasMeeting) {
            navFragment.showTitleText(title)
            navFragment.showLocationText(location)
            navFragment.showDateAndTime(startTimeMillis)
            navFragment.showNotesText(notes)
            navFragment.hideCreateButton()
            navFragment.showDeleteButton()
        } else {
            navFragment.hideDeleteButton()
            navFragment.disableCreateMeetingButton()
            navFragment.showCreateButton()
        }
    }

    companion object {
        // builds a recipient from a person row, either flat or nested under "doc"
        private fun recipientOf(data: Map<String, Any>): Recipient {
            var uuid = ""
            var name = ""

            if (data.containsKey("")) {
                uuid = data[""].toString()
            }

            // Flat rows supply fname and lname directly, so fname Ann and lname Lee give "Ann
            // Lee". Rows with neither fname nor doc get an empty name.
            if (data.containsKey("fname")) {
                name = "${data["fname"]} ${data["lname"]}"
            } else if (data.containsKey("doc")) {
                name = "${(data["doc"] as HashMap<String, Any>)["fname"]} " +
                        "${(data["doc"] as HashMap<String, Any>)["lname"]}"
            }

            return Recipient(uuid, name)
        }
    }
}
