package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 收益明细
 */
public class IncomeDetailsModel extends BaseModel {

    public String _CustomerName, _CreateDateVaule;
    public float _amount;
    public int _logstatus; // 0, 1 or -1
}
