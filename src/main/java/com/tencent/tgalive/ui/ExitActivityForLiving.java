/*
 * ExitActivity variant used during a live: the floating small and chat windows are hidden while it
 * is in front. When it pauses, FloatWindowTask waits 500 ms on a worker thread and then recreates
 * both windows on the main thread. Resuming or destroying the dialog before that cancels the
 * pending task and removes the windows again. floatTask is the state shared between these
 * lifecycle callbacks.
 */
package com.tencent.tgalive.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tencent.common.log.TLog;
import com.tencent.tgalive.service.FloatWindowManager;

public class ExitActivityForLiving extends ExitActivity {
  public static String TAG = "ExitActivityForLiving";

  private FloatWindowTask floatTask = null;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TLog.d(TAG, "ExitActivityForLiving onCreate");
  }

  /**
   * Raw AsyncTask: doInBackground sleeps off the main thread, and onPostExecute runs on the main
   * thread only if the task was not cancelled.
   */
  private class FloatWindowTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
      return pauseBriefly((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
      restartFloatWindow((String) o);
    }

    /**
     * Always returns null; restartFloatWindow ignores its argument.
     */
    protected String pauseBriefly(String... params) {
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      return null;
    }

    protected void restartFloatWindow(String result) {
      FloatWindowManager.createSmallWindow(getApplicationContext());
      FloatWindowManager.createChatWindow(getApplicationContext());
    }
  }

  private void removeFloatWindow(Context context) {
    // a task still pending from the last pause is cancelled too
    cancelFloatWindow(context);
    floatTask = null;
  }

  private void startFloatTask() {
    floatTask = new FloatWindowTask();
    // Passing a String[] makes the varargs array itself a String[], so the cast in doInBackground
    // succeeds; separate arguments would build an Object[] and the cast would throw.
    floatTask.execute(new String[0]);
  }

  private void cancelFloatWindow(Context context) {
    if (floatTask != null) {
      // cancel(true) interrupts the sleep, and pauseBriefly swallows the InterruptedException.
      // Because the task is cancelled, onPostExecute is skipped and the windows are not recreated.
      floatTask.cancel(true);
    }
    // Removal runs whether or not a task was pending.
    FloatWindowManager.removeSmallAndChatWindows(context);
  }

  @Override
  protected void onResume() {
    super.onResume();
    TLog.v(TAG, "onResume.....");
    removeFloatWindow(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    TLog.v(TAG, "onPause.....");
    startFloatTask();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    TLog.v(TAG, "onDestroy.....");
    // onPause has already queued a recreate; cancelling here stops it if it has not yet run.
    cancelFloatWindow(this);
  }

}
