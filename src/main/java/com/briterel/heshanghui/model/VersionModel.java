/*
 * Describes an app release: version code and name, release notes, its url and a forced-update
 * flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class VersionModel extends BaseModel {

    public int _versioncode;
    public String _versionname, _versioncontent, _url;
    public int _isstrong; // 1 强制更新
}
