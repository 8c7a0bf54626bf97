/*
 * Holds a user's follow statistics; Statistic is an inner class, so each instance is tied to an
 * outer UserFollowModel.
 */
package com.sollalix.zhuishushenqi.model.mine;

import java.io.Serializable;

public class UserFollowModel implements Serializable {
  public Statistic statistic;
  public boolean ok;
  
  public class Statistic implements Serializable {

    public int followers;
    public int followings;
    public String forum;
    public String bookaid;
    public String booklist;
    
    /**
     * Adds the two counts and returns them as text, so 3 followers and 5 followings give "8".
     */
    public String getFollow() {
      try {
        return (followers + followings) + "";
      } catch (Exception ignored) {
        return "0";
      }
    }
  }
}
