/*
 * Describes one node of a category tree that can be written with Java serialization, with
 * childCates holding nested CategoryBean nodes. Besides plain string fields it mixes primitives
 * (cateId, sort, isCheck) that default to 0 or false with wrapper types (level, display,
 * recommend, ischildNode) that stay null until set. An Android Drawable can be attached to a node
 * but is marked transient. Every member is a field with a plain getter and setter, and nothing is
 * derived or checked.
 */
package cn.veldavo.cx_waterplatform.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    /**
     * Integer rather than int, so a level that was never set reads as null, and unboxing it into
     * an int in that state throws NullPointerException.
     */
    private Integer level;
    private String cateName;
    private int cateId;
    private String cateCode;
    private String parentCode;
    private String isShow;
    /**
     * Recursive field: each child is itself a CategoryBean, so the tree can be any depth and Java
     * serialization walks the whole subtree. When non-null, the list object stored here must
     * itself be serializable, or writing the bean throws NotSerializableException.
     */
    private List<CategoryBean> childCates;
    /**
     * Primitive flag, false until setIsCheck is called. Its accessors are isCheck and setIsCheck
     * rather than a get/set pair.
     */
    private boolean isCheck;
    private String appAdImg;
    private String appAdUrl;
    private String isLeaf;
    private int sort;
    private String appIcon;
    private String urlDomain;
    /**
     * Transient, so Java serialization skips it and a deserialized copy always has a null
     * drawable. Callers must attach it again after reading a bean back.
     */
    private transient Drawable mDrawable;

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getAppAdUrl() {
        return appAdUrl;
    }

    public void setAppAdUrl(String appAdUrl) {
        this.appAdUrl = appAdUrl;
    }

    public String getAppAdImg() {
        return appAdImg;
    }

    public void setAppAdImg(String appAdImg) {
        this.appAdImg = appAdImg;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCateCode() {
        return cateCode;
    }

    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }


    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public List<CategoryBean> getChildCates() {
        return childCates;
    }

    public void setChildCates(List<CategoryBean> childCates) {
        this.childCates = childCates;
    }

    private String cateNameAbb;

    public String getCateNameAbb() {
        return cateNameAbb;
    }

    public void setCateNameAbb(String cateNameAbb) {
        this.cateNameAbb = cateNameAbb;
    }

    private String className;
    /**
     * The three Boolean wrappers declared here (display, recommend, ischildNode) have three
     * states: true, false, or null when never set. A plain if on their getters unboxes the value
     * and throws NullPointerException in the null case.
     */
    private Boolean display;
    private String id;
    private String fId;
    private Boolean recommend;
    private Boolean ischildNode;


    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public Boolean getIschildNode() {
        return ischildNode;
    }

    public void setIschildNode(Boolean ischildNode) {
        this.ischildNode = ischildNode;
    }
}
