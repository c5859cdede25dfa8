package o

/** A layout that presents child views and tells their presenter about its binding and theming. */
class ChildLayout {

    /** The presenter of a ChildLayout's views. */
    interface Listener {
        /** The views were bound to their data. */
        fun bind() {}

        /** The views were asked for a theme they do not support. */
        fun onThemeUnsupported() {}
    }
}
