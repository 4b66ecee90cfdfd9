package com.lanterel.chathelp.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records voice messages with MediaRecorder (AMR) into the folder set by setAudioSavePath, at most
 * setMaxVoiceDuration seconds each, and tells the listener how it goes. One instance serves every caller; all
 * calls are made on the main thread.
 */
public class AudioRecordManager {

    // how often the level and the time left are checked
    private static final int TICK_MS = 150;
    // shorter recordings are dropped
    private static final int SHORT_MS = 1000;
    // the countdown starts this many seconds before the maximum
    private static final int COUNTDOWN_SECONDS = 10;
    // how long the too-short tip stays before it is removed
    private static final int SHORT_TIP_MS = 1000;

    private static AudioRecordManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMaxVoiceDuration = 60;
    private String mAudioSavePath;
    private IAudioRecordListener mListener;

    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    // between startRecord and stopRecord
    private boolean mRecording;
    // the finger is in the cancel area: releasing drops the recording
    private boolean mCancel;
    // between initTipView and destroyTipView
    private boolean mTipShown;
    // the too-short tip waits to be removed
    private boolean mShortTip;
    private int mLastCounter;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int left = secondsLeft();
            if (left <= 0) {
                // the maximum is reached: the recording is ended as if the finger was lifted
                stopRecord();
                destroyRecord();
                return;
            }
            if (!mCancel) {
                if (left <= COUNTDOWN_SECONDS) {
                    if (left != mLastCounter) {
                        mLastCounter = left;
                        mListener.setTimeoutTipView(left);
                    }
                } else {
                    mListener.onAudioDBChanged(currentDb());
                }
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private final Runnable mDestroyTip = new Runnable() {
        @Override
        public void run() {
            destroyTip();
        }
    };

    private AudioRecordManager() {
    }

    /** The same manager whatever the context: recording needs none. */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioRecordManager();
        }
        return sInstance;
    }

    /** The longest recording, in seconds. */
    public void setMaxVoiceDuration(int seconds) {
        mMaxVoiceDuration = seconds;
    }

    /** The folder the recordings are written into. */
    public void setAudioSavePath(String dirAbsolutePath) {
        mAudioSavePath = dirAbsolutePath;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        if (mRecording) {
            return;
        }
        // a too-short tip still on show goes before the new one
        mHandler.removeCallbacks(mDestroyTip);
        destroyTip();

        mFile = new File(mAudioSavePath, "voice_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // no microphone, or no permission to use it: nothing is recorded
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
            mFile.delete();
            mFile = null;
            return;
        }
        mRecording = true;
        mCancel = false;
        mLastCounter = -1;
        mStartTime = SystemClock.elapsedRealtime();
        mTipShown = true;
        mListener.initTipView();
        mListener.setRecordingTipView();
        mListener.onStartRecord();
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /**
     * Ends the recording: it is dropped when cancelled or too short (with the too-short tip), otherwise handed to
     * onFinish with its length in whole seconds.
     */
    public void stopRecord() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        long elapsed = SystemClock.elapsedRealtime() - mStartTime;
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start: no audio was written
            stopped = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (mCancel) {
            mFile.delete();
        } else if (!stopped || elapsed < SHORT_MS) {
            mFile.delete();
            mShortTip = true;
            mListener.setAudioShortTipView();
        } else {
            int seconds = Math.min(mMaxVoiceDuration, (int) ((elapsed + 500) / 1000));
            mListener.onFinish(Uri.fromFile(mFile), seconds);
        }
        mFile = null;
    }

    /**
     * Releases the recorder (a recording not stopped yet is dropped) and removes the tip; the too-short tip stays
     * a moment first.
     */
    public void destroyRecord() {
        if (mRecording) {
            mCancel = true;
            stopRecord();
        }
        if (mShortTip) {
            mHandler.postDelayed(mDestroyTip, SHORT_TIP_MS);
        } else {
            destroyTip();
        }
    }

    /** The finger left the button: releasing now drops the recording. */
    public void willCancelRecord() {
        if (!mRecording || mCancel) {
            return;
        }
        mCancel = true;
        mListener.setCancelTipView();
    }

    /** The finger is back on the button: the recording goes on. */
    public void continueRecord() {
        if (!mRecording || !mCancel) {
            return;
        }
        mCancel = false;
        int left = secondsLeft();
        if (left <= COUNTDOWN_SECONDS) {
            mLastCounter = left;
            mListener.setTimeoutTipView(left);
        } else {
            mListener.setRecordingTipView();
        }
    }

    private void destroyTip() {
        mShortTip = false;
        if (mTipShown) {
            mTipShown = false;
            mListener.destroyTipView();
        }
    }

    private int secondsLeft() {
        return mMaxVoiceDuration - (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
    }

    /** The loudest input since the last call, as dB above a quiet room: 0 (silence) to about 50. */
    private int currentDb() {
        int amplitude = mRecorder.getMaxAmplitude();
        return amplitude > 100 ? (int) (20 * Math.log10(amplitude / 100.0)) : 0;
    }
}
