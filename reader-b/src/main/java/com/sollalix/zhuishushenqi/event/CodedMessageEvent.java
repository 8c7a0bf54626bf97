/*
 * Message event that adds an integer code, with both values fixed at construction.
 */
package com.sollalix.zhuishushenqi.event;

public final class CodedMessageEvent extends MessageEvent
{
  private int code;

  public CodedMessageEvent(String paramString, int paramInt)
  {
    super(paramString);
    this.code = paramInt;
  }

  public final int getCode()
  {
    return this.code;
  }
}
