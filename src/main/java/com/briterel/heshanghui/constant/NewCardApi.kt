/*
 * Holds service endpoint paths as compile-time string constants, each written as a relative path
 * with no host or leading slash.
 */
package com.briterel.heshanghui.constant

const val BASIC_INFO = "Transfer/EcQueryInfoApi"
const val BALANCE_QUERY = "Transfer/EcQueryBalanceApi"
const val BALANCE_RECHARGE = "Transfer/EcRechargeApi"
/**
 * This is the only path here under Order rather than Transfer, so a shared prefix cannot be
 * assumed.
 */
const val MERGE_RECHARGE = "Order/AppLiuliangkaPayMerge"
const val CONSUMPTION_LIST = "Transfer/EcQueryRecordsApi"
const val REAL_NAME = "Transfer/EcShimingApi"
const val GET_PACKAGE = "Transfer/EcGetPackageListApi"
const val PACKAGE_RECHARGE = "Transfer/EcPackageRechargeApi"
const val GET_FACE_VALUE = "Transfer/EcGetRechargeListApi"
const val PACKAGE_USED_INFO = "Transfer/EcQueryPackageApi"
const val CHANGE_PASSWORD = "Transfer/EcChangePasswordApi"
const val CANCEL_RENEWAL = "Transfer/EcCancelXudingApi"
const val GET_PACKAGE_UP = "Transfer/EcGetPackageListUpApi"
