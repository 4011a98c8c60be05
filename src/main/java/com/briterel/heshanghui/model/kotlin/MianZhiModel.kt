package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * 充值面值. Plain fields, because the Java caller reads mianzhi and sets isSelect directly.
 */
data class MianZhiModel(@JvmField val mianzhi: Float, @JvmField var isSelect: Boolean) : BaseModelKt()
