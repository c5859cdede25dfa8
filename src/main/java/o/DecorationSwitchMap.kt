package o

import com.prirero.android.fragments.NavFragment

/**
 * This class contains a map of [NavFragment.DecorationType] to case numbers
 * which can be used inside a `when` statement.
 */
internal object DecorationSwitchMap {
    val SwitchMapDecorationType = IntArray(NavFragment.DecorationType.values().size)

    init {
        try {
            SwitchMapDecorationType[NavFragment.DecorationType.IndexedDecoration.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }

        try {
            SwitchMapDecorationType[NavFragment.DecorationType.GroupedDecoration.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }

        try {
            SwitchMapDecorationType[NavFragment.DecorationType.PlainDecoration.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }

    }
}
