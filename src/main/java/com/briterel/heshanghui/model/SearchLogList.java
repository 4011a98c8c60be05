/*
 * Carries one hot search word in its single field _searchname.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 热门搜索词
 */
public class SearchLogList extends BaseModel {

    public String _searchname;
}
