/*
 * One goods card: ids, names, picture, two prices, counts and flags as ints, and activity tags
 * that reuse HomeAdPicList.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

public class HomeGoodsModel extends BaseModel {

    public String _productid, _productname, _vicename, _picpath, _businessname;
    public float _price, _oprice;
    public int _showcount, _isseckill, _newcustomer, _businessid;
    public List<HomeAdPicList> _activitytags;
}
