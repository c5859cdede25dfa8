/*
 * Handles scheduled jobs whose extras name a kind; only the notification kind does work, and other
 * kinds return at once. Its extras are wrapped in JobParams and checked, then either turned into a
 * local notification with optional sound, vibration and light, or have their URLs handed to
 * UrlNotifier. All work runs synchronously inside onStartJob.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import o.FeatureFlags
import o.JobBootstrap
import o.Logger as JobLogger
import o.JobParams
import o.UrlNotifier

class PrireRoJobService : JobService() {

	companion object {
		/**
		 * Extras key for the job kind; getInt yields 0 when the key is absent.
		 */
		private const val JOB_KIND = "JOB_KIND"
	}

	init {
		// Runs on each construction, so setup is done before the system calls onStartJob.
		JobBootstrap.initializer.init()
	}

	override fun onStartJob(jobParameters: JobParameters?): Boolean {
		// A null parameter set makes the job throw instead of returning.
		if (jobParameters == null) {
			throw RuntimeException("JobParameters are NULL!")
		}

		if (jobParameters == null) {
			throw RuntimeException("JobParameters are NULL!")
		}
		val jobKind = JobKindType.fromValue(jobParameters.extras.getInt(JOB_KIND))

		when (jobKind) {
			JobKindType.NOTIFICATION -> {
				JobLogger.setup()
				val paramz = JobParams(jobParameters)
				// Type must be present and not "cancelled" in any case, so "Cancelled" is also
				// rejected.
				val paramsValid = paramz.type != null && !paramz.type.equals("cancelled", ignoreCase = true)
				if (paramsValid) {
					val urls: List<String>? = paramz.urls.asList()

                    // Stays null on the URL branch, and that null is still passed on to
                    // postNotification.
                    var notification: Notification? = null

                    // Without the local-only flag and with URL delivery enabled, the URLs are handed off instead of showing a notification
                    if (paramz.localOnly != null || !FeatureFlags.isJobsUrlsEnabled()) {
                        val info = TargetEventInfo(paramz.eventId, paramz.personId)

                        val builder = NotificationHelper.createBuilder(
                            NotificationHelper.Priority.DEFAULT,
                            paramz.title,
                            paramz.body,
                            urls?.let {
                                // Only built when URLs exist; otherwise the builder gets null
                                // extras.
                                Bundle().apply {
                                    putStringArrayList("notification_urls", ArrayList(it))
                                    putString("event_id", info.eventId)
                                    putString("person_id", info.personId)
                                }
                            }
                        )

                        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                        // Only presence matters, so a non-null flag enables sound whatever its
                        // value.
                        if (paramz.playSound != null) {
                            builder.setSound(defaultSoundUri)
                        }
                        if (paramz.vibrate != null) {
                            // Alternates 200 ms off and on, twice.
                            builder.setVibrate(longArrayOf(200L, 200L, 200L, 200L))
                        }
                        if (paramz.light != null) {
                            // White light, 200 ms on and 200 ms off.
                            builder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                        }

                        notification = builder.build()
                    } else {
                        UrlNotifier.send(urls)
                    }
					NotificationHelper.postNotification(null, notification)
				} else {
					JobLogger.error("Notification params are not valid!")
				}
			}
			else -> {
			}
		}

		// False tells the system the job finished synchronously, so jobFinished is not needed.
		return false
	}

	public override fun attachBaseContext(context: Context?) {
		super.attachBaseContext(context)
	}

	override fun getApplicationContext(): Context {
		return super.getApplicationContext()
	}

	override fun getBaseContext(): Context {
		return super.getBaseContext()
	}

	override fun getResources(): Resources {
		return super.getResources()
	}

	/**
	 * False asks the system not to reschedule a stopped job.
	 */
	override fun onStopJob(jobParameters: JobParameters?): Boolean {
		return false
	}

}
