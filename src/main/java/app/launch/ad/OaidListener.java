/*
 * Umeng SDK callback that receives the OAID, saves it under the "OAID" key in DataSaveManager, and
 * then reports app startup to AnalyticsTracker with argument 1. It then logs the value with the
 * activity's tag.
 */
package app.launch.ad;

import com.galnera.hlife.launch.ui.LaunchActivity;
import com.component.core.log.KLog;
import com.component.storage.mmkv.DataSaveManager;
import com.component.uibase.UiBaseActivity;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.analytics.AnalyticsTracker;

public final class OaidListener implements OnGetOaidListener {
    public final LaunchActivity activity;

    public OaidListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetOaid(String str) {
        UiBaseActivity baseActivity = this.activity;
        DataSaveManager.INSTANCE.putString("OAID", str);
        AnalyticsTracker.INSTANCE.appStartup(1);
        KLog.INSTANCE.i("start_log", baseActivity.getTAG() + " initData() oaid=" + str);
    }
}
