/*
 * A singleton callback that ignores its invocation, usable wherever a no-argument action is
 * required.
 */
package app.main.listener

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }

}
