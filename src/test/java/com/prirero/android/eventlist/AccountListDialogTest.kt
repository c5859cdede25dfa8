/*
 * Drives the accounts dialog end to end. It seeds one account, builds the real repository and view
 * model over a local StandInBackend, and shows the dialog on a Robolectric activity. Rows load
 * asynchronously, so the test pumps the main looper until a row appears. It then taps the row's
 * trash icon, confirms the follow-up AlertDialog, and polls the accounts table until it is empty.
 * ServerConfig.overrideDsUrl is static, so tearDown clears it along with closing the database and
 * backend.
 */
package com.prirero.android.eventlist

import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.ApiService
import app.EventRepository
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.givdemo15.R
import com.prirero.standin.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AccountListDialog
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

/** The event list's accounts dialog: it lists the stored accounts, and a confirmed removal drops the account. */
@RunWith(RobolectricTestRunner::class)
class AccountListDialogTest {
    /**
     * JUnit builds a new test-class instance per test method, so each test gets a fresh backend
     * and database, both closed in tearDown.
     */
    private val backend = StandInBackend()
    /**
     * allowMainThreadQueries lets DAO calls made on the test thread, which is Robolectric's main
     * thread, pass Room's main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        // Cleared so later tests do not send requests to this test's closed backend.
        ServerConfig.overrideDsUrl = null
        db.close()
        backend.close()
    }

    @Test
    fun listsTheAccountsAndRemovesAConfirmedOne() {
        // Set before the repository and model are built, so every request they make goes to the
        // local backend.
        ServerConfig.overrideDsUrl = backend.url()
        runBlocking { db.prireRoDao().insertAccount(DBAccount("ada@example.org", DBAccount.Type.Email, identifier = "ada@example.org")) }
        // Retrofit requires a base URL ending in a slash, hence the appended "/".
        val api = Retrofit.Builder().baseUrl(backend.url() + "/").addConverterFactory(EventRepository.converter())
            .build().create(ApiService::class.java)
        val model = EventListViewModel(SavedStateHandle(), EventRepository(api, db))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val dialog = AccountListDialog(model, activity)
        dialog.show()
        val rows = dialog.findViewById<LinearLayout>(R.id.content)!!
        // A single ten-second deadline covers both wait loops below.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs the tasks posted to the main looper, then sleeps so background work can
        // finish. If the deadline passes with no row, getChildAt returns null and the next line
        // fails.
        while (rows.childCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("ada@example.org", rows.getChildAt(0).findViewById<TextView>(R.id.account).text.toString())

        // The trash icon opens a confirmation AlertDialog, and only its positive button performs
        // the removal.
        rows.getChildAt(0).findViewById<ImageView>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Seeded non-empty so the loop reads the table at least once.
        var left = listOf<DBAccount>(DBAccount("x"))
        while (left.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            left = runBlocking { db.prireRoDao().getAccounts().first() }
        }
        assertEquals(emptyList<DBAccount>(), left)
    }
}
