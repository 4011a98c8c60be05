/*
 * Carries the WeChat pay parameters; the JSON key "package" needs SerializedName because package
 * is a Java keyword and can't be a field name.
 */
package com.briterel.heshanghui.model;

import com.google.gson.annotations.SerializedName;
import com.briterel.heshanghui.base.BaseModel;

public class WechatPayModel extends BaseModel {

    public String appid, partnerid, prepayid, noncestr, timestamp, sign;
    @SerializedName("package")
    public String Package;
}
