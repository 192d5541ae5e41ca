/*
 * Models received documents as rows, each with its own list of attachments. The document fields
 * are read-only. Each attachment has a read-only name and path plus four writable fields. A caller
 * walks the rows, then each row's filelist, and sets per-file values through the attachment
 * setters.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Received OA documents with their attachments.
 */
public class OaFileBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One document.
     */
    public static class RowsBean {
        private String fwid;
        private String gwmc;
        private String sfck;
        private String zhmc;
        private String fwsj;
        /**
         * The getter returns this list without copying it, so setting fid, sfck or the flags on an
         * element changes this row's attachments in place; it is null when the answer had no list.
         */
        private List<FilelistBean> filelist;

        public String getFwid() {
            return fwid;
        }

        public String getGwmc() {
            return gwmc;
        }

        public String getSfck() {
            return sfck;
        }

        public String getZhmc() {
            return zhmc;
        }

        public String getFwsj() {
            return fwsj;
        }

        public List<FilelistBean> getFilelist() {
            return filelist;
        }

        /**
         * One attachment; fid, sfck and the first/last flags are set by the client.
         */
        public static class FilelistBean {
            private String fileorgname;
            private String uploadpath;
            private String fid;
            /**
             * Separate from the row-level sfck above, so each attachment holds its own value.
             */
            private String sfck;
            /**
             * Both flags default to false, so an attachment is neither first nor last unless a
             * caller sets it.
             */
            private boolean firstFiles;
            private boolean lostFiles;

            public String getFileorgname() {
                return fileorgname;
            }

            public String getUploadpath() {
                return uploadpath;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getSfck() {
                return sfck;
            }

            public void setSfck(String sfck) {
                this.sfck = sfck;
            }

            public boolean isFirstFiles() {
                return firstFiles;
            }

            public void setFirstFiles(boolean firstFiles) {
                this.firstFiles = firstFiles;
            }

            public boolean isLostFiles() {
                return lostFiles;
            }

            public void setLostFiles(boolean lostFiles) {
                this.lostFiles = lostFiles;
            }
        }
    }
}
