/*
 * Maps one row of the flow_card table through ORMLite, which reads and writes every column through
 * the getter and setter pairs below rather than the fields, because each column sets useGetSet. A
 * row can be built empty for ORMLite to fill when loading, or filled from a LiuliangkaStatisBean,
 * whose values are copied field by field. The database assigns the id on insert, and the mobile
 * column is unique, so the table holds at most one row per mobile number.
 */
package com.briterel.heshanghui.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;

@DatabaseTable(tableName = "flow_card")
public class FlowCardBean {
    /**
     * Each constant equals the columnName of one annotated field below, so renaming a column means
     * changing only its constant.
     */
    public static final String COLUMNNAME_ID = "id";
    public static final String COLUMNNAME_MOBILE = "mobile";
    public static final String COLUMNNAME_TOTAL = "total";
    public static final String COLUMNNAME_TOTAL_NEXT = "total_next";
    public static final String COLUMNNAME_BALANCE = "balance";
    public static final String COLUMNNAME_STATUS = "status";
    public static final String COLUMNNAME_ISFROZEN = "isFrozen";
    public static final String COLUMNNAME_ISSHIMING = "isShiming";
    public static final String COLUMNNAME_ICCID = "iccid";

    /**
     * generatedId makes the database assign the key when a row is created; ORMLite then writes it
     * back through setId, so a new bean leaves id at its default 0.
     */
    @DatabaseField(columnName = COLUMNNAME_ID, generatedId = true, useGetSet = true)
    private int id;

    /**
     * The column is NOT NULL, so status needs a value before the row is written.
     */
    @DatabaseField(columnName = COLUMNNAME_STATUS, canBeNull = false, useGetSet = true)
    private String status;

    /**
     * unique = true: the database rejects a second row with the same mobile.
     */
    @DatabaseField(columnName = COLUMNNAME_MOBILE, canBeNull = false, useGetSet = true, unique = true)
    private String mobile;

    @DatabaseField(columnName = COLUMNNAME_TOTAL, canBeNull = false, useGetSet = true)
    private String total;

    @DatabaseField(columnName = COLUMNNAME_TOTAL_NEXT, canBeNull = false, useGetSet = true)
    private String total_next;

    /**
     * The column default is 0.0; the field is a primitive float, so it can never hold null on the
     * Java side.
     */
    @DatabaseField(columnName = COLUMNNAME_BALANCE, canBeNull = false, useGetSet = true, defaultValue = "0.0")
    private float balance;

    @DatabaseField(columnName = COLUMNNAME_ISFROZEN, canBeNull = false, useGetSet = true)
    private String isFrozen;

    @DatabaseField(columnName = COLUMNNAME_ISSHIMING, canBeNull = false, useGetSet = true)
    private String isShiming;

    @DatabaseField(columnName = COLUMNNAME_ICCID, canBeNull = false, useGetSet = true)
    private String iccid;


    public FlowCardBean() {

    }

    /**
     * Copies seven values from stats and leaves id and status unset, so setStatus must be called
     * before this bean is stored. A null stats throws NullPointerException.
     */
    public FlowCardBean(LiuliangkaStatisBean stats) {
        this.mobile = stats.mobile;
        this.total = stats.total;
        this.total_next = stats.total_next;
        this.balance = stats.balance;
        this.isFrozen = stats.isFrozen;
        this.isShiming = stats.isShiming;
        this.iccid = stats.iccid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The underscore in setTotal_next and getTotal_next follows the field name total_next, which
     * useGetSet relies on to find these accessors.
     */
    public void setTotal_next(String total_next) {
        this.total_next = total_next;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsFrozen(String isFrozen) {
        this.isFrozen = isFrozen;
    }

    public void setIsShiming(String isShiming) {
        this.isShiming = isShiming;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_next() {
        return total_next;
    }

    public float getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public String getIsFrozen() {
        return isFrozen;
    }

    public String getIsShiming() {
        return isShiming;
    }

    public String getIccid() {
        return iccid;
    }
}
