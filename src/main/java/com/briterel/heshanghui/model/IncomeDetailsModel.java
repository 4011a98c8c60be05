/*
 * One income entry: customer name, date text, float amount and int log status.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class IncomeDetailsModel extends BaseModel {

    public String _CustomerName, _CreateDateVaule;
    public float _amount;
    public int _logstatus;
}
