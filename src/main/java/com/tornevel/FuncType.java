/*
 * Integer codes for optional extended features, used as feature identifiers such as when the
 * splash activity asks Extend whether SPLASH is supported before falling back to its own images.
 */
package com.tornevel;

public class FuncType {
    public static final int UNDEFIEND = 0;  // 未定义功能
    public static final int ENTER_BBS = 101;  // 进入BBS
    public static final int ENTER_PLATFORM = 102;  // 进入渠道平台
    public static final int SHOW_TOOLBAR = 103;  // 显示浮标或者工具条
    public static final int HIDE_TOOLBAR = 104;  // 隐藏浮标或者工具条
    public static final int REAL_NAME_REGISTER = 105;  // 实名注册
    public static final int ANTI_ADDICTION_QUERY = 106;  // 防沉迷查询
    public static final int SWITCH_ACCOUNT = 107;  // 切换帐号
    public static final int SHARE = 108;  // 分享功能
    public static final int CUSTOM = 109; // 自定义功能
    public static final int SPLASH = 120; // 启动画面
}
