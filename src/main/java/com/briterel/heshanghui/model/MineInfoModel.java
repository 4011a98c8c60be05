/*
 * Profile values for the mine page; the SVIP date is a string, while the score, the SVIP flag and
 * the order counts are ints.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 我的：头像、金豆、SVIP（_issvip 1 = 是，到期日 _svipdate）和各状态的订单数
 */
public class MineInfoModel extends BaseModel {

    public String _headpic, _svipdate;
    public int _score, _issvip;
    public int _waitpay, _waitsend, _waitreceive, _waitevaluate, _aftersale;
}
