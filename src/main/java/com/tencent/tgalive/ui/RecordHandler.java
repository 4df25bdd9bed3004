/*
 * Handles ActivityRecordSetting's status messages by msg.what. Codes 4, -1, 5, 3 and 1 are only
 * logged. 7 shows a retry toast. 10 stops audio recording, closes the request dialog and shows a
 * toast. 20 shows a custom toast. Code 2 drives a small state machine on setting.activityState and
 * setting.recording that starts the recording activity at most once per cycle.
 */
package com.tencent.tgalive.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.tgalive.tgalive.AudioRecordControllor;
import com.tencent.tgalive.utils.ToastUtil;

class RecordHandler extends Handler {

    final ActivityRecordSetting setting;

    RecordHandler(ActivityRecordSetting setting) {
        this.setting = setting;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                Log.d("MConstant", "连接服务器失败，正在尝试重新连接4");
                break;

            case -1:
                Log.d("MConstant", "完全失败-1");
                break;

            case 5:
                Log.d("MConstant", "发送数据失败，正在尝试重新连接5");
                break;

            case 3:
                Log.d("MConstant", "音频编码失败，请重新重试3");
                break;

            case 1:
                Log.d("MConstant", "停止成功1");
                break;

            case 2:
                // arg1 95 stops recording and sets activityState back to 1, arming the next start.
                if (msg.arg1 == 95) {
                    setting.recording = false;
                    setting.activityState = 1;
                } else {
                    // At activityState 1 the recording activity starts once; 2 makes repeats do
                    // nothing until 95 resets it.
                    if (setting.activityState == 1) {

                        setting.startRecordingActivity();
                        setting.recording = true;
                        // recording and the state change are set only after startRecordingActivity
                        // returns, so an exception there leaves both flags untouched.
                        setting.activityState++;
                    }
                }
                // This line is logged for every what 2, including the arg1 95 reset and ignored
                // repeats.
                Log.d("MConstant", "直播开始2");
                break;
            case 7:
                Log.d("MConstant", "直播开启失败!7");
                ToastUtil.showToast(setting, "开启失败，请重试！", 500);
                break;

            case 10:
                Log.d("MConstant", "主进程没有启动10");
                // Code 10 also tears down the audio recorder and the request dialog, not just the
                // on-screen message.
                AudioRecordControllor.getInstance().stopAudioRecord();
                setting.closeRequestDialog();
                ToastUtil.showToast(setting, "请开启辅助进程！", 500);
                break;

            case 20:
                ToastUtil.showCustomToast(setting, " ");
                break;
        }
    }
}
