/*
 * Carries day, hour, minute and second as strings; getDay fills them zero-padded.
 */
package com.briterel.heshanghui.util

data class SpecificTime(val day: String, val hour: String, val minute: String, val second: String)
