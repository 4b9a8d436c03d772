/*
 * Handles the result of the slide verification dialog on the register screen by requesting a phone
 * code. A non-null result shows loading and sets codeEnabled to false. It then launches
 * GetPhoneCodeCoroutine in the RegisterViewModel's viewModelScope, passing the result's signature,
 * token, session id, scene and app key, and restarts a 60-second RegisterCountdownTimer. With or
 * without a result, the activity's reference to the dialog is cleared at the end.
 */
package app.login.callback;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

import com.galnera.hlife.login.ui.RegisterActivity;
import com.galnera.hlife.login.ui.VerifyCodeDialog;
import com.galnera.hlife.login.vm.RegisterViewModel;
import com.component.core.log.KLog;

import app.login.async.GetPhoneCodeCancelHandler;
import app.login.async.GetPhoneCodeCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class RegisterVerifyCodeResultListener implements VerifyCodeDialog.SlideCallback {
    public final RegisterActivity activity;

    public RegisterVerifyCodeResultListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onSlideData(VerifyCodeDialog.SlideData result) {
        RegisterActivity registerActivity = this.activity;
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        // A null result skips the request and the timer and falls straight through to clearing the
        // dialog reference.
        if (result != null) {
            registerActivity.showLoading();
            RegisterViewModel registerViewModel = registerActivity.viewModel;
            if (registerViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // codeEnabled is reset to false before the code request.
            registerViewModel.getCodeEnabled().set(Boolean.FALSE);
            registerViewModel = registerActivity.viewModel;
            if (registerViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            int type = registerActivity.getType();
            String sig = result.signature;
            // Each result field must be non-null. A null field throws here, before any coroutine
            // starts but after showLoading and the codeEnabled reset have already run.
            Intrinsics.checkNotNullExpressionValue(sig, "result.sig");
            String token = result.token;
            Intrinsics.checkNotNullExpressionValue(token, "result.token");
            String sessionId = result.sessionId;
            Intrinsics.checkNotNullExpressionValue(sessionId, "result.sessionId");
            String scene = result.scene;
            Intrinsics.checkNotNullExpressionValue(scene, "result.scene");
            String appKey = result.appKey;
            Intrinsics.checkNotNullExpressionValue(appKey, "result.appKey");
            Intrinsics.checkNotNullParameter(sig, "sig");
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            Intrinsics.checkNotNullParameter(scene, "scene");
            Intrinsics.checkNotNullParameter(appKey, "appKey");
            // Logs under the login_log tag the type plus the account and code values currently
            // held by the view model. The message has the form "TAG->getPhoneCode() type=1
            // <account> <code>".
            String TAG = registerViewModel.getTAG();
            StringBuilder message = new StringBuilder();
            message.append(TAG);
            message.append("->getPhoneCode() type=");
            message.append(type);
            message.append(" ");
            message.append((Object) registerViewModel.getAccount().get());
            message.append(" ");
            message.append((Object) registerViewModel.getCode().get());
            KLog.INSTANCE.w("login_log", message.toString());
            // The job belongs to viewModelScope, so it is cancelled together with the view model
            // rather than with the activity. CoroutineStart.DEFAULT schedules it right away.
            Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(registerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetPhoneCodeCoroutine(type, registerViewModel, sig, sessionId, token, scene, appKey));
            // The handler gets the job and the view model. It is registered with onCancelling
            // false and invokeImmediately true, so it runs when the job finishes, or at once if
            // the job has already finished.
            GetPhoneCodeCancelHandler handler = new GetPhoneCodeCancelHandler(job, registerViewModel);
            ((JobSupport) job).invokeOnCompletion(false, true, handler);
            // A timer left from an earlier request is cancelled before it is replaced, so only the
            // new countdown keeps running.
            CountDownTimer countDownTimer = registerActivity.getCountDownTimer();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // 60000L milliseconds gives a 60-second countdown. start() is called on the timer just
            // stored, read back through the getter.
            registerActivity.setCountDownTimer(new RegisterCountdownTimer(registerActivity, 60000L));
            registerActivity.getCountDownTimer().start();
        }
        // Runs for null and non-null results alike and drops the activity's hold on the dialog.
        registerActivity.setVerifyCodeDialog(null);
    }
}
