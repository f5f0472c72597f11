/*
 * Describes one textbook with its id, title, cover, author and publisher, plus its catalog as a
 * list of CatalogList entries, all held in a serializable bean that is set and read through plain
 * accessors.
 */
package com.ixrolix.MU.bean.student;

import java.io.Serializable;
import java.util.List;

public class MyResource implements Serializable {
    private String textbookId;
    private String tname;
    private String cover_pic;
    private String author;
    private String pubName;
    /**
     * Null until setCatalog runs; the getter returns this same list, not a copy.
     */
    private List<CatalogList> catalog;

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }


    public List<CatalogList> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<CatalogList> catalog) {
        this.catalog = catalog;
    }


    /**
     * Static nested, so entries can be created with new MyResource.CatalogList() without a
     * MyResource instance.
     */
    public static class CatalogList {
        private String catalogId;
        /**
         * Spelled catelog while the id field is spelled catalog; the accessor names follow each
         * field, so getCatelogContent is the getter.
         */
        private String catelogContent;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatelogContent() {
            return catelogContent;
        }

        public void setCatelogContent(String catelogContent) {
            this.catelogContent = catelogContent;
        }
    }

}
