package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 消息
 */
public class MessageModel extends BaseModel {

    public String _messageid, _title, _content, _createdatevalue;
}
