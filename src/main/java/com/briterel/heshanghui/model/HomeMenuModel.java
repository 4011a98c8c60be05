/*
 * One home menu entry: name, picture, source id and int menu type.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class HomeMenuModel extends BaseModel {

    public String _menuname, _picpath, _sourceid;
    public int _menutype;
}
