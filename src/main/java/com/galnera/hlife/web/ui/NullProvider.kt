/*
 * A shared function object that returns no upload helper, used as the default bridgeProvider.
 */
package com.galnera.hlife.web.ui

import app.web.upload.WebPhotoUpload

object NullProvider: ()->WebPhotoUpload?{
    override fun invoke(): WebPhotoUpload? {
        return null
    }
}
