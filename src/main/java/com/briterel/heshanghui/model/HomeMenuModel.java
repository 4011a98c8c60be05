package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 首页菜单
 */
public class HomeMenuModel extends BaseModel {

    public String _menuname, _picpath, _sourceid;
    public int _menutype;
}
