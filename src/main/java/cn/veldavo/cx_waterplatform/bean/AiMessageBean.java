package cn.veldavo.cx_waterplatform.bean;

/**
 * One line of the voice-assistant conversation; type tells who said it.
 */
public class AiMessageBean {
    private String id;
    private String text;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
