package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

/**
 * 消费记录. ArrayList, not List: the Java callers pass getList() on as an ArrayList.
 */
data class ConsumptionList(val list: ArrayList<ConsumptionModel>) : BaseModelKt()
