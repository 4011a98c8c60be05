/*
 * Holds one boolean and six public strings with no methods, so every value is whatever code fills
 * these fields.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangbaoInfo extends BaseModel {

    public boolean IsBlack;
    public String already;
    public String shiming;
    public String Msg;
    public String endTime;
    public String currentTime;
    public String zhuangtai;
}
