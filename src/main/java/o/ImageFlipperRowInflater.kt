/*
 * Loads the first data row from the nav doc's source loader, renders its image list through the
 * "images" mustache template, and fills a ViewFlipper with one ImageView per resolved URL,
 * broadcasting rendered nav-event targets when a tappable image is clicked. The image keys, URLs
 * and tap configs are joined by position in collectImageActions before any view is built. The
 * nested JobSchedulerBackend schedules upload work on JobScheduler for JobInfoSchedulerService. It
 * derives a stable job id from the upload context and skips scheduling when a job with that id is
 * already pending at the same or a later attempt.
 */
package o

import o.MainApplication as AppContextHolder

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.util.Base64
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.zip.Adler32
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@Deprecated(message = "")
class ImageFlipperRowInflater : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    /**
     * Set on every bind from the holder's item view and read later from the coroutine, so it
     * reflects the most recent bind.
     */
    private var iconView: ViewFlipper? = null

    // Image key -> rendered image URL and optional tap action, in insertion order
    private val imageActions = mutableMapOf<String, ImageAction>()

    override fun bind(holder: BaseRowInflater.RowViewHolder, info: BaseRowInfo) {
        super.bind(holder, info)
        // The item view must be a ViewFlipper, or this cast throws before any loading starts.
        this.iconView = holder.itemView as ViewFlipper

        // Shared coroutine scope for loading the row's images
        AppCoroutineScopes.scope.launch {
            // Only the first emission is used. An error is reported and ends the flow, so
            // firstOrNull yields null and the row is left unchanged.
            val rows = navDoc()!!.sourceLoader
                ?.load<List<Map<String, Any?>>>()
                ?.catch { ErrorReporter.report(it) }
                ?.firstOrNull()
            if (!rows.isNullOrEmpty()) {
                val data = rows[0]
                val mustacheTemplates = navDoc()!!.mustacheTemplates
                val images = data["images"] as? List<String>
                // Putting the raw list into renderValues lets the "images" template reference it.
                // The template's output is then parsed as a JSON array of strings.
                info.renderValues["images"] = images
                val rendered: String = TemplateRenderer.render(mustacheTemplates["images"] as String?, info.renderValues)
                val objectMapper = ObjectMapperFactory.getMapper()
                // Both are reset before repopulating, so a rebind does not append stale images or
                // keep old tap actions.
                imageActions.clear()
                iconView!!.removeAllViews()
                collectImageActions(
                    images,
                    objectMapper.readValue(rendered, object : TypeReference<List<String>>() {}),
                    data
                )
                // A non-positive row height, e.g. 0, falls back to MATCH_PARENT so the image fills
                // the flipper.
                val rowHeight = Dimensions.toPixels((navDoc() as RowNavDoc).rowHeight).toInt()
                val height = if (rowHeight <= 0) ViewGroup.LayoutParams.MATCH_PARENT else rowHeight
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                for (key in imageActions.keys) {
                    val action = imageActions[key]!!
                    val imageUrl = action.RemoteActionCompatParcelizerUrl()
                    if (imageUrl != null) {
                        val imageView = ImageView(holder.itemView.context)
                        imageView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        loadImage(imageUrl, imageView, info, "")
                        iconView!!.addView(imageView, layoutParams)
                        if (action.onTap != null) {
                            // The key is stored on the view so the click handler looks up the
                            // current action at tap time. If a later bind has cleared the map, the
                            // lookup returns null and the tap does nothing.
                            imageView.tag = key
                            imageView.setOnClickListener { clicked ->
                                val tappedAction = imageActions[clicked.tag as String]
                                if (tappedAction?.onTap != null) {
                                    val values = RenderValues(tappedAction.onTap)
                                    // One broadcast is sent per nav event spec, each target
                                    // rendered against the tapped image's on_tap map.
                                    for (event in navDoc()!!.navEventSpecs) {
                                        val target: String = TemplateRenderer.render(event.target, values)
                                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                        intent.putExtra("target", target)
                                        BroadcastHelper.getInstance(AppContextHolder.instance.get() as Context)
                                            .sendBroadcast(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Pairs each image key with its rendered URL and, if present, its tap action
    private fun collectImageActions(
        images: List<String>?,
        renderedImages: List<String>?,
        data: Map<String, Any?>
    ) {
        // With either list missing, nothing is added, and the map stays empty after the earlier
        // clear.
        if (images == null || renderedImages == null) return
        var i = 0
        val onTapConfigs = data["on_tap"] as List<Map<String, Any?>>?
        val x = images.size - 1
        if (x >= 0) {
            do {
                val action = ImageAction()
                // Entries are matched by position. With images [a,b,c] and rendered [u1,u2], a→u1
                // and b→u2, and c gets no URL and is dropped.
                if (i < renderedImages.size) action.imageUrl = renderedImages[i]
                if (onTapConfigs != null && i < onTapConfigs.size) action.onTap = onTapConfigs[i]
                // A repeated key overwrites the earlier action but keeps its original position in
                // iteration order.
                if (action.imageUrl != null) imageActions[images[i]] = action
                i++
            } while (i <= x)
        }
    }

    private fun ImageAction.RemoteActionCompatParcelizerUrl(): String? = imageUrl

    inner class ImageAction {
        var imageUrl: String? = null
        var onTap: Map<String, Any?>? = null
    }

    class JobSchedulerBackend(
        private var context: Context,
        private var eventStore: UploadEventStore,
        private var config: SchedulerConfig
    ) : UploadScheduler {

        /**
         * The same package, backend name, priority and extras always give the same id, so repeated
         * scheduling for one context targets one job.
         */
        private fun getJobId(bodyFlow: UploadContext): Int {
            val adler = Adler32()
            adler.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
            adler.update(bodyFlow.getBackendName().toByteArray(Charset.forName("UTF-8")))
            adler.update(
                ByteBuffer.allocate(4)
                    .putInt(PriorityCodes.toCode(bodyFlow.getPriority()))
                    .array()
            )
            if (bodyFlow.getExtras() != null) {
                adler.update(bodyFlow.getExtras())
            }
            // Adler32.value is a 32-bit checksum in a Long. toInt keeps those bits, so the id may
            // be negative.
            return adler.value.toInt()
        }

        override fun schedule(bodyFlow: UploadContext, i: Int) {
            // Passing false keeps the pending-job check active.
            schedule(bodyFlow, i, false)
        }

        override fun schedule(bodyFlow: UploadContext, i: Int, z: Boolean) {
            val componentName = ComponentName(context, JobInfoSchedulerService::class.java)
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            val jobId = getJobId(bodyFlow)
            // With z false, an existing pending job wins when its attemptNumber is at or above i.
            // For example, pending 2 and i=1 returns early, while i=3 reschedules.
            if (!z && isJobScheduled(
                    jobScheduler,
                    jobId,
                    i
                )
            ) return
            val priority = eventStore.getNextCallTime(bodyFlow)
            val builder = config.configureJob(
                JobInfo.Builder(jobId, componentName),
                bodyFlow.getPriority(),
                priority,
                i
            )
            // The bundle carries what is needed to rebuild the upload context: the attempt, the
            // backend name, the priority code and the extras as Base64.
            val bundle = PersistableBundle()
            bundle.putInt("attemptNumber", i)
            bundle.putString("backendName", bodyFlow.getBackendName())
            bundle.putInt("priority", PriorityCodes.toCode(bodyFlow.getPriority()))
            if (bodyFlow.getExtras() != null) {
                bundle.putString("extras", Base64.encodeToString(bodyFlow.getExtras(), 0))
            }
            builder.setExtras(bundle)
            config.getScheduleDelay(bodyFlow.getPriority(), priority, i)
            // Scheduling with an id that is already pending replaces that job.
            jobScheduler.schedule(builder.build())
        }

        companion object {

            // True if a job with this id is already pending at the given attempt or later
            private fun isJobScheduled(jobScheduler: JobScheduler, jobId: Int, i2: Int): Boolean {
                for (jobInfo in jobScheduler.allPendingJobs) {
                    // A job without this extra reads as 0.
                    val attemptNumber = jobInfo.extras.getInt("attemptNumber")
                    // Only the first pending job with a matching id decides the result.
                    if (jobInfo.id == jobId) {
                        return attemptNumber >= i2
                    }
                }
                return false
            }
        }
    }
}
