package o

/** The app's one filter repository, shared by the remote lists and their filter screens. */
object FilterStore {
    @JvmStatic
    val repository: FilterRepository by lazy { FilterRepository() }
}
