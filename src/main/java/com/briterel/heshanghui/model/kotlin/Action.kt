/*
 * Declares an immutable data class holding a name, an Int icon and two Boolean fields.
 */
package com.briterel.heshanghui.model.kotlin

data class Action(val name: String, val icon: Int, val needLoadSuccess: Boolean, val needRealName: Boolean)
