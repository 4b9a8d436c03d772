/*
 * Serializable root type for event classes; it declares no members.
 */
package com.galnera.hlife.base

import java.io.Serializable

abstract class BaseEvent : Serializable {


}
