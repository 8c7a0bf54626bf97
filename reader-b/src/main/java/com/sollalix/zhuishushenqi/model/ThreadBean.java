/*
 * A mutable record of one download thread: its URL, byte range, progress and status. It is filled
 * either through the setters or through the five-argument constructor, and toString prints all of
 * it.
 */
package com.sollalix.zhuishushenqi.model;

/** One download thread of an app: the range it fetches, how much has arrived and its state. */
public class ThreadBean {
    private int id;
    private String url;
    /**
     * Nothing here checks that start is at most end or that finished stays inside the range.
     */
    private long start;
    private long end;
    private long finished;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Leaves every number at 0 and url null, so the record can be filled through the setters.
     */
    public ThreadBean() {
    }

    /**
     * Sets every field but status, which stays 0 until setStatus is called.
     */
    public ThreadBean(int id, String url, long start, long end, long finished) {
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    /**
     * Lists all six fields, status included, so one log line shows the whole record.
     */
    @Override
    public String toString() {
        return "ThreadBean{id=" + id + ", url=" + url + ", start=" + start + ", end=" + end
                + ", finished=" + finished + ", status=" + status + "}";
    }
}
