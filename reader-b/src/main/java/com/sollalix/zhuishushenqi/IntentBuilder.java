/*
 * A fluent helper that fills one Intent with a target class and extras. Each setter returns the
 * builder so calls can be chained, and build hands back the Intent.
 */
package com.sollalix.zhuishushenqi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public final class IntentBuilder
{
  /**
   * One Intent per builder; build returns this same object, so calls made after build still change
   * the Intent already returned.
   */
  private final Intent intent = new Intent();
  
  public final IntentBuilder setTarget(Context paramContext, Class<?> paramClass)
  {
    this.intent.setClass(paramContext, paramClass);
    return this;
  }
  
  public final IntentBuilder putString(String paramString1, String paramString2)
  {
    this.intent.putExtra(paramString1, paramString2);
    return this;
  }
  
  public final IntentBuilder putStringArray(String paramString, String[] paramArrayOfString)
  {
    this.intent.putExtra(paramString, paramArrayOfString);
    return this;
  }
  
  public final IntentBuilder putInt(String paramString, int paramInt)
  {
    this.intent.putExtra(paramString, paramInt);
    return this;
  }
  
  public final IntentBuilder putSerializable(String paramString, Serializable paramSerializable)
  {
    this.intent.putExtra(paramString, paramSerializable);
    return this;
  }
  
  public final IntentBuilder putBundle(Bundle paramBundle)
  {
    // Copies all entries of the bundle into the extras, replacing any entries that have the same
    // keys.
    this.intent.putExtras(paramBundle);
    return this;
  }
  
  public final Intent build()
  {
    return this.intent;
  }
}
