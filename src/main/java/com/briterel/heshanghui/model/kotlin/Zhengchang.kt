/*
 * Data class whose tcId and tcPrice are Ints, unlike PackageModel's String and Float.
 */
package com.briterel.heshanghui.model.kotlin

data class Zhengchang(val tcId: Int, val tcName: String, val tcNameShort: String, val tcPrice: Int)
