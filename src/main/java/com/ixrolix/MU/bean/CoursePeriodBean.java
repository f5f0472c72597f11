/*
 * Holds one course catalog entry as a Serializable data object, with getters and setters that do
 * nothing but assign and return fields. The static nested CatalogBean repeats the same fields,
 * adds a current flag and keeps its own catalog list of CatalogBean, so entries can nest into a
 * tree of any depth. Each setter stores exactly the value passed, and lists are kept by reference,
 * not copied. Fields left unset keep Java defaults (0, false, null). No call order is required and
 * no state is shared between instances.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云课表信息
 */
public class CoursePeriodBean implements Serializable {
    /**
     * Paired with isSelect() and setSelect(), so under JavaBeans naming the property is select,
     * not isSelect; it starts false and changes only through setSelect.
     */
    private boolean isSelect;
    /**
     * Primitive int fields like this start at 0, so a value that was never set cannot be told
     * apart from an explicit 0.
     */
    private int catalogType;
    private int catalogId;
    private int catalogParentId;
    private int catalogUid;
    private int catalogCloudId;
    private String catalogTitle;
    private String catalogName;
    private String catalogUrl;
    private String catalogContent;
    /**
     * Typed as Object, so any value can be stored; callers must check the runtime type before
     * casting, and an unset value is null.
     */
    private Object catalogSort;
    private int catalogIsFree;
    /**
     * Also typed as Object and returned unchanged; reading it as a number or a string needs an
     * instanceof check first.
     */
    private Object catalogFreeTime;
    /**
     * Kept as a raw String; nothing here parses or validates it as a date.
     */
    private String catalogCreateTime;
    private int catalogDelFlag;
    private String cloudName;
    private int isCollect;
    private int point;
    private int rank;
    private int bestScore;
    /**
     * Top-level children; each CatalogBean can hold its own catalog list, which forms a tree. Null
     * until setCatalog is called.
     */
    private List<CatalogBean> catalog;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Sets the flag on this object only; it does not change the select flags of the entries in
     * catalog.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCatalogParentId() {
        return catalogParentId;
    }

    public void setCatalogParentId(int catalogParentId) {
        this.catalogParentId = catalogParentId;
    }

    public int getCatalogUid() {
        return catalogUid;
    }

    public void setCatalogUid(int catalogUid) {
        this.catalogUid = catalogUid;
    }

    public int getCatalogCloudId() {
        return catalogCloudId;
    }

    public void setCatalogCloudId(int catalogCloudId) {
        this.catalogCloudId = catalogCloudId;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public void setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }

    public String getCatalogContent() {
        return catalogContent;
    }

    public void setCatalogContent(String catalogContent) {
        this.catalogContent = catalogContent;
    }

    /**
     * Returns the same object that was set, with no copy or conversion.
     */
    public Object getCatalogSort() {
        return catalogSort;
    }

    public void setCatalogSort(Object catalogSort) {
        this.catalogSort = catalogSort;
    }

    public int getCatalogIsFree() {
        return catalogIsFree;
    }

    public void setCatalogIsFree(int catalogIsFree) {
        this.catalogIsFree = catalogIsFree;
    }

    public Object getCatalogFreeTime() {
        return catalogFreeTime;
    }

    public void setCatalogFreeTime(Object catalogFreeTime) {
        this.catalogFreeTime = catalogFreeTime;
    }

    public String getCatalogCreateTime() {
        return catalogCreateTime;
    }

    public void setCatalogCreateTime(String catalogCreateTime) {
        this.catalogCreateTime = catalogCreateTime;
    }

    public int getCatalogDelFlag() {
        return catalogDelFlag;
    }

    public void setCatalogDelFlag(int catalogDelFlag) {
        this.catalogDelFlag = catalogDelFlag;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * bean.
     */
    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    /**
     * Keeps the caller's list reference; serialization succeeds only if the list object and every
     * element are serializable, as ArrayList and CatalogBean are.
     */
    public void setCatalog(List<CatalogBean> catalog) {
        this.catalog = catalog;
    }

    /**
     * Static nested, so it can be created without a CoursePeriodBean instance; it implements
     * Serializable so a whole tree of entries can be serialized with its parent.
     */
    public static class CatalogBean implements Serializable {
        private int catalogType;
        /**
         * A flag the outer class lacks. It is read through getCurrent and set through setCurrent,
         * so the bean property is named current; it starts false.
         */
        private boolean isCurrent;
        private int catalogId;
        private int catalogParentId;
        private int catalogUid;
        private int catalogCloudId;
        private String catalogTitle;
        private String catalogName;
        private String catalogUrl;
        private String catalogContent;
        /**
         * Object-typed like the outer catalogSort; stored and returned without conversion.
         */
        private Object catalogSort;
        private int catalogIsFree;
        private Object catalogFreeTime;
        private String catalogCreateTime;
        private int catalogDelFlag;
        private String cloudName;
        private int isCollect;
        private int point;
        private int rank;
        private int bestScore;
        /**
         * Child entries of this entry. A null list and an empty list both mean no children, so
         * code that walks the tree has to handle both cases.
         */
        private List<CatalogBean> catalog;
        /**
         * Accessed like the outer select flag; each node keeps its own value, independent of its
         * parent and children.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getCatalogType() {
            return catalogType;
        }

        public void setCatalogType(int catalogType) {
            this.catalogType = catalogType;
        }

        /**
         * Uses the get prefix for a boolean, which JavaBeans also accepts, so the property is
         * still named current.
         */
        public boolean getCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public int getCatalogParentId() {
            return catalogParentId;
        }

        public void setCatalogParentId(int catalogParentId) {
            this.catalogParentId = catalogParentId;
        }

        public int getCatalogUid() {
            return catalogUid;
        }

        public void setCatalogUid(int catalogUid) {
            this.catalogUid = catalogUid;
        }

        public int getCatalogCloudId() {
            return catalogCloudId;
        }

        public void setCatalogCloudId(int catalogCloudId) {
            this.catalogCloudId = catalogCloudId;
        }

        public String getCatalogTitle() {
            return catalogTitle;
        }

        public void setCatalogTitle(String catalogTitle) {
            this.catalogTitle = catalogTitle;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getCatalogUrl() {
            return catalogUrl;
        }

        public void setCatalogUrl(String catalogUrl) {
            this.catalogUrl = catalogUrl;
        }

        public String getCatalogContent() {
            return catalogContent;
        }

        public void setCatalogContent(String catalogContent) {
            this.catalogContent = catalogContent;
        }

        public Object getCatalogSort() {
            return catalogSort;
        }

        public void setCatalogSort(Object catalogSort) {
            this.catalogSort = catalogSort;
        }

        public int getCatalogIsFree() {
            return catalogIsFree;
        }

        public void setCatalogIsFree(int catalogIsFree) {
            this.catalogIsFree = catalogIsFree;
        }

        public Object getCatalogFreeTime() {
            return catalogFreeTime;
        }

        public void setCatalogFreeTime(Object catalogFreeTime) {
            this.catalogFreeTime = catalogFreeTime;
        }

        public String getCatalogCreateTime() {
            return catalogCreateTime;
        }

        public void setCatalogCreateTime(String catalogCreateTime) {
            this.catalogCreateTime = catalogCreateTime;
        }

        public int getCatalogDelFlag() {
            return catalogDelFlag;
        }

        public void setCatalogDelFlag(int catalogDelFlag) {
            this.catalogDelFlag = catalogDelFlag;
        }

        public String getCloudName() {
            return cloudName;
        }

        public void setCloudName(String cloudName) {
            this.cloudName = cloudName;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getBestScore() {
            return bestScore;
        }

        public void setBestScore(int bestScore) {
            this.bestScore = bestScore;
        }

        /**
         * Returns the child list by reference, so adding to it changes this node's children
         * directly.
         */
        public List<CatalogBean> getCatalog() {
            return catalog;
        }

        /**
         * Replaces the children with the caller's list, without copying it or checking its
         * contents.
         */
        public void setCatalog(List<CatalogBean> catalog) {
            this.catalog = catalog;
        }
    }
}
