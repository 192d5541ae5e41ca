package cn.veldavo.cx_waterplatform.bean;

/**
 * Link of a detail row: the text shown and the page it opens.
 */
public class UrlHtmlBean {
    private String title;
    private String url;

    public UrlHtmlBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
