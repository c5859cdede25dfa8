package common

/** What this build is: its version and where it was built from. */
class BuildInfo private constructor() {

    val versionName: String = "2.12.2"
    val versionCode: String = "1"
    val branch: String = ""
    val buildDate: String = ""

    fun versionName(): String = versionName

    /** The version with its build number, as the app reports it ("2.12.2+1"). */
    fun fullVersion(): String = "$versionName+$versionCode"

    companion object {
        @JvmStatic
        val instance = BuildInfo()
    }
}
