package app.main

import com.galnera.hlife.main.MainActivity

// Reloads the activity's data when invoked.
class InitDataAction(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.initData()
    }

}
