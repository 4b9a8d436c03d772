package com.component.core.utils

/** Boolean as a 0/1 flag: true gives 1, false gives 0. */
fun Boolean.getInt(): Int = if (this) 1 else 0
