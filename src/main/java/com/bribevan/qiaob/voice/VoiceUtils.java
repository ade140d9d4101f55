package com.bribevan.qiaob.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.widget.AudioView;
import com.brivoza.abroads.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Dictation for the editors: between startRecord and stopRecord the system speech recognizer
 * listens (after the microphone permission is granted), the AudioView shows the voice level and
 * each recognised phrase goes to OnRecordVoiceEndImp; listening goes on after every phrase.
 */
public class VoiceUtils implements RecognitionListener {
    private final Activity activity;
    private SpeechRecognizer recognizer;
    private AudioView voiceAnim;
    private OnRecordVoiceEndImp onRecordVoiceEndImp;
    private boolean recording;

    public VoiceUtils(Activity activity) {
        this.activity = activity;
    }

    public void setVoiceAnim(AudioView voiceAnim) {
        this.voiceAnim = voiceAnim;
    }

    public void setOnRecordVoiceEndImp(OnRecordVoiceEndImp onRecordVoiceEndImp) {
        this.onRecordVoiceEndImp = onRecordVoiceEndImp;
    }

    public void startRecord() {
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            ToastUtil.showToast(activity, "语音识别不可用");
            return;
        }
        recording = true;
        PermissionUtils.requestOnePermission(activity, PermissionUtils.PermissionEnum.麦克风, this::listen);
    }

    private void listen() {
        if (!recording) {
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    public void stopRecord() {
        recording = false;
        if (recognizer != null) {
            recognizer.stopListening();
        }
        if (voiceAnim != null) {
            voiceAnim.clear();
        }
    }

    public void clearVoice() {
        recording = false;
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (voiceAnim != null) {
            voiceAnim.addLevel((rmsdB + 2) / 12);
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts != null && !texts.isEmpty() && onRecordVoiceEndImp != null) {
            onRecordVoiceEndImp.onRecordVoiceEnd(texts.get(0));
        }
        listen();
    }

    @Override
    public void onError(int error) {
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            listen();
        } else if (recording) {
            recording = false;
            ToastUtil.showToast(activity, "语音识别出错");
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    public interface OnRecordVoiceEndImp {
        void onRecordVoiceEnd(String recordString);
    }
}
