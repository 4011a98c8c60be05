/*
 * Empty open Serializable superclass for Kotlin models, matching BaseModel.
 */
package com.briterel.heshanghui.base

import java.io.Serializable

open class BaseModelKt : Serializable
