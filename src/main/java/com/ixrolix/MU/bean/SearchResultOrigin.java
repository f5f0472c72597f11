/*
 * Pairs two search result lists, catalog matches and cloud matches. Each list is null until set
 * and is returned as the same list reference the setter received.
 */
package com.ixrolix.MU.bean;

import java.util.List;

public class SearchResultOrigin {

    private List<CloudCatalogSearch> catalog;
    private List<CloudSearch> cloudList;

    public List<CloudCatalogSearch> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<CloudCatalogSearch> catalog) {
        this.catalog = catalog;
    }

    public List<CloudSearch> getCloudList() {
        return cloudList;
    }

    public void setCloudList(List<CloudSearch> cloudList) {
        this.cloudList = cloudList;
    }
}
