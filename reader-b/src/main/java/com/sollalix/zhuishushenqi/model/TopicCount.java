/*
 * Extends Root with a single post count, read through getCount.
 */
package com.sollalix.zhuishushenqi.model;

/** How many posts a book's forum holds. */
public class TopicCount extends Root {
    private int count;

    public int getCount() {
        return count;
    }
}
