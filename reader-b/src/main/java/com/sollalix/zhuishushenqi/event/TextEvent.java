/*
 * Message event subtype that adds nothing beyond the inherited message string.
 */
package com.sollalix.zhuishushenqi.event;

public final class TextEvent extends MessageEvent
{
  public TextEvent(String paramString)
  {
    super(paramString);
  }
}
