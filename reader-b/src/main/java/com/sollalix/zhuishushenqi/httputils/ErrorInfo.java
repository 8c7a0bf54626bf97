/*
 * Holds an error code and a message for failed requests; both stay null when the no-argument
 * constructor is used.
 */
package com.sollalix.zhuishushenqi.httputils;

public final class ErrorInfo
{
  private String code;
  private String message;
  
  public ErrorInfo() {}
  
  public ErrorInfo(String paramString1, String paramString2)
  {
    this.code = paramString1;
    this.message = paramString2;
  }
  
  public final String getCode()
  {
    return this.code;
  }
  
  public final String getMessage()
  {
    return this.message;
  }
}
