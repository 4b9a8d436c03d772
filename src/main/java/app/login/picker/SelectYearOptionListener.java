/*
 * Records the wheel picker's current choice in SelectYearDialog. On each selection it logs the
 * index and stores the string at that index of mOptionsItems as the dialog's selectedValue.
 */
package app.login.picker;

import com.galnera.hlife.login.dialog.SelectYearDialog;
import com.component.core.log.KLog;
import com.contrarywind.listener.OnItemSelectedListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectYearOptionListener implements OnItemSelectedListener {
    public final SelectYearDialog dialog;
    public final List mOptionsItems;

    public SelectYearOptionListener(SelectYearDialog selectYearDialog, List list) {
        this.dialog = selectYearDialog;
        this.mOptionsItems = list;
    }

    @Override
    public final void onItemSelected(int index) {
        SelectYearDialog selectYearDialog = this.dialog;
        List list = this.mOptionsItems;
        Intrinsics.checkNotNullParameter(selectYearDialog, "this$0");
        Intrinsics.checkNotNullParameter(list, "$mOptionsItems");
        KLog.INSTANCE.i("SelectYearDialog", Intrinsics.stringPlus("index=", Integer.valueOf(index)));
        // With items ["1990", "1991"], index 0 stores "1990". An out-of-range index throws
        // IndexOutOfBoundsException, and a non-String entry throws ClassCastException.
        String value = (String) list.get(index);
        // A null entry throws here instead of being stored.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectYearDialog.selectedValue = value;
    }
}
