/*
 * Holds one book review as public fields with no accessors: author, text, title, state,
 * timestamps, helpful votes, rating and comment count.
 */
package com.sollalix.zhuishushenqi.model;

import java.util.Date;

public class BookReview
{
  public Author author;
  public String content;
  public Date created;
  public String state;
  public Date updated;
  public String _id;
  public ReviewHelpful helpful;
  public String title;
  public int rating;
  public int commentCount;
}
