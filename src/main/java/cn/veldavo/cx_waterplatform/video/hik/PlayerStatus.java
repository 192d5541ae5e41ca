package cn.veldavo.cx_waterplatform.video.hik;

/**
 * States a player can report, from idle through loading to an end result.
 */
public enum PlayerStatus {

    IDLE,//空闲
    LOADING,//加载
    SUCCESS,//成功
    STOPPING,//停止中
    FAILED,//失败
    EXCEPTION,//异常
    FINISH//完成

}
