/*
 * Holds String tag constants, each equal to its own name, so no two tags share a value and a tag
 * can be matched with equals. Each comment gives the tag's meaning. The class holds only static
 * final fields and has no behaviour.
 */
package com.tg.bookreader.common;

public class MessageTag {
    public static final String STARTACTIVTY_FILEACTIVITY = "STARTACTIVTY_FILEACTIVITY";  //进入本地导入
    public static final String PAGE_MODE = "PAGE_MODE"; // 页面，翻页效果（仿真，平移）
    public static final String RESET_TIME = "RESET_TIME"; // 更新阅读时长
    /**
     * Has the same description as RESET_TIME but a different value, so an equals check against one
     * never matches the other.
     */
    public static final String READ_TIME = "READ_TIME"; // 更新阅读时长
    public static final String DAY = "DAY"; // 日间模式
    public static final String NIGHT = "NIGHT"; // 夜间模式
    public static final String SHOW_TIPS = "SHOW_TIPS";  // 点击更多点击弹出分享屏幕即屏幕列表选择
    public static final String BOOK_UPDATE = "BOOK_UPDATE"; // 更新书架订阅
    public static final String BOOK_ADD = "BOOK_ADD"; // 添加到书架订阅
    public static final String BOOK_ADD_CLOUD = "BOOK_ADD_CLOUD"; // 添加到云主机
    public static final String BOOK_DELETE = "BOOK_DELETE"; // 从书架删除
    public static final String BOOK_DELETE_CLOUD = "BOOK_DELETE_CLOUD"; // 从云主机删除
    public static final String BOOK_SHARE = "BOOK_SHARE"; // 分享书
    public static final String BOOKCHAPTER_DETAIL = "BOOKCHAPTER_DETAIL"; // 开始获取章节数据补充显示的信息在上一个页面数据做临时存储
    public static final String FINISH_SOURCE = "FINISH_SOURCE"; // 结束activity
    public static final String SAVE_READPRESS = "SAVE_READPRESS"; // 保存本地当前实际数据到数据库中
    /**
     * Described like SAVE_READPRESS but kept as its own value; the name ties it to a chapter.
     */
    public static final String SAVE_READPRESS_CHAPTER = "SAVE_READPRESS_CHAPTER"; // 保存本地当前实际数据到数据库中
    public static final String SAVE_CHAPTER = "SAVE_CHAPTER"; // 保存章节
    public static final String SCREEN_LIGHT = "SCREEN_LIGHT"; // 点击到中间框屏幕亮度设置框
    public static final String CACHE_CHAPTER = "CACHE_CHAPTER"; // 缓存章节
    public static final String SAVE_CHAPTER_BACKGROUND = "SAVE_CHAPTER_BACKGROUND"; // 后台缓存保存章节
    public static final String DATA_CACHE_CHECK = "DATA_CACHE_CHECK"; // 更新缓存页面数量
    public static final String AUTO_NEXTPAGE = "AUTO_NEXTPAGE"; // 自动翻页
    /**
     * The comment repeats AUTO_NEXTPAGE's, but the name and value mark the backward direction.
     */
    public static final String AUTO_PREPAGE = "AUTO_PREPAGE"; // 自动翻页
    public static final String OPEN_AD = "OPEN_AD"; //开启任务墙广告
    public static final String DATA_RECENTLY_CHECK = "DATA_RECENTLY_CHECK"; // 更新最近阅读
    public static final String FONET_SPACE = "FONET_SPACE";  // 间距背景
    public static final String FONT_STYLE = "FONT_STYLE";  // 字体风格
    public static final String FONT_CHANGE = "FONT_CHANGE";  // 字号
    public static final String LIGHT_CHANGE = "LIGHT_CHANGE";  // 亮度改变
    public static final String LIGHT_SYSTEM = "LIGHT_SYSTEM";  // 系统亮度
    public static final String CLOSE_LAOD_VIEW = "CLOSE_LAOD_VIEW";  // 关闭加载闹钟等待过程
    /**
     * Pairs with CLOSE_LAOD_VIEW; the two values differ, so opening and closing stay separate.
     */
    public static final String OPEN_LAOD_VIEW = "OPEN_LAOD_VIEW";  // 开启加载闹钟等待过程
    public static final String OPEN_SETTING_PANNEL = "OPEN_SETTING_PANNEL";  // 更多设置界面
    public static final String OPEN_CATALOG_PANNEL = "OPEN_CATALOG_PANNEL";  // 目录界面
    public static final String OPEN_LIGHT_PANNEL = "OPEN_LIGHT_PANNEL";  // 亮度调节设置界面
    public static final String OPEN_DEFAULT_PANNEL = "OPEN_DEFAULT_PANNEL";  // 进入阅读界面后默认界面为staus模式界面
    public static final String FONT_THEME = "FONT_THEME";  // 切换字体主题模板
    public static final String LOGINVIEW_SHOW = "LOGINVIEW_SHOW";  // 显示登录界面
    public static final String SYNC_CLOUD = "SYNC_CLOUD";  // 云同步提示滚动
    public static final String HIDE_JISHUQI = "HIDE_JISHUQI";  // 隐藏计数器
    /**
     * SHOW_JISHUQI and HIDE_JISHUQI form a pair of distinct values for showing and hiding the same
     * element.
     */
    public static final String SHOW_JISHUQI = "SHOW_JISHUQI";  // 显示计时器
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";  // 登录成功
    /**
     * The value is the constant's own name, like every tag here.
     */
    public static final String JPUSH_REGISTRATIONID = "JPUSH_REGISTRATIONID";  // JPUSH_REGISTRATIONID
    public static final String JPUSH_NOTIFICATION_OPEN = "JPUSH_NOTIFICATION_OPEN";  // JPUSH_NOTIFICATION_OPEN
    public static final String JPUSH_NOTIFICATION_RECEIVED = "JPUSH_NOTIFICATION_RECEIVED";  // JPUSH_NOTIFICATION_RECEIVED
    public static final String OPEN_FAIL = "OPEN_FAIL";  // 未联网打开书籍不存在在数据库中
    public static final String UPDATE_CHECKIN_DATA = "UPDATE_CHECKIN_DATA";  // 更新签到信息
    public static final String TASK_EVENT = "TASK_EVENT";  //任务事件
    public static final String UPDATE_GOLE = "UPDATE_GOLE";//赚币界面更新
    public static final String BOOKREADER_CLOSE = "BOOKREADER_CLOSE";  //close book reader
    public static final String PREVIOUS_CHAPTER = "PREVIOUS_CHAPTER";  //自动播放上一章
    public static final String NEXT_CHAPTER = "NEXT_CHAPTER";  //自动播放下一章
    public static final String BOOKREADER_TIME = "BOOKREADER_TIME";  //时间
    public static final String BOOKREADER_BATTERY = "BOOKREADER_BATTERY";  //电量
    public static final String BOOKIMPORT_INTELLI_CHECKED = "BOOKIMPORT_INTELLI_CHECKED";  //更新选择状态
    public static final String INSTALL_APK = "INSTALL_APK";  //installapk
    public static final String PLAYGAME = "PLAYGAME";  //玩游戏
    public static final String SETDATE_FOR_CHAPTERLIST = "SETDATE_FOR_CHAPTERLIST";  //给章节目录及任务界面设置时间信息
    public static final String TO_BOOKSOURCE = "TO_BOOKSOURCE";  //书籍详情换源
    public static final String TO_BOOKDETAILS = "TO_BOOKDETAILS";  //书籍详情(指定参数in/out)
    /**
     * This is a third tag described as updating reading time, next to RESET_TIME and READ_TIME,
     * and all three values are distinct.
     */
    public static final String UPDATE_BOOK_TIMECOUNT = "UPDATE_BOOK_TIMECOUNT";  //更新阅读时长
    public static final String TO_BOOKCITY = "TO_BOOKCITY";  //进入书城
    public static final String SHOW_CACHECOUNT = "SHOW_CACHECOUNT";  //显示缓存数量
    public static final String SHOW_ADD_BOX = "SHOW_ADD_BOX";  //更多设置切换 展示可添加到书架
    public static final String CHANGE_SOURCE = "CHANGE_SOURCE";  //主页面更换书源
    public static final String UPDATE_USER_DATA = "UPDATE_USER_DATA";  //更新用户个人中心信息
    public static final String UPDATE_HOME = "UPDATE_HOME";  //更新首页信息
    public static final String UPDATE_STATUS = "UPDATE_STATUS";  //更新状态
    public static final String TRIO_HONGBAO_DISSMISS = "TRIO_HONGBAO_DISSMISS";  //trio红包消失
    public static final String UPDATE_USER_NAME = "UPDATE_USER_NAME";  //更新用户的信息
    public static final String USER_EXIT = "USER_EXIT";  // 退出登录
    public static final String CATALOG_DATA = "CATALOG_DATA";  // 目录数据传递
    public static final String CATALOG_CHANGE = "CATALOG_CHANGE";  // 目录倒序
    /**
     * Kept apart from CATALOG_CHANGE so that finishing the reversal is a separate value from the
     * request.
     */
    public static final String CATALOG_CHANGE_OVER = "CATALOG_CHANGE_OVER";  // 目录倒序完成
    public static final String CATALOG_ONITEMCLICK = "CATALOG_ONITEMCLICK";  // 点击目录后书签按钮改变
    /**
     * The value is the constant's name, so it cannot collide with any other tag in this class.
     */
    public static final String CATALOG_SETPRESS = "CATALOG_SETPRESS";  // 目录设置进度
}
