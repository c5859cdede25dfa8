package app

import o.ListPreference

/** An item of an ItemSource, held with its position data. */
interface ItemHolder<T> {
    val item: T
}

/** An entry an ItemSource lists. */
interface ItemEntry

/** The list preferences shown, the current one last. */
interface ListPreferenceRegistry {
    fun add(preference: ListPreference)

    fun remove(preference: ListPreference)

    fun current(): ListPreference?
}
