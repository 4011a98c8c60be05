/*
 * Carries the bean total as text together with the list of its log entries.
 */
package com.briterel.heshanghui.model;

import java.util.List;
import com.briterel.heshanghui.base.BaseModel;

/**
 * 金豆
 */
public class ScoreLogModel extends BaseModel {

    public String Amount;
    public List<ScoreLogList> List;
}
