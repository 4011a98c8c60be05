/*
 * One shipping address: id, contact name and phone, province, city and area names, and detail.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class AddressModel extends BaseModel {

    public String _addressid, _contact, _mobile, _province_name, _city_name, _area_name, _adrdetail;
}
