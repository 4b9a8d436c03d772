/*
 * Holds the photos to preview, the start index, and the id and type values that PhotoViewActivity
 * sends with its page events. Each Photo is passed to one PhotoFragment. toString omits the id and
 * types.
 */
package com.galnera.hlife.photo.data

import com.galnera.hlife.base.BaseBean

class PreviewPhotoData : BaseBean() {
    var index = 0
    var photos: List<Photo>? = null

    var id: String? = null
    var contentType: Int? = null
    var postType: Int? = null

    override fun toString(): String {
        return "PreviewPhotoData(index=$index, photos=$photos)"
    }

    class Photo : BaseBean() {
        var image: String? = null

        override fun toString(): String {
            return "Photo(image=$image)"
        }
    }
}
