/*
 * Holds one catalog entry's fields together with tree state kept by TreeListViewAdapter. expand,
 * icon and children are package-private so the adapter can set them. The adapter's setUpdate
 * rebuilds children from id and pId, so isLeaf reflects only the last rebuild.
 */
package com.ixrolix.MU.widget.multilevellist;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the catalog tree. Nodes are linked by id/pId (roots have no parent in the list);
 * TreeListViewAdapter fills children and icon.
 */
public class Node {

    private int id;
    private int pId;
    private int grade;
    private String label;
    private String title;
    private String url;
    private int catalogType;
    private boolean isSelect;
    /**
     * An int flag, not a boolean; this class only stores and returns it.
     */
    private int isCollect;
    /**
     * Whether the children are shown; flipped by a click, and set to true for low grades by
     * setData.
     */
    boolean expand;
    /** Arrow drawable of an inner node, -1 for a leaf. */
    int icon = -1;
    /**
     * Cleared and refilled on each setUpdate, so anything added here from outside is discarded at
     * the next rebuild.
     */
    final List<Node> children = new ArrayList<>();

    public Node() {
    }

    public Node(int id, int pId, int grade, String label, String title, String url, int catalogType,
                boolean isSelect, int isCollect, boolean isExpand) {
        this.id = id;
        this.pId = pId;
        this.grade = grade;
        this.label = label;
        this.title = title;
        this.url = url;
        this.catalogType = catalogType;
        this.isSelect = isSelect;
        this.isCollect = isCollect;
        this.expand = isExpand;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public int getGrade() {
        return grade;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * True for a node that got no children in the last rebuild; before any setUpdate, every node
     * counts as a leaf.
     */
    public boolean isLeaf() {
        return children.isEmpty();
    }

    public int getIcon() {
        return icon;
    }
}
