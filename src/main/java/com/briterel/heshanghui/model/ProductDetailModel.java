/*
 * Holds one product's detail: name, sale date texts, price, share value, view and review counts,
 * flash-sale state, reviews and pictures.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

public class ProductDetailModel extends BaseModel {

    public String _productname, _startdate, _enddate;
    public float _price, _share;
    public int _showcount, _evaluatecount;
    public int _issec; // 0 none, 1 秒杀中, 2 秒杀未开始
    public List<EvaluateListModel> _evaluate;
    public List<HomeAdPicList> _productpic;
}
