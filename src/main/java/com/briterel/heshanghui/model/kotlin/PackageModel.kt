/*
 * Describes one package entry as a data class extending BaseModelKt.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * isSelect is the only var, so selection can be changed in place; as a constructor property, it
 * also counts in equals and hashCode.
 */
data class PackageModel(val tcId: String,
                        val tcName: String,
                        val remark: String,
                        val tcNameShort: String,
                        val tcPrice: Float,
                        var isSelect: Boolean)
    : BaseModelKt()
