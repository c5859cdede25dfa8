/*
 * Shows the user's accounts and installed events from the view model in one dialog, with a red
 * trash icon on each row for removal. The constructor inflates the layout, sets translated titles,
 * registers two forever-observers on the view model's LiveData, applies navigation and theming,
 * and then sets the content view. Each observer emission clears its container and rebuilds one row
 * per item, so the rows match the latest list. The observers stay attached until onDismiss removes
 * them, and the dialog registers itself as its own dismiss listener so that this happens.
 */
package o


import o.Translations as Translator
import androidx.appcompat.app.AppCompatDialog as AppDialog
import androidx.appcompat.app.AlertDialog.Builder as ConfirmDialogBuilder
import androidx.core.content.ContextCompat as ContextColors
import androidx.lifecycle.Observer as LiveDataObserver
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.givdemo15.R

class AccountListDialog(private val viewModel: EventListViewModel, context: Context) :
    AppDialog(context), DialogInterface.OnDismissListener {
    /**
     * Inflated accounts_dialog layout, assigned once in init and used both to find child views and
     * as the content view.
     */
    private val root: View
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout

    private lateinit var toolbar: Toolbar

    private val translator: Translator = AppServices.translator()

    /**
     * Keyed by eid followed by pid, so eid "e1" with pid "p2" gives "e1p2"; a rebuild overwrites
     * entries whose key repeats.
     */
    private val eventViews: MutableMap<String, View> = HashMap()

    /**
     * Declared before init because property initializers run in declaration order, and init passes
     * this observer to observeForever; an empty list leaves the container empty.
     */
    private val accountsObserver =
        LiveDataObserver { accounts: List<DBAccount> ->
            accountsContainer.removeAllViews()
            for (account in accounts) {
                val inflater =
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.account_row, null)
                val accountName = view.findViewById<TextView>(R.id.account)
                val trash = view.findViewById<ImageView>(R.id.trash)
                // Puts the account id into the description, so each row's trash icon is
                // distinguishable to accessibility services.
                trash.contentDescription = "delete " + account.id
                // MULTIPLY blends the icon's pixels with red, tinting the icon while keeping its
                // shape and transparency.
                trash.setColorFilter(
                    ContextColors.getColor(this.context, R.color.red),
                    PorterDuff.Mode.MULTIPLY
                )
                accountName.text = account.id
                trash.setOnClickListener {
                    // Ask for confirmation before removing the account
                    ConfirmDialogBuilder(this.context)
                        .setTitle(translator.translate("account.deletion.title"))
                        .setMessage(translator.translate("account.deletion.text"))
                        .setPositiveButton(translator.translate("account.deletion.delete")) { _, _ ->
                            accountsContainer.removeView(view)
                            viewModel.removeAccountClicked(account)
                            dismiss()
                        }
                        .setNegativeButton(translator.translate("account.deletion.cancel"), null)
                        .create().show()
                }
                accountsContainer.addView(view)
            }
        }

    /**
     * Same rebuild-on-emission pattern as accountsObserver, with one installed_event row per
     * event.
     */
    private val eventsObserver = LiveDataObserver { events: List<PrireRoEvent> ->
        eventsContainer.removeAllViews()
        for (event in events) {
            val inflater =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.installed_event, null)
            val eventName = view.findViewById<TextView>(R.id.event_name)
            val info = view.findViewById<TextView>(R.id.info)
            val info2 = view.findViewById<TextView>(R.id.info2)
            val trash = view.findViewById<ImageView>(R.id.trash)
            trash.setColorFilter(
                ContextColors.getColor(this.context, R.color.red),
                PorterDuff.Mode.MULTIPLY
            )

            // The title falls back to the eid; a null description makes containsKey yield null,
            // and the comparison with true treats that as absent.
            var title = event.eid

            if (event.eventDescription?.containsKey("title") == true) {
                title = translator.lookup("title", event.eventDescription)
            }

            eventName.text = title

            // Removal goes through RemoveInstalledEventDialog, which needs an activity's fragment
            // manager; if none is found from the view, the click does nothing.
            trash.setOnClickListener { v: View ->
                val activity = ActivityLookup.from(v)
                if (activity != null) {
                    RemoveInstalledEventDialog(viewModel, event)
                        .show(activity.supportFragmentManager, "remove_installed_event_dialog")
                }
            }

            info.setOnClickListener {
                // Toggles the details: GONE becomes VISIBLE, and any other state, INVISIBLE
                // included, becomes GONE.
                info2.visibility = if (info2.visibility == View.GONE) View.VISIBLE else View.GONE
            }

            eventViews[event.eid + event.pid] = view
            eventsContainer.addView(view)
        }
    }

    init {
        // Makes this dialog its own dismiss listener, so onDismiss runs on every dismissal and
        // detaches the observers.
        setOnDismissListener(this)
        root = LayoutInflater.from(context).inflate(R.layout.accounts_dialog, null)
        root.findViewById<TextView>(R.id.title).text = translator.translate("accounts.title")
        root.findViewById<TextView>(R.id.installed_title).text =
            translator.translate("accounts.installed_title")
        accountsContainer = root.findViewById(R.id.content)
        eventsContainer = root.findViewById(R.id.event_content)
        toolbar = root.findViewById(R.id.account_toolbar)
        // The containers are assigned first because observeForever delivers an existing LiveData
        // value immediately, which would run the observers against uninitialized lateinit fields.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)

        val nav: JsonNode = ThemeHelper.get().config.getNav("eventslist_nav")

        val activity: PrireRoActivity? = ActivityLookup.findPrireRoActivity(this.context)
        // When no PrireRoActivity is found, navigation is skipped but the toolbar is still themed.
        activity?.applyNavigation(nav)

        Themer.applyTheme("status_bar", toolbar, nav)

        setContentView(root)
    }

    /**
     * observeForever observers are not tied to a lifecycle, so without this the view model would
     * keep holding them, and through them this dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }
}
