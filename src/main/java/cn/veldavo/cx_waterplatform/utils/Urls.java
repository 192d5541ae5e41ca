/*
 * Holds the server endpoint addresses the app requests as static final String constants, plus one
 * helper method for map-layer queries. Most constants are BASE_URL followed by a path ending in
 * ".do", so changing BASE_URL re-points all of them together. DOWLOAD_URL, MAP_SERVER and
 * MAP_OVERY carry their own host and must be edited separately. Each field is initialized from a
 * constant expression, so Java treats it as a compile-time constant and inlines its value into
 * every class that reads it; after editing a value, recompile the callers and not just this class.
 */
package cn.veldavo.cx_waterplatform.utils;

public class Urls {
	/**
	 * Host, port and application context path that every BASE_URL-derived constant below starts
	 * with. It has no trailing slash, so each appended path begins with "/" to keep two segments
	 * from running together.
	 */
	public static final String BASE_URL = "http://203.0.113.10:9016/csxswms";  //正式

	/**
	 * Same host and port as BASE_URL but without the context path, so a path resolved against it
	 * lands at the server root rather than under the application.
	 */
	public static final String DOWLOAD_URL = "http://203.0.113.10:9016";  //正式

	/**
	 * Points at a different host from BASE_URL and is not concatenated into any constant here, so
	 * switching servers through BASE_URL leaves this value untouched.
	 */
	public static final String MAP_SERVER = "http://192.168.10.101:8082";   //本地用


	//登陆接口
	public static final String LOGIN_API = BASE_URL + "/login.do";

	/**
	 * Separate login endpoint under the /login/ folder, distinct from LOGIN_API, which sits
	 * directly at the context root.
	 */
	public static final String LOGIN_API2 = BASE_URL + "/login/loginIn2.do";

	//获取发送验证码接口
	public static final String SENDCODE_API = BASE_URL + "/sms/sendCode.do";
	//获取配置时发送验证码接口
	public static final String SEND_MESSAGE = BASE_URL + "/api/myself/getVerycord.do";
	//获取配置时验证验证码接口
	public static final String VERFITY_MESSAGE = BASE_URL + "/api/myself/configVerycord.do";

	//六个提醒右边首页接口
	public static final String HOME_API = BASE_URL + "/api/appmenu.do";

	/**
	 * Sits at the context root rather than under /api/, unlike most of the endpoints that follow.
	 */
	public static final String UP_DATA_MESSAGE = BASE_URL + "/updateMessage.do";

	public static final String AD_API = BASE_URL + "/api/zxxx/zxxx.do";

	//分防守责地图信息服务地址
	public static final String IMG_MAP_API = BASE_URL + "/map/imgToMap.do";

	//本地雨量接口
	public static final String RAIN_TIME_API = BASE_URL + "/api/sqxx/swgcx.do";

	//县级河流实时水位接口
	public static final String XJ_RIVER_MSG = BASE_URL + "/api/sqxx/xjglsssw.do";

	//本市镇雨反馈操作信息
	public static final String YJGB_API = BASE_URL + "/api/yjgb/getYjgbzdxx.do";

	//本市镇雨反馈详情信息
	public static final String YJGB_DETAILS_API = BASE_URL + "/api/yjgb/getYjgbzdxxByid.do";

	/**
	 * Resolves to exactly the same path as PLAN_ADDRESS_API and QYXLK_API. The three are separate
	 * constants, so if the server path moves it must be changed in each one.
	 */
	public static final String YJGB_MENU_API = BASE_URL + "/api/sqxx/getAdcd.do";

	public static final String WARN_MESSAGE_DATA = BASE_URL + "/api/yjxx/yjxx.do";

	//中心周边雨实时数据接口
	public static final String LASTDATA = BASE_URL + "/api/sbyxzt/lastdata.do";

	//气象预计地区接口
	public static final String QXYT_API = BASE_URL + "/api/qxyt/qxytxx.do";

	//气象预警详情接口
	public static final String LDYT_API = BASE_URL + "/api/qxyt/ldtxx.do";

	//设置点数据信息
	public static final String WATER_POINT_MSG = BASE_URL + "/api/szjc/getSzdjPct.do";

	//水位功能统计
	public static final String WATER_FUNCTION_MSG = BASE_URL + "/api/szjc/getSztb.do";

	//水位数值统计
	public static final String GET_SZCOUNT = BASE_URL + "/api/szjc/getSzCount.do";

	//水文相关的六个按钮接口
	public static final String WATER_MESSAGE_TAG = BASE_URL + "/api/szjc/szxx.do";

	//水位记录数据列表
	public static final String WATER_LEVEL_MSG = BASE_URL + "/api/szjc/getSzdj.do";

	//超标水位信息
	public static final String GET_SCINFO = BASE_URL + "/api/szjc/getScInfo.do";

	//超标水位各等级信息
	public static final String GET_SCINFO_LIST = BASE_URL + "/api/szjc/getScList.do";

	//流域水位信息
	public static final String GET_LSSZ = BASE_URL + "/api/szjc/getLssz.do";

	//工程巡查菜单目录
	public static final String XCXX_API = BASE_URL + "/api/xcxs/getXcxx.do";

	//局条类别
	public static final String SPXX_API = BASE_URL + "/api/spxx/spxx.do";

	public static final String SQXX_API = BASE_URL + "/api/sqxx/sqxx.do";

	public static final String SSYQ_API = BASE_URL + "/api/syq/ssyq.do";

	//山洪重要巡查点
	public static final String ZDLX_API = BASE_URL + "/api/sqxx/getSkzdtype.do";
	public static final String HD_ZDLX_API = BASE_URL + "/api/sqxx/getHdArea.do";
	//行进中的气象
	public static final String WEATHER_API = BASE_URL + "/cxxx/api/excute.do";
	//车辆与通讯录点位信息
	public static final String GCLB_API = BASE_URL + "/cxxx/api/excute.do";
	//车辆与通讯录点位信息
	public static final String CZLX_API = BASE_URL + "/api/syq/yqczlb.do";
	//视频类别
	public static final String VIDEO_MONITOR_MENU_API = BASE_URL + "/api/spxx/spxxType.do";

	//远程视频
	public static final String VIDEO_MESSAGE_DETAILS = BASE_URL + "/api/spxx/spxxByType.do";

	//视频市州列表
	public static final String VIDEO_MONITOR_CITY_API = BASE_URL + "/api/spxx/findSzxz.do";
	//视频请求URL
	public static final String VIDEO_MONITOR_CONTENT_API = BASE_URL + "/api/spxx/spxx.do";
	//视频回放URL
	public static final String VIDEO_HIK_RTSP = BASE_URL + "/api/spxx/rtsp.do";
	//视频控制URL
	public static final String VIDEO_HIK_CTL = BASE_URL + "/api/spxx/ctl.do";
	//视频预置位URL
	public static final String VIDEO_HIK_PRESETS = BASE_URL + "/api/spxx/presets.do";

	//对讲URL
	public static final String VIDEO_MESSAGE_TALK = BASE_URL + "/api/spxx/talk.do";


	//站点运行状态
	public static final String STATION_MONITOR_API = BASE_URL + "/api/sbyxzt/zdzt.do";

	//视频运行状态
	public static final String STATION_VIDEO_API = BASE_URL + "/api/sbyxzt/spyxzt.do";

	//新的点位巡查接口
	/**
	 * 针对巡查添加的
	 */
	public static final String ONE_CHECK_API = BASE_URL + "/api/xcxs/getXcxxById.do";
	public static final String NOT_RUNWAY = BASE_URL + "/api/sqxx/getHdwsc.do";

	//其他行政区域划分接口,用双防采集下载调用
	public static final String PLAN_ADDRESS_API = BASE_URL + "/api/sqxx/getAdcd.do";

	public static final String PLAN_MENU_API = BASE_URL + "/api/yaxx/yalx.do";

	public static final String PLAN_DATA_API = BASE_URL + "/api/yaxx/yaxx.do";

	//行政区域划分接口
	public static final String QYXLK_API = BASE_URL + "/api/sqxx/getAdcd.do";

	//责任区域
	public static final String QYXLK2_API = BASE_URL + "/api/fxkh/getzrzAdcd.do";

	//行政区域划分接口（APP返回全部）
	public static final String QYXLK3_API = BASE_URL + "/api/sqxx/getAdcdApp.do";

	//响应等级查询
	public static final String XLDJ_API = BASE_URL + "/api/syq/yqyldj.do";

	//雨情统计查询
	public static final String YQTJ_API = BASE_URL + "/api/syq/yqtj.do";

	//汛情总数查询
	public static final String XUNQINGZONGSHU_API = BASE_URL + "/api/syq/xqzs.do";

	//雨情详情
	public static final String XUNQINGDETAIL_API = BASE_URL + "/api/syq/xhzsdrpqjzdxx.do";

	//响应类型
	public static final String LDYT_TYPE_API = BASE_URL + "/api/syq/ldzdtype.do";

	//获取聊天设置信息
	public static final String CHAT_SETTING_MSG = BASE_URL + "/api/myself/getToChatInfo.do";

	//工程信息
	public static final String CHARACTER_TYPE_API = BASE_URL + "/api/dtcx/gclb.do";
	/**
	 * Differs from CHARACTER_TYPE_API only by the extra /gqtx/ segment, so the two requests reach
	 * separate server paths that share the final file name gclb.do.
	 */
	public static final String CHARACTER_TYPE_API_1 = BASE_URL + "/api/dtcx/gqtx/gclb.do";
	public static final String CHARACTER_GRADE_API = BASE_URL + "/api/dtcx/gcdb.do";
	public static final String CHARACTER_DATA_API = BASE_URL + "/api/dtcx/gcxxList.do";
	public static final String FIND_DETAILS_DATA_API = BASE_URL + "/api/dtcx/gcxx.do";
	/**
	 * Upload target in the same /api/dtcx/ folder; its file name also carries gqtx, matching the
	 * sub-path used by CHARACTER_TYPE_API_1.
	 */
	public static final String CHARACT_UPLOAD_IMAGE = BASE_URL + "/api/dtcx/fileuploadgqtx.do";

	//物资管理
	public static final String GOODS_LEVEL_API = BASE_URL + "/api//MaterialManage/getWarehouseLevelList.do";
	/**
	 * GOODS_DATA_API and GOODS_DETAILS_DATA_API sit in /api/MaterialManage/, a mixed-case folder
	 * name that must be kept exactly, because URI paths are case-sensitive.
	 */
	public static final String GOODS_DATA_API = BASE_URL + "/api/MaterialManage/getWarehouseListByWarehouseLevelId.do";
	public static final String GOODS_DETAILS_DATA_API = BASE_URL + "/api/MaterialManage/getWarehouseInfoById.do";

	/**
	 * Start of the constants in the /api/zsxc/ folder, which run through RMIND_HISTORY_SETTING.
	 * FLOOD_INFROMATION and DELETE_ONDUTY_MESSAGE further down use the same folder.
	 */
	public static final String ZHANSUO = BASE_URL + "/api/zsxc/getDwList.do";
	public static final String RENYUAN = BASE_URL + "/api/zsxc/getDwry.do";
	public static final String CEZHAN = BASE_URL + "/api/zsxc/getStcdList.do";
	public static final String SHUIWEIJIANCE = BASE_URL + "/api/zsxc/getSwsbCheck.do";
	public static final String GET_FXLIST = BASE_URL + "/api/zsxc/getQxFxList.do";
	public static final String ZHENDIANSHUIWEI = BASE_URL + "/api/zsxc/getzdzdsw.do";
	public static final String SCHEDULING = BASE_URL + "/api/zsxc/getfxpb.do";
	/**
	 * SEND_TRACE_MESSAGE, GET_TARCE_MESSAGE and DELETE_TRACE_MESSAGE target the save, get and
	 * delete-by-id paths of the same zsxcFile resource, so renaming that resource on the server
	 * touches all three.
	 */
	public static final String SEND_TRACE_MESSAGE = BASE_URL + "/api/zsxc/zsxcFileSave.do";
	public static final String GET_TARCE_MESSAGE = BASE_URL + "/api/zsxc/getzsxcFile.do";
	public static final String DELETE_TRACE_MESSAGE = BASE_URL + "/api/zsxc/deleteZsxcFileByid.do";
	public static final String SEND_SOMETHING_MESSAGE = BASE_URL + "/api/zsxc/zbjsFileSave.do";
	public static final String LOAD_MESSAGE_LEVEL = BASE_URL + "/api/zsxc/getLevel.do";
	public static final String SHANGBAO = BASE_URL + "/api/zsxc/saveSwsb.do";
	public static final String LOAD_DUTY_RECORD_MESSAGE = BASE_URL + "/api/zsxc/getAllInfo.do";
	public static final String GET_ONE_DUTY_MESSAGE = BASE_URL + "/api/zsxc/getfxpbByid.do";
	/**
	 * UPDATA_DUTY_LIST and UPDATA_DUTY_DELETE pair with SCHEDULING and GET_ONE_DUTY_MESSAGE; all
	 * four name the fxpb resource in the /api/zsxc/ folder.
	 */
	public static final String UPDATA_DUTY_LIST = BASE_URL + "/api/zsxc/fxpbSave.do";
	public static final String UPDATA_DUTY_DELETE = BASE_URL + "/api/zsxc/fxpbdelete.do";
	public static final String STATION_RECORD_MSG = BASE_URL + "/api/zsxc/getQxFxpb.do";
	public static final String RMIND_SETTING = BASE_URL + "/api/zsxc/txszSave.do";
	public static final String RMIND_HISTORY_SETTING = BASE_URL + "/api/zsxc/gettxszByid.do";
	public static final String ALL_FOCUS_MESSAGE = BASE_URL + "/api/gzgl/findConcernAll.do";    //全部信息
	public static final String MY_FOCUS_MESSAGE = BASE_URL + "/api/gzgl/findConcernByUid.do";    //我的关注列表
	public static final String MY_FOCUS_UNREAD = BASE_URL + "/api/gzgl/findConcernUnReadNum.do";    //我的未读关注数目
	/**
	 * The file name differs from MY_FOCUS_MESSAGE's only by a lowercase "u" in "uid". URI paths
	 * are case-sensitive, so as far as the client is concerned these are two distinct requests.
	 */
	public static final String ONE_FOCUS_MESSAGE = BASE_URL + "/api/gzgl/findConcernByuid.do";    //主要信息
	/**
	 * Same file name as ONE_FOCUS_MESSAGE, but under /api/zsxc/ instead of /api/gzgl/.
	 */
	public static final String FLOOD_INFROMATION = BASE_URL + "/api/zsxc/findConcernByuid.do";    //水情信息
	public static final String FOCUS_AND_NOTFOCUS = BASE_URL + "/api/gzgl/setgzgl.do";    //设置关注
	/**
	 * The eight constants from here to UPDATA_BZ come in insert/update pairs per category. Within
	 * each pair, the /api/xcxs/aqxc file names differ only in their insert or update suffix.
	 */
	public static final String INSERT_SZ = BASE_URL + "/api/xcxs/aqxcSzinsert.do";    //安全巡查水洗湿度
	public static final String UPDATA_SZ = BASE_URL + "/api/xcxs/aqxcSzupdate.do";    //安全巡查水洗湿度
	public static final String INSERT_DF = BASE_URL + "/api/xcxs/aqxcDfinsert.do";    //安全巡查电防
	public static final String UPDATA_DF = BASE_URL + "/api/xcxs/aqxcDfupdate.do";    //安全巡查电防
	public static final String INSERT_SK = BASE_URL + "/api/xcxs/aqxcSkinsert.do";    //安全巡查施工
	public static final String UPDATA_SK = BASE_URL + "/api/xcxs/aqxcSkupdate.do";    //安全巡查施工
	public static final String INSERT_BZ = BASE_URL + "/api/xcxs/aqxcBzinsert.do";    //安全巡查标准化
	public static final String UPDATA_BZ = BASE_URL + "/api/xcxs/aqxcBzupdate.do";    //安全巡查标准化
	/**
	 * SCENE_INSERT_FILE and SCENE_DELETE_API, a few lines down, hit the matching insertAqxcFile
	 * and deleteAqxcFile paths for the resource this constant reads with getAqxcFile.
	 */
	public static final String SCENE_GET_FILE = BASE_URL + "/api/xcxs/getAqxcFile.do";    //安全巡查获取资料
	public static final String SCENE_INSERT_FILE = BASE_URL + "/api/xcxs/insertAqxcFile.do";    //安全巡查添加资料
	public static final String SCENE_DELETE_MSG_API = BASE_URL + "/api/xcxs/aqxcDelete.do";    //安全巡查删除数据
	public static final String SCENE_INSERT_CONTEXT = BASE_URL + "/api/xcxs/insertAqxcWbxx.do";
	public static final String SCENE_DELETE_API = BASE_URL + "/api/xcxs/deleteAqxcFile.do";
	/**
	 * Same path as HOME_API but kept as a separate constant, so editing one does not change the
	 * other.
	 */
	public static final String SCENE_MENU = BASE_URL + "/api/appmenu.do";
	/**
	 * GET_WCZRQ through GET_ZRQFJ form the /api/wczrz/ group.
	 */
	public static final String GET_WCZRQ = BASE_URL + "/api/wczrz/getWcZrq.do";
	public static final String GET_SKZRR = BASE_URL + "/api/wczrz/getSkzrr.do";
	public static final String GET_SHYFQ = BASE_URL + "/api/wczrz/getShyfq.do";
	public static final String GET_ZRQFJ = BASE_URL + "/api/wczrz/getzrqfj.do";
	/**
	 * PUSH_MESSAGE and PUSH_MESSAGE_RESULT share the /api/push/ folder and differ only in the file
	 * name, push.do versus pushResult.do.
	 */
	public static final String PUSH_MESSAGE = BASE_URL + "/api/push/push.do";
	public static final String PUSH_MESSAGE_RESULT = BASE_URL + "/api/push/pushResult.do";
	public static final String CHAT_CLOSE_USER = BASE_URL + "/api/myself/kqorgbxxtx.do";
	public static final String CHAT_CANCEL_USER = BASE_URL + "/api/myself/pborqxpb.do";
	public static final String UPDATESTATUS = BASE_URL + "/api/myself/updateStatus.do";

	/**
	 * The constants from here to OASW all sit in /api/myself/, except DELETE_ONDUTY_MESSAGE, which
	 * points into /api/zsxc/.
	 */
	public static final String MESSAGE_USER_LIST = BASE_URL + "/api/myself/personinfoBydept.do";    //信息列表
	public static final String DELETE_ONDUTY_MESSAGE = BASE_URL + "/api/zsxc/deleteJsjlFileByid.do";    //删除值班信息记录
	public static final String UPDATA_MESSAGE = BASE_URL + "/api/myself/uppwd.do";    //修改密码
	public static final String UPDATA_MSG_HANDIMAGE = BASE_URL + "/api/myself/upuserimg.do";    //修改头像
	public static final String USER_MESSAGE = BASE_URL + "/api/myself/personinfo.do";    //个人信息
	public static final String USER_MESSAGE_UPDATA = BASE_URL + "/api/myself/upuserinfo.do";//修改个人信息
	public static final String MESSAGE_DELETE_USER = BASE_URL + "/api/myself/delinfo.do";    //消息删除操作
	public static final String MY_ALL_CHAT_INFO = BASE_URL + "/api/myself/chatinfo.do";    //交流消息列表
	public static final String MY_UNREAD_MESSAGE_COUNT = BASE_URL + "/api/myself/countUnreadMssg.do";    //我的个人中心未读信息
	public static final String SIXIN_CHAT_MESSAGE = BASE_URL + "/api/myself/chatinfoByuserid.do";    //私信列表
	public static final String SIXIN_CHAT_MESSAGE_DELETE = BASE_URL + "/api/myself/cancleordelinfo.do";    //私信消息删除
	public static final String SIXIN_CHAT_MESSAGE_CONTENT = BASE_URL + "/api/myself/insertContent.do";    //私信消息发送
	public static final String SIXIN_CHAT_MESSAGE_FILE = BASE_URL + "/api/myself/insertFile.do";    //私信消息发送资料
	public static final String CLEAR_CHAT_MESSAGE = BASE_URL + "/api/myself/clearinfo.do";
	public static final String OASW = BASE_URL + "/api/myself/oasw.do";



	//防守责任区域接口
	public static final String LIABLE_TITLE_MESSAGE = BASE_URL + "/api/fxkh/getZrzTitle.do";
	/**
	 * The LIABLE_* constants and the BZXX file constants that follow live in /api/fxkh/.
	 * INSERT_BZXX_FILE_API's file name is insertZbjlFile, which does not contain bzxx, so match
	 * these by path and not by constant name.
	 */
	public static final String LIABLE_REGION_MESSAGE = BASE_URL + "/api/fxkh/getZrzArea.do";
	public static final String LIABLE_REGION_WATER = BASE_URL + "/api/fxkh/getZrzRymd.do";
	public static final String LIABLE_REGION_WATER_ADD = BASE_URL + "/api/fxkh/getZrzQxrymd.do";
	public static final String INSERT_BZXX_FILE_API = BASE_URL + "/api/fxkh/insertZbjlFile.do";
	public static final String INSERT_BZXX_CONTENT_API = BASE_URL + "/api/fxkh/insertBzxxFile.do";
	public static final String DELETE_BZXX_FILE_API = BASE_URL + "/api/fxkh/deleteFxkhFile.do";
	//防守责任值班信息
	public static final String ON_DUTY_MSG_API = BASE_URL + "/api/fxkh/getzbpbxx.do";
	//流量监测
	public static final String Flow_Type = BASE_URL + "/api/lljc/getZdType.do";
	/**
	 * GET_FLOW_MSG2 targets getLljcTop1.do while GET_FLOW_MSG targets lljcList.do, so the numeric
	 * suffix does not mean the two share a path.
	 */
	public static final String GET_FLOW_MSG2 = BASE_URL + "/api/lljc/getLljcTop1.do";
	public static final String GET_FLOW_DET = BASE_URL + "/api/lljc/lljcTb.do";
	public static final String GET_FLOW_MSG = BASE_URL + "/api/lljc/lljcList.do";

	//防守责任值班信息
	public static final String ON_DUTY_DETAILS_API = BASE_URL + "/api/fxkh/getzbpbxxByid.do";
	//远程会商
	public static final String REMOTE_DIAGNOSE_API = BASE_URL + "/api/fxkh/zxzd.do";

	//仓库物资
	public static final String CKINFO = BASE_URL + "/api/fxkh/ckinfo.do";
	/**
	 * From CKINFO to SAVEWZZL, each constant is its /api/fxkh/ file name uppercased with ".do"
	 * dropped, so a constant can be found from a server path by that rule.
	 */
	public static final String WZKC = BASE_URL + "/api/fxkh/wzkc.do";
	public static final String WZCZJL = BASE_URL + "/api/fxkh/wzczjl.do";
	public static final String CKCZJL = BASE_URL + "/api/fxkh/ckczjl.do";
	public static final String WZFOREDIT = BASE_URL + "/api/fxkh/wzforedit.do";
	public static final String WZZL = BASE_URL + "/api/fxkh/wzzl.do";
	public static final String CKLIST = BASE_URL + "/api/fxkh/cklist.do";
	public static final String CKWZ = BASE_URL + "/api/fxkh/ckwz.do";
	public static final String CKWZINFO = BASE_URL + "/api/fxkh/ckwzinfo.do";
	public static final String SAVERKDATA = BASE_URL + "/api/fxkh/saverkdata.do";
	public static final String SAVECKDATA = BASE_URL + "/api/fxkh/saveckdata.do";
	public static final String SAVEPDDATA = BASE_URL + "/api/fxkh/savepddata.do";
	public static final String SAVEWZZL = BASE_URL + "/api/fxkh/savewzzl.do";

	//通讯录部门
	public static final String TXL_DEPT_API = BASE_URL + "/api/txl/getTxlDept.do";
	//通讯录人员
	public static final String TXL_USER_API = BASE_URL + "/api/txl/getTxlYhxx.do";


	//获取水系
	public static final String MAP_OVERY = "http://203.0.113.10:6080/arcgis/rest/services/csxsh/MapServer";    //正式地址

	/**
	 * Builds a query URL for one layer of the MAP_OVERY service by inserting the index as a path
	 * segment; for example, index 3 gives MAP_OVERY + "/3/query". The index is not range-checked,
	 * so -1 yields "/-1/query". Unlike the constants, the result is built on each call and is not
	 * inlined into callers.
	 */
	public static String getMapMetaData(int index) {
		return MAP_OVERY + "/" + index + "/query";
	}
}
