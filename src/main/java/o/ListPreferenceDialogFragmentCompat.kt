/*
 * ItemSink that discards every item, whether given singly or in a list.
 */
package o

class ListPreferenceDialogFragmentCompat<T : Any> : ItemSink<T> {
    override fun accept(output: T) {}

    override fun acceptAll(binders: List<T>) {}
}
