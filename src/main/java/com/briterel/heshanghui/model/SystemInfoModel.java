/*
 * Holds fourteen string settings that Gson matches by field name. The one exception is
 * _ecFlowRecharge, whose JSON key is all lower case. toString prints every field as name='value',
 * which makes a missing field easy to spot in a log.
 */
package com.briterel.heshanghui.model;

import com.google.gson.annotations.SerializedName;
import com.briterel.heshanghui.base.BaseModel;

public class SystemInfoModel extends BaseModel {

    public String _returncontact;
    public String _returnmobile;
    public String _returnaddress;
    public String _liuliankashiming; // 流量卡实名介绍
    public String _liulianbaoshiming;
    public String _liuliankachongzhi;
    public String _liuliangchongzhi;
    public String _liuliangbaoshuoming;
    public String _llbxieyi;
    public String _recardpic1;
    public String _recardpic2;
    public String _recardpic3;
    public String _logoff;
    /**
     * Without this mapping, the camel-case field name would not match the lower-case key, and the
     * field would stay null.
     */
    @SerializedName("_ecflowrecharge")
    public String _ecFlowRecharge; //ec流量充值

    /**
     * A null field prints as the word null inside the quotes; for example, an absent _logoff gives
     * _logoff='null'.
     */
    @Override
    public String toString() {
        return "SystemInfoModel{" +
                "_returncontact='" + _returncontact + '\'' +
                ", _returnmobile='" + _returnmobile + '\'' +
                ", _returnaddress='" + _returnaddress + '\'' +
                ", _liuliankashiming='" + _liuliankashiming + '\'' +
                ", _liulianbaoshiming='" + _liulianbaoshiming + '\'' +
                ", _liuliankachongzhi='" + _liuliankachongzhi + '\'' +
                ", _liuliangchongzhi='" + _liuliangchongzhi + '\'' +
                ", _liuliangbaoshuoming='" + _liuliangbaoshuoming + '\'' +
                ", _llbxieyi='" + _llbxieyi + '\'' +
                ", _recardpic1='" + _recardpic1 + '\'' +
                ", _recardpic2='" + _recardpic2 + '\'' +
                ", _recardpic3='" + _recardpic3 + '\'' +
                ", _logoff='" + _logoff + '\'' +
                ", _ecFlowRecharge='" + _ecFlowRecharge + '\'' +
                '}';
    }
}
