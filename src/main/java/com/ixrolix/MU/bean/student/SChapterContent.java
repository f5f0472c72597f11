/*
 * Holds one textbook resource entry with its naming, chapter and page position, matched image
 * data, reading count, purchase values and descriptive text, as a serializable bean. Every
 * accessor only stores or returns its own field. Nothing derives one field from another or checks
 * ranges, so callers must keep related fields in step themselves.
 */
package com.ixrolix.MU.bean.student;

import java.io.Serializable;

public class SChapterContent implements Serializable {
    /**
     * Kept apart from resourceId; setting one never changes the other, and both are Strings, not
     * numbers.
     */
    private String id;
    /**
     * 管理台资源名称
     */
    private String res_name;
    /**
     * 资源模式
     */
    private int resModel;
    /**
     * 资源编码
     */
    private String res_num;
    /**
     * 优图匹配图片id
     */
    private String matchPicId;
    /**
     * Companion of matchPicId and matchPicUrl; the three are set independently, so recording a new
     * match means updating each.
     */
    private String matchPicName;
    /**
     * 资源章节
     */
    private String res_chapter;
    /**
     * 资源类型
     */
    private int res_type;
    /**
     * 页码
     */
    private int res_page;
    /**
     * 资源名称+章节+页码
     */
    private String picName;
    /**
     * 图片推荐id
     */
    private String design_pic;
    /**
     * 教材id
     */
    private String tb_id;
    /**
     * 优图片匹配的图片url
     */
    private String matchPicUrl;
    /**
     * 资源时间
     */
    private String created;
    /**
     * 二维码
     */
    private String qrCode;
    /**
     * id
     */
    private String resourceId;
    /**
     * 扩展字段
     */
    private String ext;
    /**
     * 图片提示
     */
    private String tipId;
    /**
     * 收藏状态
     */
    private boolean collect;
    /**
     * A plain String; no version parsing or comparison happens in this class.
     */
    private String app_version;
    /**
     * 阅读量
     */
    private int read_num;

    /**
     * 是否收费
     */
    private int buy;

    /**
     * Returns the int stored in buy, which is 0 when never set.
     */
    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    /**
     * Declared between methods but a normal instance field; like buy it is an int defaulting to 0,
     * and the two are never checked against each other.
     */
    private int fees;

    public int getFees() {
        return fees;
    }

    public void setFees(int fees) {
        this.fees = fees;
    }


    /**
     * 文件描述
     */
    private String resDesc;
    /**
     * 作者
     */
    private String resAuthor;

    /**
     * 版本来源描述
     */

    private String resSourceFromDesc;

    public String getResDesc() {
        return resDesc;
    }

    public void setResDesc(String resDesc) {
        this.resDesc = resDesc;
    }

    public String getResAuthor() {
        return resAuthor;
    }

    public void setResAuthor(String resAuthor) {
        this.resAuthor = resAuthor;
    }

    public String getResSourceFromDesc() {
        return resSourceFromDesc;
    }

    public void setResSourceFromDesc(String resSourceFromDesc) {
        this.resSourceFromDesc = resSourceFromDesc;
    }


    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDesign_pic() {
        return design_pic;
    }

    public void setDesign_pic(String design_pic) {
        this.design_pic = design_pic;
    }

    /**
     * Follows the JavaBeans boolean form, so the property is collect with an is-prefixed getter;
     * it defaults to false.
     */
    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored count; nothing here increments it, so callers change it only through
     * setRead_num.
     */
    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    /**
     * Returns picName exactly as set; although documented as name plus chapter plus page, it is
     * not rebuilt when setRes_name, setRes_chapter or setRes_page change.
     */
    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public int getResModel() {
        return resModel;
    }

    public void setResModel(int resModel) {
        this.resModel = resModel;
    }

    public String getTb_id() {
        return tb_id;
    }

    public void setTb_id(String tb_id) {
        this.tb_id = tb_id;
    }

    public String getMatchPicId() {
        return matchPicId;
    }

    public void setMatchPicId(String matchPicId) {
        this.matchPicId = matchPicId;
    }

    public String getMatchPicName() {
        return matchPicName;
    }

    public void setMatchPicName(String matchPicName) {
        this.matchPicName = matchPicName;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_num() {
        return res_num;
    }

    public void setRes_num(String res_num) {
        this.res_num = res_num;
    }

    public String getRes_chapter() {
        return res_chapter;
    }

    public void setRes_chapter(String res_chapter) {
        this.res_chapter = res_chapter;
    }

    /**
     * Unset page numbers read 0; no check rejects zero or negative pages.
     */
    public int getRes_page() {
        return res_page;
    }

    public void setRes_page(int res_page) {
        this.res_page = res_page;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Placed mid-class but serialized and accessed like the other fields; null until setRes_url is
     * called.
     */
    private String res_url;

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public String getMatchPicUrl() {
        return matchPicUrl;
    }

    public void setMatchPicUrl(String matchPicUrl) {
        this.matchPicUrl = matchPicUrl;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * res_type and resModel are separate int fields with no shared constants in this class, so
     * their allowed values are fixed only by the code that sets them.
     */
    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }
}
