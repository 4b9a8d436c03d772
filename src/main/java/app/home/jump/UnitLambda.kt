/*
 * A single shared instance that can be passed wherever a no-argument callback is required.
 */
package app.home.jump

/**
 *  什么都不做的回调
 */
internal object UnitLambda : () -> Unit {
    override fun invoke() {

    }
}
