/*
 * Declares an empty AppManager class with no members or behavior.
 */
package com.component.core

class AppManager
