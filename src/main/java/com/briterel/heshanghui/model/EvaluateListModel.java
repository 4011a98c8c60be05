/*
 * One review: reviewer name and picture, content, and creation date text.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class EvaluateListModel extends BaseModel {

    public String _customername, _customerpic, _content, _createdatevalue;
}
