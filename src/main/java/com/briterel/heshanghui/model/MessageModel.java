/*
 * One message: title, content and creation date text, all strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class MessageModel extends BaseModel {

    public String _title, _content, _createdatevalue;
}
