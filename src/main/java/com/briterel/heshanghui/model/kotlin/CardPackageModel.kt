package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * 套餐列表: 当月, 次月 and 长周期 packages.
 */
data class CardPackageModel(val dangyue: List<PackageModel>, val ciyue: List<PackageModel>, val changzhouqi: List<PackageModel>) : BaseModelKt()
