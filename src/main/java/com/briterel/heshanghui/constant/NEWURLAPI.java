package com.briterel.heshanghui.constant;

/**
 * API paths relative to AppConfig.newApiHost(), with no leading slash.
 */
public class NEWURLAPI {
    public static final String USERLOGIN = "User/UserLogin";
    public static final String MOBILELOGIN = "User/MobileLogin";
    public static final String QQLOGIN = "User/QQLogin";
    public static final String WXLOGIN = "User/WXLogin";
    public static final String WXOPENID = "User/WXOpenID";
    public static final String REMOVEBIND = "User/RemoveBind";
    public static final String SENDCODE = "User/SendCode";
    public static final String REGSITER = "User/Regsiter";
    public static final String CUSTOMERSHIMINGCHECK = "User/CustomerShimingCheck";
    public static final String PROFITINFO = "User/ProfitInfo";
    public static final String FLOWSCORELOG = "User/FlowScoreLog";
    public static final String SEARCHLOGLIST = "User/SearchLogList";
    public static final String MINEKEFU = "User/MineKefu";
    public static final String CARTCOUNT = "Cart/CartCount";
    public static final String SYSTEMINFO = "System/SystemInfo";
    public static final String APPVERSION = "System/AppVersion";
    public static final String STARTPAGE = "System/StartPage";
    public static final String ADPICLIST = "Home/AdPicList";
    public static final String HOMEINDEX20 = "Home/HomeIndex20";
    public static final String PRODUCTTYPELISTNEW2 = "Product/ProductTypeListNew2";
    public static final String EVALUATE = "Product/Evaluate";
    public static final String BUSINESSDETAIL = "Business/BusinessDetail";
    public static final String FANS = "Business/Fans";
    public static final String FLOWPRODUCT = "FlowProduct/FlowProduct";
    public static final String FLOWPRODUCTDETAIL = "FlowProduct/FlowProductDetail";
    public static final String FLOWORDER = "Order/FlowOrder";
    public static final String FLOWORDERCOM = "Order/FlowOrderCom";
    public static final String FLOWORDERSAVE = "Order/FlowOrderSave";
    public static final String FLOWORDERSAVEFREE = "Order/FlowOrderSaveFree";
    public static final String FLOWORDERPAY = "Order/FlowOrderPay";
    public static final String FLOWORDERZUPAY = "Order/FlowOrderZuPay";
    public static final String FLOWDETAINEW = "Order/FlowDetaiNew";
    public static final String RENEWSAVE = "Order/RenewSave";
    public static final String RETURNORDER = "Order/ReturnOrder";
    public static final String RETURNORDERSAVE = "Order/ReturnOrderSave";
    public static final String APPLYRETURNPRICE = "Order/ApplyReturnPrice";
    public static final String APPFLOWPAY = "Order/AppFlowPay";
    public static final String APPLIULIANGKAPAY = "Order/AppLiuliangkaPay";
    public static final String PRECIOUSACTIVE = "FlowPrecious/PreciousActive";
    public static final String DELLIULIANGKA = "FlowPrecious/DelLiuliangka";
    public static final String CHECKPHONENUM = "Transfer/CheckPhoneNum";
    public static final String QUERYINFO = "Transfer/QueryInfo";
    public static final String QUERYRECORDS = "Transfer/QueryRecords";
    public static final String ZIZHU = "Transfer/Zizhu";
    public static final String BINDMOBILE = "User/BindMobile";
    public static final String FORGETPWD = "User/ForgetPwd";
    public static final String EDITPWD = "User/EditPwd";
    public static final String EDITMOBILE = "User/EditMobile";
    public static final String LOGOFF = "User/Logoff";
    public static final String CUSTOMERSHIMING = "User/CustomerShiming";
}
