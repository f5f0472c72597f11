/*
 * Holds a three-level catalog tree as plain data. A PubCloudCCatalog node keeps a list of
 * CatalogBeanX children, each CatalogBeanX keeps a list of CatalogBean children, and each
 * CatalogBean keeps an untyped list. Every level carries the same identity, title, layer, count,
 * sort, leaf and flag fields, and the deepest level adds doneTotalNum. No method computes or
 * checks anything: each getter returns its field and each setter overwrites it, so the code that
 * fills the tree decides its contents and consistency. All three classes implement Serializable,
 * so a filled tree can be written as one object graph.
 */
package com.ixrolix.MU.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top node of the tree. Its int fields read 0 and its String and list fields read null until a
 * setter runs. A node built with the implicit no-argument constructor therefore looks like a node
 * with id 0, and callers that must tell unset from 0 have to track that themselves.
 */
public class PubCloudCCatalog implements Serializable {
    private int catalogId;
    private int catalogParentId;
    private int catalogCloudId;
    private String catalogTitle;
    private String catalogName;
    private int catalogLayer;
    private int catalogTotalNum;
    private int catalogRequireNum;
    private int catalogSort;
    /**
     * Leaf marker kept as an int rather than a boolean, so any value can be stored. Nothing here
     * limits it to two values or ties it to whether catalog is empty.
     */
    private int catalogIsLeaf;
    /**
     * Leaf payload kept as a raw String next to catalogLeafType; this class neither parses it nor
     * checks it against that type.
     */
    private String catalogLeafObj;
    private int catalogLeafType;
    /**
     * Creation time is kept as text exactly as set; no format is parsed or checked here.
     */
    private String catalogCreateTime;
    private int catalogDelFlag;
    /**
     * Set independently of catalogRequireNum, and nothing keeps the two in order. For example,
     * catalogRequireNum 3 and doneRequireNum 5 are both stored unchanged.
     */
    private int doneRequireNum;
    /**
     * Children of this node, typed as CatalogBeanX. The field is null rather than empty until set,
     * so code walking the tree must null-check before iterating.
     */
    private List<CatalogBeanX> catalog;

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

    public int getCatalogLayer() {
        return catalogLayer;
    }

    public void setCatalogLayer(int catalogLayer) {
        this.catalogLayer = catalogLayer;
    }

    public int getCatalogTotalNum() {
        return catalogTotalNum;
    }

    public void setCatalogTotalNum(int catalogTotalNum) {
        this.catalogTotalNum = catalogTotalNum;
    }

    public int getCatalogRequireNum() {
        return catalogRequireNum;
    }

    public void setCatalogRequireNum(int catalogRequireNum) {
        this.catalogRequireNum = catalogRequireNum;
    }

    public int getCatalogSort() {
        return catalogSort;
    }

    public void setCatalogSort(int catalogSort) {
        this.catalogSort = catalogSort;
    }

    public int getCatalogIsLeaf() {
        return catalogIsLeaf;
    }

    public void setCatalogIsLeaf(int catalogIsLeaf) {
        this.catalogIsLeaf = catalogIsLeaf;
    }

    public String getCatalogLeafObj() {
        return catalogLeafObj;
    }

    public void setCatalogLeafObj(String catalogLeafObj) {
        this.catalogLeafObj = catalogLeafObj;
    }

    public int getCatalogLeafType() {
        return catalogLeafType;
    }

    public void setCatalogLeafType(int catalogLeafType) {
        this.catalogLeafType = catalogLeafType;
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

    public int getDoneRequireNum() {
        return doneRequireNum;
    }

    public void setDoneRequireNum(int doneRequireNum) {
        this.doneRequireNum = doneRequireNum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * this node.
     */
    public List<CatalogBeanX> getCatalog() {
        return catalog;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the children.
     */
    public void setCatalog(List<CatalogBeanX> catalog) {
        this.catalog = catalog;
    }

    /**
     * Second level of the tree. As a static nested class it can be created without an enclosing
     * PubCloudCCatalog instance. It repeats the top node's fields one to one, so data moved
     * between these two levels maps field by field.
     */
    public static class CatalogBeanX implements Serializable {
        private int catalogId;
        private int catalogParentId;
        private int catalogCloudId;
        private String catalogTitle;
        private String catalogName;
        private int catalogLayer;
        private int catalogTotalNum;
        private int catalogRequireNum;
        private int catalogSort;
        private int catalogIsLeaf;
        private String catalogLeafObj;
        private int catalogLeafType;
        private String catalogCreateTime;
        private int catalogDelFlag;
        private int doneRequireNum;
        /**
         * Children one level down, typed as CatalogBean. Like the top node's list, it is null
         * until set and is returned without copying.
         */
        private List<CatalogBean> catalog;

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

        public int getCatalogLayer() {
            return catalogLayer;
        }

        public void setCatalogLayer(int catalogLayer) {
            this.catalogLayer = catalogLayer;
        }

        public int getCatalogTotalNum() {
            return catalogTotalNum;
        }

        public void setCatalogTotalNum(int catalogTotalNum) {
            this.catalogTotalNum = catalogTotalNum;
        }

        public int getCatalogRequireNum() {
            return catalogRequireNum;
        }

        public void setCatalogRequireNum(int catalogRequireNum) {
            this.catalogRequireNum = catalogRequireNum;
        }

        public int getCatalogSort() {
            return catalogSort;
        }

        public void setCatalogSort(int catalogSort) {
            this.catalogSort = catalogSort;
        }

        public int getCatalogIsLeaf() {
            return catalogIsLeaf;
        }

        public void setCatalogIsLeaf(int catalogIsLeaf) {
            this.catalogIsLeaf = catalogIsLeaf;
        }

        public String getCatalogLeafObj() {
            return catalogLeafObj;
        }

        public void setCatalogLeafObj(String catalogLeafObj) {
            this.catalogLeafObj = catalogLeafObj;
        }

        public int getCatalogLeafType() {
            return catalogLeafType;
        }

        public void setCatalogLeafType(int catalogLeafType) {
            this.catalogLeafType = catalogLeafType;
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

        public int getDoneRequireNum() {
            return doneRequireNum;
        }

        public void setDoneRequireNum(int doneRequireNum) {
            this.doneRequireNum = doneRequireNum;
        }

        public List<CatalogBean> getCatalog() {
            return catalog;
        }

        public void setCatalog(List<CatalogBean> catalog) {
            this.catalog = catalog;
        }

        /**
         * Third and last typed level. It has every field of the levels above plus doneTotalNum, so
         * code that copies or compares nodes across levels must handle that extra count
         * separately.
         */
        public static class CatalogBean implements Serializable {
            private int catalogId;
            private int catalogParentId;
            private int catalogCloudId;
            private String catalogTitle;
            private String catalogName;
            private int catalogLayer;
            private int catalogTotalNum;
            private int catalogRequireNum;
            private int catalogSort;
            private int catalogIsLeaf;
            private String catalogLeafObj;
            private int catalogLeafType;
            private String catalogCreateTime;
            private int catalogDelFlag;
            /**
             * Present only at this level. Like every count here it is a plain int set on its own,
             * so nothing keeps it within catalogTotalNum.
             */
            private int doneTotalNum;
            private int doneRequireNum;
            /**
             * Children below this level have no element type, so readers must cast each element
             * themselves. Writing the tree through Java serialization succeeds only if this list
             * and everything it holds are serializable.
             */
            private List<?> catalog;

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

            public int getCatalogLayer() {
                return catalogLayer;
            }

            public void setCatalogLayer(int catalogLayer) {
                this.catalogLayer = catalogLayer;
            }

            public int getCatalogTotalNum() {
                return catalogTotalNum;
            }

            public void setCatalogTotalNum(int catalogTotalNum) {
                this.catalogTotalNum = catalogTotalNum;
            }

            public int getCatalogRequireNum() {
                return catalogRequireNum;
            }

            public void setCatalogRequireNum(int catalogRequireNum) {
                this.catalogRequireNum = catalogRequireNum;
            }

            public int getCatalogSort() {
                return catalogSort;
            }

            public void setCatalogSort(int catalogSort) {
                this.catalogSort = catalogSort;
            }

            public int getCatalogIsLeaf() {
                return catalogIsLeaf;
            }

            public void setCatalogIsLeaf(int catalogIsLeaf) {
                this.catalogIsLeaf = catalogIsLeaf;
            }

            public String getCatalogLeafObj() {
                return catalogLeafObj;
            }

            public void setCatalogLeafObj(String catalogLeafObj) {
                this.catalogLeafObj = catalogLeafObj;
            }

            public int getCatalogLeafType() {
                return catalogLeafType;
            }

            public void setCatalogLeafType(int catalogLeafType) {
                this.catalogLeafType = catalogLeafType;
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

            public int getDoneTotalNum() {
                return doneTotalNum;
            }

            public void setDoneTotalNum(int doneTotalNum) {
                this.doneTotalNum = doneTotalNum;
            }

            public int getDoneRequireNum() {
                return doneRequireNum;
            }

            public void setDoneRequireNum(int doneRequireNum) {
                this.doneRequireNum = doneRequireNum;
            }

            /**
             * Because the result is List<?>, elements come back as Object, and nothing but null
             * can be added through this reference without an unchecked cast.
             */
            public List<?> getCatalog() {
                return catalog;
            }

            public void setCatalog(List<?> catalog) {
                this.catalog = catalog;
            }
        }
    }
}
