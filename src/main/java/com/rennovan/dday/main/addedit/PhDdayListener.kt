/*
 * Declares a single callback, onUpdate1, that takes no arguments and returns nothing.
 */
package com.rennovan.dday.main.addedit

interface PhDdayListener {
    fun onUpdate1()

}
