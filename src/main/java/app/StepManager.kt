/*
 * Exposes the activity recognition permission, Google sign-in and the Google Fit recording and
 * history clients through StepApi, so callers can check access and read a step total for a time
 * span. Callers are expected to get the permission and Fit consent first (signInToGoogle and
 * requestFitnessPermissions both use request code 1003), then call subscribe, then readSteps or
 * getSteps. readSteps asks for aggregated one-minute buckets, sums the data points through
 * countSteps and reports through a callback, which getSteps turns into a suspending call. Nothing
 * is cached here: each method looks up the last signed-in account again.
 */
package app


import o.Logger
import o.MainApplication as ContextHolder

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.DataType.AGGREGATE_STEP_COUNT_DELTA
import com.google.android.gms.fitness.data.DataType.TYPE_DISTANCE_DELTA
import com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal object StepManager : StepApi {

    /**
     * Returns a flag held in ActivityRecognitionState instead of asking the system now;
     * checkActivityRecognition does the live check against an activity.
     */
    override val isActivityRecognitionGranted: Boolean
        get() {
            return ActivityRecognitionState.isGranted
        }

    /**
     * Only shows the system prompt; the answer arrives in the activity's
     * onRequestPermissionsResult under the request code below.
     */
    override fun requestActivityRecognition(activity: Activity) {
        // 1004: request code for the activity recognition permission
        ActivityCompat.requestPermissions(
            activity, arrayOf(ACTIVITY_RECOGNITION), 1004
        )
    }

    override fun checkActivityRecognition(activity: Activity): Boolean {
        return PermissionChecker.checkSelfPermission(
            activity,
            ACTIVITY_RECOGNITION
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * True for any Google account on the device, whether or not it has signed in to this app;
     * isGoogleSignedIn checks this app's own sign-in.
     */
    override fun isGoogleAccountAvailable(): Boolean =
        AccountManager.get(ContextHolder.context).getAccountsByType("com.google").isNotEmpty()

    override fun isGoogleSignedIn(context: Context): Boolean =
        GoogleSignIn.getLastSignedInAccount(context) != null

    override fun signInToGoogle(activity: Activity) {
        // The Fit options are added as a sign-in extension, so the step and distance consent is
        // asked during the same sign-in flow.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .addExtension(buildFitnessOptions())
            .build()
        // 1003: the request code of the Google Fit permissions, answered the same way
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, 1003)
    }

    /**
     * Step deltas are added with no access argument, which the Fit API treats as read access;
     * distance is asked read-only explicitly.
     */
    override fun buildFitnessOptions(): FitnessOptions = FitnessOptions.builder()
        .addDataType(TYPE_STEP_COUNT_DELTA)
        .addDataType(TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .build()

    override fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        return GoogleSignIn.hasPermissions(
            account, fitnessOptions
        )
    }

    override fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        // 1003: request code for the Google Fit permissions
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            account,
            fitnessOptions
        )
    }

    override fun subscribe(activity: Activity, dataType: DataType) {
        val account = GoogleSignIn.getLastSignedInAccount(activity)

        // The !! throws when nobody is signed in, so call this only after sign-in. The outcome is
        // only logged, so callers cannot tell whether recording started.
        Fitness.getRecordingClient(activity, account!!)
            .subscribe(dataType)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) Logger.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                else Logger.error("StepManager - There was a problem subscribing to data type ${dataType.name}: ${task.exception}")
            }
    }

    override fun readSteps(context: Context, from: Long, to: Long, callback: StepApi.ValueCallback) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        // With no account the callback gets the error at once and no request is sent.
        if (account == null) {
            callback.onValueError("GoogleSignInAccount is Null")
            Logger.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
            return
        }

        val request = buildReadRequest(from, to)

        Fitness.getHistoryClient(context, account)
            .readData(request)
            .addOnSuccessListener { response ->
                var totalSteps = 0
                val buckets = response.buckets

                // Because the request buckets by time, the totals normally come in buckets. The
                // dataSets branch covers a response without buckets. If both are empty, 0 is
                // reported.
                if (buckets.size > 0) {
                    for (bucket in buckets) {
                        for (dataSet in bucket.dataSets) {
                            // The running total is passed in and returned, so the sum carries
                            // across every bucket and data set.
                            totalSteps = countSteps(dataSet.dataPoints, totalSteps)
                        }
                    }
                } else if (response.dataSets.size > 0) {
                    for (dataSet in response.dataSets) {
                        totalSteps = countSteps(dataSet.dataPoints, totalSteps)
                    }
                }

                callback.onValueReady(totalSteps)
            }
            .addOnFailureListener { error -> callback.onValueError(error.message) }
    }

    /**
     * The times are in seconds, as buildReadRequest reads them. For example, a read from 1000 to
     * 4600 that finds 250 steps resumes with the map from=1000, to=4600, steps=250. Any error
     * resumes by throwing an Exception.
     */
    override suspend fun getSteps(from: Long, to: Long): Map<String, Any> {
        val context = ContextHolder.context as Context
        return suspendCoroutine {
            readSteps(context, from, to, object : StepApi.ValueCallback {
                override fun onValueReady(steps: Int) {
                    it.resume(
                        mapOf(
                            "from" to from,
                            "to" to to,
                            "steps" to steps
                        )
                    )
                }

                override fun onValueError(error: String?) {
                    // A failure with no message falls back to the sign-in text.
                    it.resumeWithException(
                        Exception(
                            error ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"
                        )
                    )
                }

            })
        }
    }

    private fun buildReadRequest(from: Long, to: Long): DataReadRequest {
        // Reads the derived estimated_steps stream that Google Play services publishes, rather
        // than the raw sensor data.
        val totalStepCount = DataSource.Builder()
            .setDataType(TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .setAppPackageName("com.google.android.gms")
            .build()

        // For example, from=0 and to=3600 gives up to 60 one-minute buckets of summed step deltas.
        return DataReadRequest.Builder()
            .aggregate(totalStepCount, AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.MINUTES)
            .setTimeRange(from, to, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Adds every field of each data point to init. For example, init 100 with a 30-step user_input
     * point and a 20-step point returns 120.
     */
    private fun countSteps(dataPoints: List<DataPoint>, init: Int): Int {
        var value = init
        for (point in dataPoints) {
            // Steps entered manually by the user are not counted
            if (point.originalDataSource.streamName == "user_input") continue

            for (field in point.dataType.fields) {
                val steps = point.getValue(field).asInt()
                value += steps
            }
        }

        return value
    }

}
