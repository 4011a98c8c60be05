/*
 * Holds only a list of order lines.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 售后订单
 */
public class OrderReturnModel extends BaseModel {

    public List<OrderDetailModel> OrderDetail;
}
