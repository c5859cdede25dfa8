package o

import androidx.fragment.app.strictmode.FragmentStrictMode

/**
 * Collects everything emitted by [FragmentStrictMode.RemoteActionCompatParcelizer.read] into a fresh list
 * through an [AnimateToCollector] that also receives [detailField].
 */
suspend fun FragmentStrictMode.RemoteActionCompatParcelizer.collectAnimateTo(
	detailField: BooleanSource<Boolean>,
) {
	// A new list for each call keeps items from separate collections apart.
	val interactions = mutableListOf<AnimateItem>()

	read().collect(
		AnimateToCollector(
			interactions,
			detailField
		)
	)
}
