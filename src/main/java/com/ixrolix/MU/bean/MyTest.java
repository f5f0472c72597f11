/*
 * Groups two lists that travel together: self-test questions and picture resources. Each question,
 * a SelfTestListBean, carries its answer options as a list of SelfTestAnswerInfo. SelfTestListBean
 * and SelfTestAnswerInfo are inner classes, not static ones, so each instance is tied to an
 * enclosing MyTest or SelfTestListBean. ArResBean is static and stands alone. Every class is a
 * plain holder whose setters store the values passed, lists by reference, without checks.
 */
package com.ixrolix.MU.bean;

import java.util.List;

public class MyTest {

    /**
     * Null until setSelfTestList is called; the getter returns this same list, so callers share it
     * with the bean.
     */
    private List<SelfTestListBean> selfTestList;
    /**
     * Picture resources, independent of the question list; nothing here links a resource entry to
     * a question.
     */
    private List<ArResBean> arRes;

    public List<ArResBean> getArRes() {
        return arRes;
    }

    public void setArRes(List<ArResBean> arRes) {
        this.arRes = arRes;
    }

    public List<SelfTestListBean> getSelfTestList() {
        return selfTestList;
    }

    public void setSelfTestList(List<SelfTestListBean> selfTestList) {
        this.selfTestList = selfTestList;
    }

    /*******
     * 配图
     */
    public static class ArResBean {
        /**
         * Field names mix camelCase and underscores, and each accessor repeats the field's
         * spelling, as in getRes_name, so the bean property names keep the underscores.
         */
        private String resourceId;
        /**
         * The int fields here start at 0 when never set.
         */
        private int resModel;
        private String res_name;
        private int res_type;
        private String res_url;
        private int res_page;
        private String tb_id;
        private String design_pic;
        private String res_num;
        private String res_chapter;
        private int read_num;
        private String matchPicId;
        private String matchPicUrl;
        private String matchPicName;
        /**
         * picName is separate from matchPicName; each has its own setter and neither is derived
         * from the other.
         */
        private String picName;

        public String getDesign_pic() {
            return design_pic;
        }

        public void setDesign_pic(String design_pic) {
            this.design_pic = design_pic;
        }

        public int getResModel() {
            return resModel;
        }

        public void setResModel(int resModel) {
            this.resModel = resModel;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getRes_chapter() {
            return res_chapter;
        }

        public void setRes_chapter(String res_chapter) {
            this.res_chapter = res_chapter;
        }

        public String getMatchPicId() {
            return matchPicId;
        }

        public void setMatchPicId(String matchPicId) {
            this.matchPicId = matchPicId;
        }

        public String getRes_num() {
            return res_num;
        }

        public void setRes_num(String res_num) {
            this.res_num = res_num;
        }

        public String getMatchPicUrl() {
            return matchPicUrl;
        }

        public void setMatchPicUrl(String matchPicUrl) {
            this.matchPicUrl = matchPicUrl;
        }


        public int getRes_page() {
            return res_page;
        }

        public void setRes_page(int res_page) {
            this.res_page = res_page;
        }

        public String getMatchPicName() {
            return matchPicName;
        }

        public void setMatchPicName(String matchPicName) {
            this.matchPicName = matchPicName;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }


        public String getRes_name() {
            return res_name;
        }

        public void setRes_name(String res_name) {
            this.res_name = res_name;
        }


        public int getRes_type() {
            return res_type;
        }

        public void setRes_type(int res_type) {
            this.res_type = res_type;
        }

        public String getRes_url() {
            return res_url;
        }

        public void setRes_url(String res_url) {
            this.res_url = res_url;
        }


        /**
         * Stored as an int and never incremented here; callers set the whole count.
         */
        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }


        public String getTb_id() {
            return tb_id;
        }

        public void setTb_id(String tb_id) {
            this.tb_id = tb_id;
        }
    }

    /****
     * 测验
     */
    public class SelfTestListBean {
        /**
         * Boxed fields here start null, unlike ArResBean's ints, so unboxing an unset id or sort
         * into an int throws NullPointerException. Because this is an inner class, an instance is
         * made with myTest.new SelfTestListBean().
         */
        private Integer id;
        private String title;
        /**
         * The lowercase t before a capital gives the accessor names gettSubject and settSubject,
         * under which JavaBeans sees the property tSubject.
         */
        private Integer tSubject;
        private String analyse;
        private Integer difficultyLevel;
        private String learnPort;
        /**
         * textbookId and belongId are Strings while id and courseId are Integers; converting
         * between them, such as 12 to "12", is left to callers.
         */
        private String textbookId;
        private Integer courseId;
        private String belongId;
        private String belongChapter;
        private String belongCourse;
        private Integer sort;
        private String createTime;
        /**
         * delFlag is a String here but an Integer in SelfTestAnswerInfo, so equals between the two
         * returns false unless one is converted first.
         */
        private String delFlag;
        /**
         * Stored separately from the answer options; nothing here checks it against the isCorrect
         * values in answerList.
         */
        private String correctAnswer;
        /**
         * Answer options for this question; null until set, and the setter keeps the caller's list
         * without copying it.
         */
        private List<SelfTestAnswerInfo> answerList;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer gettSubject() {
            return tSubject;
        }

        public void settSubject(Integer tSubject) {
            this.tSubject = tSubject;
        }

        public String getAnalyse() {
            return analyse;
        }

        public void setAnalyse(String analyse) {
            this.analyse = analyse;
        }

        public Integer getDifficultyLevel() {
            return difficultyLevel;
        }

        public void setDifficultyLevel(Integer difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public String getLearnPort() {
            return learnPort;
        }

        public void setLearnPort(String learnPort) {
            this.learnPort = learnPort;
        }

        public String getTextbookId() {
            return textbookId;
        }

        public void setTextbookId(String textbookId) {
            this.textbookId = textbookId;
        }

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public String getBelongId() {
            return belongId;
        }

        public void setBelongId(String belongId) {
            this.belongId = belongId;
        }

        public String getBelongChapter() {
            return belongChapter;
        }

        public void setBelongChapter(String belongChapter) {
            this.belongChapter = belongChapter;
        }

        public String getBelongCourse() {
            return belongCourse;
        }

        public void setBelongCourse(String belongCourse) {
            this.belongCourse = belongCourse;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        /**
         * Returns the stored list itself; MyTestBean uses the same element type for its own
         * answerList.
         */
        public List<SelfTestAnswerInfo> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<SelfTestAnswerInfo> answerList) {
            this.answerList = answerList;
        }

        /**
         * Inner class of SelfTestListBean, so an instance needs an enclosing question, as in
         * question.new SelfTestAnswerInfo().
         */
        public class SelfTestAnswerInfo { //答案
            /**
             * Exposed through getId and setId rather than getStaId, so the bean property is id
             * while the field is named staId.
             */
            private Integer staId;
            /**
             * The accessors gettId, settId, getaOption and getaText keep the lowercase letter
             * after get, which gives the property names tId, aOption and aText.
             */
            private Integer tId;
            private String aOption;
            private String aText;
            /**
             * An Integer, so an unset value is null; check for null before comparing or unboxing
             * it.
             */
            private Integer isCorrect;
            private Integer delFlag;

            /**
             * Reads staId; no getter is named after the field itself.
             */
            public Integer getId() {
                return staId;
            }

            public void setId(Integer staId) {
                this.staId = staId;
            }

            public Integer gettId() {
                return tId;
            }

            public void settId(Integer tId) {
                this.tId = tId;
            }

            public String getaOption() {
                return aOption;
            }

            public void setaOption(String aOption) {
                this.aOption = aOption;
            }

            public String getaText() {
                return aText;
            }

            public void setaText(String aText) {
                this.aText = aText;
            }

            public Integer getIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(Integer isCorrect) {
                this.isCorrect = isCorrect;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
            }
        }
    }
}
