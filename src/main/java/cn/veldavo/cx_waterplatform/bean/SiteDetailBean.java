/*
 * Models a nested response: the top-level bean keeps a list of RowsBean entries. Each entry
 * bundles a TittleBean header, a VideoData block, one ContentData menu and a list of ContentData
 * rows. ContentData pairs a title with a table of strings and a Herfs link, and TittleBean adds
 * string attributes plus a list of SrcBean file records. Every type only holds values through
 * accessors, with no checks, so nulls, empty lists and odd sizes pass through unchanged.
 */
package cn.veldavo.cx_waterplatform.bean;

import cn.veldavo.cx_waterplatform.base.BaseBean;

import java.util.List;

public class SiteDetailBean extends BaseBean {

    // Parsed from the "data" key, exposed as rows
    private List<RowsBean> data;

    /**
     * Reads the field named data, so the property name "rows" seen through the accessors and the
     * field name differ. It returns the stored list itself, not a copy, and null until something
     * fills the field.
     */
    public List<RowsBean> getRows() {
        return data;
    }

    /**
     * Stores the caller's reference directly, so later changes to that list show through getRows,
     * and passing null clears the entries.
     */
    public void setRows(List<RowsBean> rows) {
        this.data = rows;
    }

    /**
     * One entry of the outer list, grouping header, video, menu and row sections. The fields have
     * no access modifier, so classes in this package can read them without the accessors.
     */
    public static class RowsBean {

        TittleBean tittle;
        /**
         * Holds the VideoData block under the name shipin and stays null when the entry carries no
         * such block.
         */
        VideoData shipin;
        ContentData menu;
        /**
         * A list inside each entry, separate from the outer list that SiteDetailBean exposes as
         * rows; the two share a name only.
         */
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

        public VideoData getShipin() {
            return shipin;
        }

        public void setShipin(VideoData shipin) {
            this.shipin = shipin;
        }

        public TittleBean getTittle() {
            return tittle;
        }

        public void setTittle(TittleBean tittle) {
            this.tittle = tittle;
        }

        /**
         * A titled block: tittle labels it, content holds rows of cells, and href holds a single
         * link.
         */
        public static class ContentData {

            String tittle;
            /**
             * Each inner list is one row of cells, and nothing makes rows equal in length. For
             * example, [["a","b"],["c"]] is stored as is, so code reading a fixed column index
             * must check each row's size.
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
             * A name and URL pair kept as plain strings; the URL is neither parsed nor checked
             * here.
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
         * Header attributes, all kept as String, including distance, jd and wd. Any numeric use
         * needs parsing by the caller, and empty or non-numeric text fails at that point, not
         * here.
         */
        public static class TittleBean {

            private String gcdz;
            private String gclb;
            private String gcmc;
            private String distance;
            private String tittle;
            private String jd;
            private String wd;
            /**
             * Any number of SrcBean file records, including none; null until set.
             */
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
             * One file record holding a path string and a name string, neither of them resolved or
             * checked against any file system.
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

        /**
         * Wraps the list of VideoValue entries under the key content; an empty or null list means
         * no entries.
         */
        public static class VideoData {

            List<VideoValue> content;

            public List<VideoValue> getContent() {
                return content;
            }

            public void setContent(List<VideoValue> content) {
                this.content = content;
            }

            /**
             * One device entry made only of strings, so port and channel values arrive as text and
             * must be parsed before numeric use.
             */
            public static class VideoValue {

                String szxz;
                String dev_id;
                String type;
                String vip;
                String vport;
                String vuser;
                String vpwd;
                String channel;
                String data_type;
                String dev_sup_id;
                String client_sup_id;
                String vurl;
                String dss_id;
                /**
                 * A list of string lists kept apart from the single channel string; nothing keeps
                 * the two consistent with each other.
                 */
                List<List<String>> channels;

                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public List<List<String>> getChannels() {
                    return channels;
                }

                public void setChannels(List<List<String>> channels) {
                    this.channels = channels;
                }

                public String getClient_sup_id() {
                    return client_sup_id;
                }

                public void setClient_sup_id(String client_sup_id) {
                    this.client_sup_id = client_sup_id;
                }

                public String getData_type() {
                    return data_type;
                }

                public void setData_type(String data_type) {
                    this.data_type = data_type;
                }

                public String getDev_id() {
                    return dev_id;
                }

                public void setDev_id(String dev_id) {
                    this.dev_id = dev_id;
                }

                public String getDev_sup_id() {
                    return dev_sup_id;
                }

                public void setDev_sup_id(String dev_sup_id) {
                    this.dev_sup_id = dev_sup_id;
                }

                public String getDss_id() {
                    return dss_id;
                }

                public void setDss_id(String dss_id) {
                    this.dss_id = dss_id;
                }

                public String getSzxz() {
                    return szxz;
                }

                public void setSzxz(String szxz) {
                    this.szxz = szxz;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getVip() {
                    return vip;
                }

                public void setVip(String vip) {
                    this.vip = vip;
                }

                public String getVport() {
                    return vport;
                }

                public void setVport(String vport) {
                    this.vport = vport;
                }

                public String getVpwd() {
                    return vpwd;
                }

                public void setVpwd(String vpwd) {
                    this.vpwd = vpwd;
                }

                public String getVurl() {
                    return vurl;
                }

                public void setVurl(String vurl) {
                    this.vurl = vurl;
                }

                public String getVuser() {
                    return vuser;
                }

                public void setVuser(String vuser) {
                    this.vuser = vuser;
                }
            }
        }
    }
}
