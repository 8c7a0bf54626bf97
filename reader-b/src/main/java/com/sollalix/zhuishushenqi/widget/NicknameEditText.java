/*
 * Limits nickname entry by a weighted length of the text already in the field. Letters and digits
 * count 1 and every other character counts 2; once the total reaches 28, all further input is
 * refused.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

public class NicknameEditText
  extends EditText
{
  public NicknameEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    NicknameFilter localNicknameFilter = new NicknameFilter((byte)0);
    // setFilters replaces any filters declared in the layout, such as a maxLength.
    setFilters(new InputFilter[] { localNicknameFilter });
  }
  
  final class NicknameFilter
    implements InputFilter
  {
    private NicknameEditText editText = NicknameEditText.this;
    
    private NicknameFilter() {}
    
    NicknameFilter(byte paramByte)
    {
      this();
    }
    
    public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
    {
      // Weighs the current content, not the incoming source, so a paste made at 27 units is
      // accepted whole and can go past the limit.
      String str = this.editText.getText().toString();
      int i = 0;
      for (int j = 0; j < str.length(); j++) {
        if (Character.isLetterOrDigit(str.charAt(j))) {
          i++;
        } else {
          i += 2;
        }
      }
      if (i < 28) {
        return paramCharSequence;
      }
      // Returning an empty string drops the insertion; deletions still work because their source
      // is already empty.
      return "";
    }
  }
}
