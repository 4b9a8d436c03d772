/*
 * Event carrying entered text, which may be null, tagged with an integer input type.
 */
package com.galnera.hlife.main.event

import com.galnera.hlife.base.BaseEvent

class InputTextEvent(var inputType : Int,var inputText : String?) : BaseEvent()
