/*
 * Holds two string and two int public fields and has no behavior of its own.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangkaGLListModel extends BaseModel {

    public String _liuliangkaid;
    public String _mobile;
    public int _sourcefrom;
    public int _type;
}
