package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * One purchase record of a new card: content is the package name, shijian the time.
 */
data class ConsumptionModel(val content: String, val price: Float, val shijian: String) : BaseModelKt()
