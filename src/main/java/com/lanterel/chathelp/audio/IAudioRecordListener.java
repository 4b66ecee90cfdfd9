package com.lanterel.chathelp.audio;

import android.net.Uri;

/**
 * What AudioRecordManager tells its screen while a voice message is recorded. All calls come on the main thread.
 */
public interface IAudioRecordListener {
    /** A recording starts: show the tip. */
    void initTipView();

    /** Near the maximum length: counter seconds are left. */
    void setTimeoutTipView(int counter);

    /** Recording (again, after a cancel warning). */
    void setRecordingTipView();

    /** The recording was too short and is dropped. */
    void setAudioShortTipView();

    /** Releasing now would drop the recording. */
    void setCancelTipView();

    /** The recording is over: remove the tip. No other tip call follows until the next initTipView. */
    void destroyTipView();

    void onStartRecord();

    /** A recording is kept: its file and its length in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** The input level while recording, 0 for silence up to about 50 for the loudest. */
    void onAudioDBChanged(int db);
}
