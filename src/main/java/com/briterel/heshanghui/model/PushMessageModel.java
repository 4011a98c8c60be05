package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 推送消息
 */
public class PushMessageModel extends BaseModel {

    public String type, value;
}
