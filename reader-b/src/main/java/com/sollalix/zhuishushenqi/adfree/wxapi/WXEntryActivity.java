/*
 * Entry activity for WeChat callbacks; all handling is inherited from WechatHandlerActivity.
 */
package com.sollalix.zhuishushenqi.adfree.wxapi;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
}
