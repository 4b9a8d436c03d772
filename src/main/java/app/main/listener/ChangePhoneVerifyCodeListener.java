/*
 * Handles the slide-verification result on the phone-change screen. When slide data arrives, it
 * shows loading, turns off the get-code flag and launches GetPhoneCodeCoroutine in the view
 * model's scope with the slide fields. It then replaces the activity's countdown timer with a
 * fresh 60-second SmsCountDownTimer and starts it. The dialog reference is cleared afterwards in
 * every case.
 */
package app.main.listener;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.coroutine.GetPhoneCodeCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.galnera.hlife.login.ui.VerifyCodeDialog;
import com.galnera.hlife.main.ui.ChangePhoneActivity;
import com.galnera.hlife.main.vm.ChangePhoneViewModel;

/**
 * 修改手机验证码监听
 */
public final class ChangePhoneVerifyCodeListener implements VerifyCodeDialog.SlideCallback {
    public final ChangePhoneActivity activity;

    public ChangePhoneVerifyCodeListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlideData(VerifyCodeDialog.SlideData slideData) {
        if (slideData != null) {
            this.activity.showLoading();
            this.activity.mViewModel.getCodeEnabled().set(false);
            ChangePhoneViewModel viewModel = this.activity.mViewModel;
            String sig = slideData.signature;
            String token = slideData.token;
            String sessionId = slideData.sessionId;
            String scene = slideData.scene;
            String appKey = slideData.appKey;
            // The coroutine takes the fields in the order signature, sessionId, token, scene,
            // appKey, which differs from the order they are read above.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new GetPhoneCodeCoroutine(viewModel, sig, sessionId, token, scene, appKey));
            // Any running timer is cancelled before the replacement is stored, so the old one
            // cannot keep ticking against the activity.
            CountDownTimer countDownTimer = this.activity.getCountDownTimer();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // 60 秒倒计时
            this.activity.setCountDownTimer(new SmsCountDownTimer(this.activity, 60000L));
            // This reads back through the getter, so it starts the timer that was just stored.
            this.activity.getCountDownTimer().start();
        }
        // This runs even when slideData is null, so every callback drops the activity's dialog
        // reference.
        this.activity.setVerifyCodeDialog(null);
    }
}
