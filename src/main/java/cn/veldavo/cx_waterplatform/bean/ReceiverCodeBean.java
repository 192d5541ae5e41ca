package cn.veldavo.cx_waterplatform.bean;

/**
 * Answer of the SMS-code request: result -1 with msg when the code could not be sent.
 */
public class ReceiverCodeBean {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
