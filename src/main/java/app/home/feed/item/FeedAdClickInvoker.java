/*
 * Adapts a Kotlin no-argument function to a click listener: each click invokes the stored action
 * and ignores both the clicked view and the function's return value.
 */
package app.home.feed.item;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FeedAdClickInvoker implements View.OnClickListener {

    public final Function0 action;

    public FeedAdClickInvoker(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }


}
