/*
 * Declares a data class extending BaseModelKt that carries card fields. jumpTips is its only
 * nullable field, huafei is a Float, and jumpType, isMerge and isRenyimianzhi are Ints.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class CardInfoModel(val zhuangtai: String,
                         val shiming: String,
                         val huafei: Float,
                         val ISP: String,
                         val jumpType: Int,
                         val jumpUrl: String,
                         val jumpTips: String?,
                         val isMerge: Int,
                         val isRenyimianzhi: Int) : BaseModelKt()
