/*
 * Carries the record's three values as display strings, with no logic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 补卡申请记录：卡号、申请时间和进度
 */
public class CardHistoryModel extends BaseModel {

    public String _iccid, _createdatevalue, _statusvalue;
}
