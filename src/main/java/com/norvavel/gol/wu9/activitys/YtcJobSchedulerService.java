/*
 * For API 21 and later, passes each started job to a Handler as message 1, with the JobParameters
 * as its object, and JobFinishCallback handles the message.
 */
package com.norvavel.gol.wu9.activitys;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import com.norvavel.gol.support.JobFinishCallback;

@TargetApi(21)
public class YtcJobSchedulerService extends JobService
{
  /**
   * Handler(Callback) binds to the looper of the constructing thread, which for a service is the
   * main thread.
   */
  public Handler handler = new Handler(new JobFinishCallback(this));

  @Override public boolean onStartJob(JobParameters params) {

    handler.sendMessage(Message.obtain(handler,1 ,params));
    // Returning true keeps the job running after this method returns, until jobFinished is called.
    return true;
  }

  @Override public boolean onStopJob(JobParameters params)
  {
    // Drops queued messages that have not been delivered yet; returning false asks the system not
    // to reschedule the job.
    handler.removeMessages(1);
    return false;
  }

}
