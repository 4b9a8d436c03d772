/*
 * Kotlin function object that takes an Integer and forwards it to the activity's sendInteraction
 * with 2 as the second argument, returning null.
 */
package app.postdetail;

import com.galnera.hlife.postdetail.PostDetailActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class CommentTypeInvoker implements Function1 {
    public final PostDetailActivity activity;

    public CommentTypeInvoker(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PostDetailActivity postDetailActivity = this.activity;
        Integer num = (Integer) obj;
        // Throws NullPointerException if the activity reference is null, before any interaction is
        // sent.
        Objects.requireNonNull(postDetailActivity);
        postDetailActivity.sendInteraction(num, 2);
        return null;
    }
}
