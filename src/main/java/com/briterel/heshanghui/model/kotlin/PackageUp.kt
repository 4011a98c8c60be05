/*
 * Bundles four Package groups, each with its own title and entry list.
 */
package com.briterel.heshanghui.model.kotlin

data class PackageUp(val youhui: Package, val zhengchang: Package, val dangyue: Package, val ciyue: Package)
