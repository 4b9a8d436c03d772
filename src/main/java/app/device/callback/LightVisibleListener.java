/*
 * Light-visibility callback for the scan view. It only writes a debug log entry under the
 * service_log tag with the new flag, and changes no UI.
 */
package app.device.callback;

import com.galnera.hlife.function.ui.FunctionScanFragment;
import com.component.core.log.KLog;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;

public final class LightVisibleListener implements OnLightVisibleCallBack {
    /**
     * The listener holds no state, so one shared instance serves every caller.
     */
    public static final LightVisibleListener instance = new LightVisibleListener();
    @Override
    public final void onVisibleChanged(boolean isShow) {
        KLog.INSTANCE.d("service_log", "FunctionScanFragment->setOnLightVisibleCallback()  " + isShow);
    }
}
