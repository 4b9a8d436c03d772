/*
 * Shared no-op click listener. Its single static instance can be set on any view, and a click
 * changes no state.
 */
package app.device.callback;

import android.view.View;

import com.galnera.hlife.function.ui.LaundryInfoActivity;

public final class LaundryInfoClickListener implements View.OnClickListener {

    public static final LaundryInfoClickListener instance=new LaundryInfoClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
