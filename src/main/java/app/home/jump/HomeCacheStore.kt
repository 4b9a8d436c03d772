/*
 * Holds a process-wide, mutable list of integer ids in its companion object.
 */
package app.home.jump

class HomeCacheStore {
    companion object {

        val instance : HomeCacheStore? = null
        val cachedIds = mutableListOf<Int>()
    }
}
