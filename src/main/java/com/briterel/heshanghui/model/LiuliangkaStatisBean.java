/*
 * Holds mostly string fields, with status and JumpType as int, balance as float and two booleans.
 * Gson matches JSON keys by field name except where @SerializedName renames a field.
 */
package com.briterel.heshanghui.model;

import com.google.gson.annotations.SerializedName;
import com.briterel.heshanghui.base.BaseModel;

public class LiuliangkaStatisBean  extends BaseModel {

    public int status;
    public String msg;
    public float balance; //余额
    public String total;
    public String total_next;
    public String dayUsed;
    public String used;
    public String iccid;
    public String mobile;
    public String endtime;
    public String activeTime;
    public String isStop;
    public String isFrozen;
    public String tcStart;
    public boolean isyidong = false;
    public String companyname;
    public String sign;
    public String isShiming;
    public String JumpUrl;
    public String JumpTips;
    public int JumpType;
    /**
     * The JSON key Xieyi fills hasAgreement, and the key Xieyimsg fills agreementContent; neither
     * field name appears in the JSON.
     */
    @SerializedName("Xieyi")
    public boolean hasAgreement;
    @SerializedName("Xieyimsg")
    public String agreementContent;
}
