package com.bribevan.qiaob.biometricprompt;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Fingerprint checks before asking (sensor present, a finger enrolled, a secured lock screen) and
 * the prompt itself, done by mImpl.
 */
public class BiometricPromptManager {
    public IBiometricPromptImpl mImpl;
    private final Activity mActivity;

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    public BiometricPromptManager(Activity activity) {
        mActivity = activity;
        mImpl = new BiometricPromptApi23(activity);
    }

    public void authenticate(OnBiometricIdentifyCallback callback, String finger) {
        mImpl.authenticate(new CancellationSignal(), callback, finger);
    }

    private FingerprintManager getFingerprintManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null;
        return (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwareDetected() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public boolean isBiometricPromptEnable() {
        KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        return isHardwareDetected() && hasEnrolledFingerprints() && keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
