// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, served by no registry): the platforms the app
// names for sign-in and sharing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
