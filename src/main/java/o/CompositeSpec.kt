/*
 * Abstract spec whose four optional parts come from data(). combine builds a new CompositeSpecImpl
 * that takes each part from this spec, or from the parent where this spec's part is null. Equality
 * and hashing go only through data(), so specs with equal data are equal whatever their subclass.
 */
package o

abstract class CompositeSpec private constructor() {

        constructor(b: Byte) : this()

        abstract fun data(): SpecData

        /**
         * Combines this spec with [parent]; parts set here win over the parent's.
         */
        fun combine(parent: CompositeSpec): CompositeSpec {
            // Each part falls back on its own: a null testTag here and a parent tag gives the
            // parent's tag, while a part that is null on both sides stays null.
            val resourceId = data().resourceId ?: parent.data().resourceId
            val testTag = data().testTag ?: parent.data().testTag
            val semanticsPropertyReceiver = data().semanticsPropertyReceiver ?: parent.data().semanticsPropertyReceiver
            val style = data().style ?: parent.data().style
            return CompositeSpecImpl(SpecData(resourceId, testTag, semanticsPropertyReceiver, style))
        }

        class Releaser : Runnable {
            var entry: TaskHolder.Entry? = null

            private constructor() {}

            constructor(UIrepository: TaskHolder.Entry) {
                this.entry = UIrepository
            }

            override fun run() {
                // Requires entry to be set, and only the public constructor sets it.
                entry!!.callback.release()
            }
        }

        override fun equals(obj: Any?): Boolean {
            return obj is CompositeSpec && (obj as CompositeSpec).data() == data()
        }

        override fun hashCode(): Int {
            return data().hashCode()
        }

        companion object {
            init {
                // Built once with every part left at its default and then discarded.
                CompositeSpecImpl(SpecData())
            }
        }

}
