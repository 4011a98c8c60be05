package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 猜你喜欢
 */
public class LikeProductModel extends BaseModel {

}
