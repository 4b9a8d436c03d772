/*
 * Serializable root type that bean classes extend; declares no members.
 */
package com.galnera.hlife.base

import java.io.Serializable

abstract class BaseBean : Serializable {


}
