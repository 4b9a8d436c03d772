package app.pay.callback

/**
 * Shared no-op callback; invoking it has no effect.
 */
object EmptyAction : (() -> Unit) {
    override fun invoke() {
        //Nothing
    }

}
