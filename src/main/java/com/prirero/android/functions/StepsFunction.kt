package com.prirero.android.functions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.gms.fitness.FitnessOptions
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import o.AppServices
import app.StepApi
import o.MainApplication as ContextHolder
import o.ErrorReporter
import app.StepManager as FitnessHelper

/*
 * Collects step counts for a single range, or for a list of ranges in the background
 */
class StepsFunction(
    private val scope : CoroutineScope = AppServices.appScope,
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
) : PrireRoFunction() {

    /**
     * The permission flow below is only started, not awaited, so the step requests further down
     * run whether or not access is granted.
     */
    override fun execute(fragment: Fragment) {
        val activity = fragment.activity

        if (activity != null) {
            val context: Activity = activity

            // Android specific code for permissions
            if (FitnessHelper.isGoogleAccountAvailable() && !FitnessHelper.isGoogleSignedIn(context)) {
                // Sign-in comes first. Permissions are only checked when no Google account exists
                // or one is already signed in.
                FitnessHelper.signInToGoogle(context)
            } else {
                val fitnessOptions: FitnessOptions = FitnessHelper.buildFitnessOptions()
                if (!FitnessHelper.hasFitnessPermissions(context, fitnessOptions)) {
                    FitnessHelper.requestFitnessPermissions(context, fitnessOptions)
                }
            }
        }

        this.parameters?.let { parameters ->

            val from = parameters[FROM_PARAM] as? Int
            // `as? Int` turns a Long or Double value into null, which skips the request.
            val to = parameters[TO_PARAM] as? Int
            val callback = parameters[CALLBACK_PARAM] as? String

            // a list of ranges is collected in the background
            (parameters[LIST_PARAM] as? List<Map<String, Any?>>)?.let { stepsList ->
                scope.launch(dispatcher) { // parallel execution within defined coroutineContext
                    // support returning in order with .await
                    // a failed range must not cancel this launch (it would crash the app), so the ranges run under a supervisor
                    val result = supervisorScope { stepsList.mapNotNull { stepRangeParams ->
                        val from = stepRangeParams[FROM_PARAM] as? Int
                        val to = stepRangeParams[TO_PARAM] as? Int

                        // ranges without valid bounds are skipped
                        if (from != null && to != null) {
                            // Each range is fetched concurrently. Awaiting in list order keeps the
                            // results in input order.
                            async {
                                FitnessHelper.getSteps(from.toLong(), to.toLong())
                            }
                        } else {
                            null
                        }
                    }.mapNotNull {
                        try {
                            // A failed range is dropped, so the result can be shorter than the
                            // list and its indices no longer line up with the ranges.
                            it.await()
                        } catch (ex : Exception) {
                            ErrorReporter.report(ex) // allows reporting per failed value but keeps the execution in progress
                            null
                        }
                    } }

                    // the callback of the first entry receives the whole batch
                    val callback = stepsList.firstOrNull()?.get(CALLBACK_PARAM) as? String
                    // The batch is reported even when every range failed, with an empty list.
                    reportStepsBatch(callback ?: "", result)
                }

            } ?: run { // single range request

                // A single request needs from, to and callback. If any is missing, nothing is
                // fetched or reported.
                if (from != null && to != null && callback != null) {
                    collectNumberOfSteps(from.toLong(), to.toLong(), callback)
                }
            }
        }
    }

    private fun collectNumberOfSteps(startTime: Long, endTime: Long, appScriptPath: String) {
        // The result arrives later through the callback. An error with a null message is not
        // reported.
        FitnessHelper.readSteps(ContextHolder.context(), startTime, endTime, object : StepApi.ValueCallback {
            override fun onValueReady(numOfSteps: Int) {
                reportSteps(numOfSteps, startTime, endTime, appScriptPath)
            }

            override fun onValueError(errorMessage: String?) {
                errorMessage?.let {
                    ErrorReporter.reportMessage(errorMessage)
                }
            }
        })
    }

    /**
     * The script gets the count plus the range bounds as Long, for example steps 1200, from 1000,
     * to 2000.
     */
    private fun reportSteps(numOfSteps: Int, startTime: Long, endTime: Long, appScriptPath: String) {
        val data = mapOf(
            STEPS_PARAM to numOfSteps,
            FROM_PARAM to startTime,
            TO_PARAM to endTime
        )

        val appScriptsExecutor = AppServices.appScriptsExecutor()
        val scriptInfo = AppScriptInfo(appScriptPath, data)

        appScriptsExecutor.executeAppScript(scriptInfo)
    }

    // passes the collected batch to the app script, reporting failures
    internal fun reportStepsBatch(appScriptPath: String, results: List<Map<String, Any?>>) {
        val appScriptsExecutor = AppServices.appScriptsExecutor()
        val scriptInfo = AppScriptInfo(appScriptPath, mapOf("results" to results))

        // Errors from running the script are reported through this callback.
        appScriptsExecutor.executeAppScript(scriptInfo) {
            ErrorReporter.report(it)
        }
    }

    /**
     * These keys are shared by incoming parameters and by the data passed to scripts.
     */
    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val CALLBACK_PARAM = "callback"
        const val STEPS_PARAM = "steps"
        const val LIST_PARAM = "list"
    }
}
