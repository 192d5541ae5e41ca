package cn.veldavo.cx_waterplatform.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section entry of the OA list: a document header (its name as header, with status, unit, time
 * and id) or one attachment.
 */
public class OaFileSection extends SectionEntity<OaFileBean.RowsBean.FilelistBean> {
    private String sfck;
    private String zhmc;
    private String fwsj;
    private String fwid;

    public OaFileSection(boolean isHeader, String header, String sfck, String zhmc, String fwsj, String fwid) {
        super(isHeader, header);
        this.sfck = sfck;
        this.zhmc = zhmc;
        this.fwsj = fwsj;
        this.fwid = fwid;
    }

    public OaFileSection(OaFileBean.RowsBean.FilelistBean filelistBean) {
        super(filelistBean);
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
}
