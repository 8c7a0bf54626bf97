/*
 * Describes one exposure record for a book at a position, with function type, position id, book id
 * and name, direction, a check-more value, a recommend index and an optional activity name. The
 * constructors chain so the eight-argument form adds only the activity name. Equality depends on
 * three of the fields, and the hash is a constant so equal beans always hash alike.
 */
package com.sollalix.zhuishushenqi.model;

public class BookExposureBean {
    /**
     * These first three fields have no access modifier, so other classes in this package can read
     * and write them directly as well as through the getters.
     */
    String BookId;
    String BookName;
    String recommendIndex;
    private String funType;
    private String posId;
    private String BookDirect;
    private String checkMore;
    /**
     * No constructor sets createTime; it stays null until setCreateTime is called.
     */
    private String createTime;

    private String activityName;
    /**
     * Leaves every field null, for callers that fill the bean through setters.
     */
    public BookExposureBean() {

    }

    /**
     * Delegates the first seven values to the String-index constructor, then sets activityName,
     * which no other constructor touches.
     */
    public BookExposureBean(String funType, String posId, String bookId, String bookName, String bookDirect, String checkMore, String recommendIndex, String activityName) {
        this(funType, posId, bookId, bookName, bookDirect, checkMore, recommendIndex);
        this.activityName = activityName;
    }

    public BookExposureBean(String funType, String posId, String bookId, String bookName, String bookDirect, String checkMore, String recommendIndex) {
        this.funType = funType;
        this.posId = posId;
        this.BookId = bookId;
        BookName = bookName;
        BookDirect = bookDirect;
        this.checkMore = checkMore;
        this.recommendIndex = recommendIndex;
    }

    /**
     * Converts the int index to text by concatenating it with an empty string, so 3 becomes "3"
     * and -1 becomes "-1". The stored field is always a String.
     */
    public BookExposureBean(String funType, String posId, String bookId, String bookName, String bookDirect, String checkMore, int recommendIndex) {
        this.funType = funType;
        this.posId = posId;
        BookId = bookId;
        BookName = bookName;
        BookDirect = bookDirect;
        this.checkMore = checkMore;
        this.recommendIndex = recommendIndex + "";
    }

    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(String recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public String getFunType() {
        return funType;
    }

    public void setFunType(String funType) {
        this.funType = funType;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getBookDirect() {
        return BookDirect;
    }

    public void setBookDirect(String bookDirect) {
        BookDirect = bookDirect;
    }

    public String getCheckMore() {
        return checkMore;
    }

    public void setCheckMore(String checkMore) {
        this.checkMore = checkMore;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Two beans are equal when BookId, BookDirect and checkMore each match, with null matching
     * only null. Name, index, funType, posId, createTime and activityName are ignored, so beans
     * with the same id, direction and checkMore but different posId compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookExposureBean that = (BookExposureBean) o;

        if (BookId != null ? !BookId.equals(that.BookId) : that.BookId != null) return false;
        if (BookDirect != null ? !BookDirect.equals(that.BookDirect) : that.BookDirect != null) return false;
        if (checkMore != null ? !checkMore.equals(that.checkMore) : that.checkMore != null) return false;
        return true;

    }

    /**
     * Returns 1 for every instance, which keeps the hash consistent with equals whichever fields
     * equals compares.
     */
    @Override
    public int hashCode() {
        return 1;
    }

    /**
     * Lists all nine fields, including createTime and activityName, which equals ignores.
     */
    @Override
    public String toString() {
        return "BookExposureBean{" +
                "BookId='" + BookId + '\'' +
                ", BookName='" + BookName + '\'' +
                ", recommendIndex='" + recommendIndex + '\'' +
                ", funType='" + funType + '\'' +
                ", posId='" + posId + '\'' +
                ", BookDirect='" + BookDirect + '\'' +
                ", checkMore='" + checkMore + '\'' +
                ", createTime='" + createTime + '\'' +
                ", activityName='" + activityName + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
