/*
 * Models the same nested shape as SiteDetailBean without the video block. The top-level list holds
 * RowsBean entries, each combining a TittleBean header, one ContentData menu and a list of
 * ContentData rows. ContentData carries a title, a table of string lists and a Herfs link, and
 * TittleBean carries string attributes plus SrcBean file records. The nested classes are declared
 * separately from those in SiteDetailBean, so instances of one cannot be assigned to the other
 * even though the fields match.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SzDetailBean extends BaseBean {

    // Parsed from the "data" key, exposed as rows
    private List<RowsBean> data;

    /**
     * Returns the field named data as is, not a copy; null until filled.
     */
    public List<RowsBean> getRows() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear here.
     */
    public void setRows(List<RowsBean> rows) {
        this.data = rows;
    }

    /**
     * One entry; unlike SiteDetailBean.RowsBean it has no video field, so any shipin key in the
     * input has nowhere to go.
     */
    public static class RowsBean {

        TittleBean tittle;
        ContentData menu;
        List<ContentData> rows;

        public ContentData getMenu() {
            return menu;
        }

        public void setMenu(ContentData menu) {
            this.menu = menu;
        }

        public List<ContentData> getRows() {
            return rows;
        }

        public void setRows(List<ContentData> rows) {
            this.rows = rows;
        }

        public TittleBean getTittle() {
            return tittle;
        }

        public void setTittle(TittleBean tittle) {
            this.tittle = tittle;
        }

        public static class ContentData {

            String tittle;
            /**
             * Rows of cells with no length check. For example, [["x"],["y","z"]] is kept as is, so
             * readers must check each inner size.
             */
            List<List<String>> content;
            Herfs href;

            public Herfs getHref() {
                return href;
            }

            public void setHref(Herfs href) {
                this.href = href;
            }

            public List<List<String>> getContent() {
                return content;
            }

            public void setContent(List<List<String>> content) {
                this.content = content;
            }

            public String getTittle() {
                return tittle;
            }

            public void setTittle(String tittle) {
                this.tittle = tittle;
            }

            /**
             * A link name and URL stored as plain strings, with no validation.
             */
            public static class Herfs {
                String href_nm;
                String href_url;

                public String getHref_nm() {
                    return href_nm;
                }

                public void setHref_nm(String href_nm) {
                    this.href_nm = href_nm;
                }

                public String getHref_url() {
                    return href_url;
                }

                public void setHref_url(String href_url) {
                    this.href_url = href_url;
                }
            }
        }

        /**
         * All header attributes are strings, including distance, jd and wd, so numeric handling
         * and its failures on blank text belong to the caller.
         */
        public static class TittleBean {

            private String gcdz;
            private String gclb;
            private String gcmc;
            private String distance;
            private String tittle;
            private String jd;
            private String wd;
            private List<SrcBean> src;

            public String getGcdz() {
                return gcdz;
            }

            public void setGcdz(String gcdz) {
                this.gcdz = gcdz;
            }

            public String getGclb() {
                return gclb;
            }

            public void setGclb(String gclb) {
                this.gclb = gclb;
            }


            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getJd() {
                return jd;
            }

            public void setJd(String jd) {
                this.jd = jd;
            }


            public String getTittle() {
                return tittle;
            }

            public void setTittle(String tittle) {
                this.tittle = tittle;
            }

            public String getWd() {
                return wd;
            }

            public void setWd(String wd) {
                this.wd = wd;
            }

            public String getGcmc() {
                return gcmc;
            }

            public void setGcmc(String gcmc) {
                this.gcmc = gcmc;
            }

            public List<SrcBean> getSrc() {
                return src;
            }

            public void setSrc(List<SrcBean> src) {
                this.src = src;
            }

            /**
             * A file path and a name string, both unchecked.
             */
            public static class SrcBean {
                private String filepath;
                private String fileorgname;

                public String getFilepath() {
                    return filepath;
                }

                public void setFilepath(String filepath) {
                    this.filepath = filepath;
                }

                public String getFileorgname() {
                    return fileorgname;
                }

                public void setFileorgname(String fileorgname) {
                    this.fileorgname = fileorgname;
                }
            }
        }
    }
}
