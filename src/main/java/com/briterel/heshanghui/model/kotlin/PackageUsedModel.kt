package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * 套餐使用情况: used and total in MB.
 */
data class PackageUsedModel(val tcName: String, val used: Float, val total: Float) : BaseModelKt()
