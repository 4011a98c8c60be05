package com.briterel.heshanghui.paymodule;

/**
 * 支付方式，type 为接口里的 pay_way：1 支付宝，2 微信，3 支付宝小程序支付
 */
public enum PaywayType {
    ALI_PAY(1), WECHAT_PAY(2), ALI_MY(3);

    private final int type;

    PaywayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
