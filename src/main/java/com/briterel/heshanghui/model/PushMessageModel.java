/*
 * Push payload that DemoIntentService parses from JSON and passes on as "pushModel".
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class PushMessageModel extends BaseModel {

    public String type, value;
}
