// Stand-in for ShareSDK's Wechat platform (not served): see cn.sharesdk.framework.Platform; a
// completed action also leaves the token as the account's "unionid".
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String[] tokenKeys() {
        // Unlike ShareSDK's Wechat, unionid here equals the token.
        return new String[]{"token", "unionid"};
    }
}
