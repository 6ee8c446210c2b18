// Plain stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share): the share targets the app
// names. No sharing service is behind it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
