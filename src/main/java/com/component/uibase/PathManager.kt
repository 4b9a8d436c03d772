/*
 * Holds one process-wide current page record with a name, an id and a location, which callers set,
 * update and clear. setFPage replaces the whole record. setFPageId and setFPageLocation only
 * change fields of a record that already exists, so they do nothing before any setFPage or after
 * reset. Reading page hands out a fresh copy, so changing that copy leaves the stored record as it
 * is.
 */
package com.component.uibase

import com.component.core.log.KLog
import java.io.Serializable

object PathManager {

    private var fPage: Page? = null

    val page: Page?
        get() {
            // Null here means no page has been set since start or since the last reset.
            if (fPage == null) {
                return null
            }
            return Page().apply {
                this@PathManager.fPage?.let {
                    f_page = it.f_page
                    f_page_id = it.f_page_id
                    f_page_location = it.f_page_location
                }
            }
        }

    class Page : Serializable {
        var f_page: String = ""
        var f_page_id: String = ""
        var f_page_location: String = ""

        override fun toString(): String {
            return "Page(f_page='$f_page', f_page_id='$f_page_id', f_page_location='$f_page_location')"
        }
    }

    fun reset() {
        KLog.w("event_log", "PathManager->reset()")
        fPage = null
    }

    fun setFPage(f_page: String, f_page_id: String = "", f_page_location: String = "") {
        fPage = Page().apply {
            this.f_page = f_page
            this.f_page_id = f_page_id
            this.f_page_location = f_page_location
        }
        KLog.w("event_log", "PathManager->setFPage()  fPage=$fPage")
    }


    fun setFPageId(f_page_id: String = "") {
        fPage?.f_page_id = f_page_id
        KLog.w("event_log", "PathManager->setFPageId()  fPage=$fPage")
    }

    fun setFPageLocation(f_page_location: String = "") {
        fPage?.f_page_location = f_page_location
        KLog.w("event_log", "PathManager->setFPageLocation()  fPage=$fPage")
    }

}
