/*
 * A mutable holder with only the implicit no-argument constructor. The sender sets whichever of
 * the three fields it needs before posting, and any field left unset reads as null on the
 * receiving side.
 */
package cn.veldavo.cx_waterplatform.event;

import cn.veldavo.cx_waterplatform.bean.SearchMessageBean;

/**
 * EventBus event carrying the map search text, the picked result id and the search filters.
 */
public class MessageEvent {
    private String message;
    private String messageId;
    private SearchMessageBean messageBean;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public SearchMessageBean getMessageBean() {
        return messageBean;
    }

    /**
     * Only the reference is stored, so later changes to that SearchMessageBean are also seen by
     * every holder of this event.
     */
    public void setMessageBean(SearchMessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
