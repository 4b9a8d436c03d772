/*
 * Click handler for the main screen's guide image: a click clears and hides the image and stores
 * false under the SHOW_HOME_GUIDE key.
 */
package app.main;

import android.view.View;

import com.galnera.hlife.databinding.ActivityMainBinding;
import com.galnera.hlife.main.MainActivity;
import com.component.storage.mmkv.DataSaveManager;

/**
 * 首页 点击新手指引
 */
public final class GuideDismissListener implements View.OnClickListener {
        public final MainActivity activity;

        public GuideDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View it) {
            ActivityMainBinding binding = this.activity.mDataBinding;
            // Resource id 0 clears the drawable before the view is hidden.
            binding.ivGuide.setImageResource(0);
            ActivityMainBinding binding2 = this.activity.mDataBinding;
            View guideView = binding2.ivGuide;
            guideView.setVisibility(View.GONE);
            DataSaveManager.INSTANCE.putBoolean("SHOW_HOME_GUIDE", Boolean.FALSE);
        }
    }
