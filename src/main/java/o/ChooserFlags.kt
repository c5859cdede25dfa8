package o

/** Whether the share helpers open the system share chooser (on unless switched off). */
object ChooserFlags {

    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
