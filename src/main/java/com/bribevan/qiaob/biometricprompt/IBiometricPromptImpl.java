package com.bribevan.qiaob.biometricprompt;

import android.os.CancellationSignal;

/**
 * Description：通用实现接口
 * <p>
 */
public interface IBiometricPromptImpl {
    /**
     * 指纹识别底层调用
     *
     * @param cancel   取消监听
     * @param callback 识别结果回调
     */
    void authenticate(CancellationSignal cancel
            , BiometricPromptManager.OnBiometricIdentifyCallback callback, String finger);
}
