package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * One ad picture (also used for product pictures and activity tags).
 */
public class HomeAdPicList extends BaseModel {

    public int _adpicid;
    public String _picpath;
    public int _pictype;
    public String _toid;
}
