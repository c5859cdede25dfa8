/*
 * Assembles a BaseFileStore from a pending and a versioned FileBackedState plus an ExecutorAction,
 * all derived from one file tag. The public constructor builds these parts from a Context, tag,
 * ExecutorService and PreferenceGroup; the private one only forwards them to BaseFileStore. Both
 * states share the companion's single defaultValidSet alongside the caller's group.
 */
package app

import android.content.Context
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import o.MultiSelectListPreferenceDialogFragmentCompat
import o.`Preference$BaseSavedState`
import o.PreferenceCategory
import o.PreferenceDialogFragmentCompat
import o.PreferenceGroup
import o.`SnapshotStateObserver$applyObserver$1$2$11`

/**
  * Store built on a pending and a versioned file-backed state, both named after a tag.
  */
class TaggedFileStore private constructor(
  preference: StoreSettings,
  pendingState: `Preference$BaseSavedState`,
  versionedState: `Preference$BaseSavedState`,
  dialogClick: ExecutorAction
)
:
  BaseFileStore(
    preference = preference,
    pendingState = pendingState,
    versionedState = versionedState,
    dialogClick = dialogClick
  )
{
  /**
    * Runnable that passes the given [action] on to `SnapshotStateObserver$applyObserver$1$2$11`.
    */
  class DispatchRunnable(@JvmField var action: () -> Unit): Runnable {
    /**
     * Each run hands on whatever action holds at that moment; it is a public var, so reassigning
     * it changes later runs.
     */
    override fun run() {
      `SnapshotStateObserver$applyObserver$1$2$11`.AudioAttributesCompatParcelizer(action)
    }
  }

  constructor(
    preference: StoreSettings,
    context: Context,
    prefName: String,
    executor: ExecutorService,
    localValidSet: PreferenceGroup
  ) : this(
    preference = preference,
    pendingState = pendingState(context, prefName, localValidSet),
    versionedState = versionedState(context, prefName, localValidSet),
    dialogClick = dialogClick(executor, localValidSet)
  )

  companion object {
    // Created once and passed to every FileBackedState built here.
    private val defaultValidSet = PreferenceCategory()

    // Files live in context.filesDir: tag cart gives dd-cart-pending-v1 here and dd-cart-v1 in
    // versionedState, and Locale.US keeps the name independent of the device locale.
    private fun pendingState(
      context: Context,
      fileNameTag: String,
      localValidSet: PreferenceGroup
    ): `Preference$BaseSavedState` =
      File(
        context.filesDir,
        String.format(Locale.US, "dd-%s-pending-v1", fileNameTag)
      ).run a@ {
        FileBackedState(this@a, defaultValidSet, localValidSet)
      }

    private fun versionedState(
      context: Context,
      fileNameTag: String,
      localValidSet: PreferenceGroup
    ): `Preference$BaseSavedState` =
      File(
        context.filesDir,
        String.format(Locale.US, "dd-%s-v1", fileNameTag)
      ).run a@ {
        FileBackedState(this@a, defaultValidSet, localValidSet)
      }

    private fun dialogClick(
      executor: ExecutorService,
      localValidSet: PreferenceGroup
    ): ExecutorAction {
      // The same localValidSet reaches both the GroupHandler and the
      // PreferenceDialogFragmentCompat.
      val prefs: MultiSelectListPreferenceDialogFragmentCompat = GroupHandler(localValidSet)

      return PreferenceDialogFragmentCompat(prefs, executor, localValidSet)
    }
  }
}
