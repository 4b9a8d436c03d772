/*
 * Records the wheel picker's current choice in SelectSexDialog. On each selection it logs the
 * index and stores the string at that index of mOptionsItems as the dialog's selectedValue.
 */
package app.login.picker;

import com.galnera.hlife.login.dialog.SelectSexDialog;
import com.component.core.log.KLog;
import com.contrarywind.listener.OnItemSelectedListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectSexOptionListener implements OnItemSelectedListener {
    public final SelectSexDialog dialog;
    public final List mOptionsItems;

    public SelectSexOptionListener(SelectSexDialog selectSexDialog, List list) {
        this.dialog = selectSexDialog;
        this.mOptionsItems = list;
    }

    @Override
    public final void onItemSelected(int index) {
        SelectSexDialog selectSexDialog = this.dialog;
        List list = this.mOptionsItems;
        Intrinsics.checkNotNullParameter(selectSexDialog, "this$0");
        Intrinsics.checkNotNullParameter(list, "$mOptionsItems");
        KLog.INSTANCE.i("SelectYearDialog", Intrinsics.stringPlus("index=", Integer.valueOf(index)));
        // With items ["A", "B"], index 1 stores "B". An index outside the list throws
        // IndexOutOfBoundsException, and a non-String entry throws ClassCastException.
        String value = (String) list.get(index);
        // A null entry throws here instead of being stored.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        selectSexDialog.selectedValue = value;
    }
}
