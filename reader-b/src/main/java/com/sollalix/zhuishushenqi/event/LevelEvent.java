/*
 * Event carrying a level value, read through getLevel.
 */
package com.sollalix.zhuishushenqi.event;

public final class LevelEvent
{
  private int level = 1;

  public LevelEvent(int paramInt)
  {
  }

  public final int getLevel()
  {
    return this.level;
  }
}
