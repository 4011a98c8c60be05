/*
 * One gold-bean log entry: its source text, creation date text, log type and amount.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 金豆记录
 */
public class ScoreLogList extends BaseModel {

    public String _logfromvalue, _createdatevalue;
    public int _logtype; // 1 收入, 2 支出
    public int _score;
}
