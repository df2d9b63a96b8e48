package com.umeng.socialize.bean;

/**
 * Stand-in for com.umeng.socialize (the Umeng share SDK, not served): the platforms a share can
 * go to, with the names the share panel shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
