package com.ixrolix.MU.bean;

import java.util.List;

/**
 * 作者 (Cloud/authorList); choosed is a client-side selection flag
 */
public class AuthorVo {
    private int authorId;
    private String authorName;
    private String authorPic;
    private List<CourseListBean> cloudList;
    private boolean choosed;

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public List<CourseListBean> getCloudList() {
        return cloudList;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
