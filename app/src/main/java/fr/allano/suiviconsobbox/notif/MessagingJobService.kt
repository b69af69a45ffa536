/*
 * JobService whose callbacks do no work: onStartJob returns false, telling the system the job has
 * already finished, and onStopJob returns false, asking for no reschedule.
 */
package fr.allano.suiviconsobbox.notif

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService

@SuppressLint("SpecifyJobSchedulerIdRange")
class MessagingJobService : JobService() {

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        return false
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean = false
}
