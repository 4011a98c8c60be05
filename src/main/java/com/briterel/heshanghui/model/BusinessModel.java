/*
 * Store profile as parsed: int id, name, logo, creation date text, two float ratings and other
 * string fields.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class BusinessModel extends BaseModel {

    public int _businessid;
    public String _businessname, _fans, _zizhi, _qiyezizhi, _logpic, _createdatevalue;
    public float _evaluate; // 评分 0-5
    public float _favorable; // 好评率 0-1
}
