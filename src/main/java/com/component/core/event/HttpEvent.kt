package com.component.core.event

/**
 * <事件.Event的Bean实体>
 *
 */
class HttpEvent(
        val code: Int
) {

}
