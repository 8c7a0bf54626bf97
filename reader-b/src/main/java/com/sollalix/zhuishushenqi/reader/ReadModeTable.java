/*
 * Lazily created map from integer keys to strings; the first getCache call builds it and later
 * calls return the same instance.
 */
package com.sollalix.zhuishushenqi.reader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class ReadModeTable
{
  public final Map<Integer, String> getCache()
  {
    if (this.cache == null) {
      this.cache = new HashMap();
    }
    return this.cache;
  }
  
  static
  {
    int[] modes = { 1, -1, 2, 3, 0 };
    new LinkedList<Integer>();
  }

  private Map<Integer, String> cache;
}
