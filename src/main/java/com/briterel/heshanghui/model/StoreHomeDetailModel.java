/*
 * Pairs a shop's BusinessModel with the int flag IsFans for one reply.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class StoreHomeDetailModel extends BaseModel {

    public BusinessModel Business;
    public int IsFans;
}
