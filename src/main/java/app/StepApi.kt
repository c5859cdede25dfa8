package app

import android.app.Activity
import android.content.Context
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

/**
 * Step counting through Google Fit: the activity-recognition and Fit permissions, the Google
 * sign-in they rest on, and reading the steps of a time range.
 */
interface StepApi {

    /** Receives the steps of one range, or the reason they could not be read. */
    interface ValueCallback {
        fun onValueReady(steps: Int)
        fun onValueError(error: String?)
    }

    val isActivityRecognitionGranted: Boolean

    fun requestActivityRecognition(activity: Activity)

    fun checkActivityRecognition(activity: Activity): Boolean

    fun isGoogleAccountAvailable(): Boolean

    fun isGoogleSignedIn(context: Context): Boolean

    fun signInToGoogle(activity: Activity)

    fun buildFitnessOptions(): FitnessOptions

    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean

    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions)

    fun subscribe(activity: Activity, dataType: DataType)

    fun readSteps(context: Context, from: Long, to: Long, callback: ValueCallback)

    /** The steps between [from] and [to] (seconds) as {from, to, steps}; throws when they cannot be read. */
    suspend fun getSteps(from: Long, to: Long): Map<String, Any>
}
