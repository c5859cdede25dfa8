/*
 * Builds text row infos. It renders the body template into the text field on top of what the base
 * factory fills in. It also wraps a job-finishing call as a Runnable.
 */
package o

import android.app.job.JobParameters
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class TextRowInfoFactory : BaseRowFactory<BaseRowInfo>() {

    override fun newRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    override fun buildRowInfo(renderValues: RenderValues): BaseRowInfo {
        return super.buildRowInfo(renderValues).apply {
            // This throws ClassCastException unless the base builder returns a TextRowInfo.
            this as TextRowInfo
            text = renderString(renderValues, "body")
        }
    }

    class JobFinisher(
        private val service: JobInfoSchedulerService,
        private val params: JobParameters
    ) : Runnable {
        override fun run() {
            // Passing false tells the scheduler not to reschedule the job.
            service.jobFinished(params, false)
        }
    }

    override fun createInfoObject(): RowInfo = TextRowInfo("")

    override fun preCalculateRow(values: RenderValues): RowInfo {
        // Gives the same result as buildRowInfo: the base build plus the rendered body.
        return super.buildRowInfo(values).apply {
            this as TextRowInfo
            text = renderString(values, "body")
        } as RowInfo
    }
}
