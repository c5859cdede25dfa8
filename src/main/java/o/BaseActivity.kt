package o

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities (PrireRoActivity, DiagnosticsActivity). The code names it BaseActivity in the
 * packages o, shared, core and common, and addContentView in the obfuscated copy: one class, an AppCompat activity
 * (the activities use supportFragmentManager, supportActionBar and the activity-result APIs).
 */
open class BaseActivity : AppCompatActivity()
