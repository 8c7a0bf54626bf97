/*
 * Event carrying a BookReadRecord; isEnabled reports a flag that starts true and has no setter.
 */
package com.sollalix.zhuishushenqi.event;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;

public final class BookReadRecordEvent
{
  private boolean enabled = true;
  private BookReadRecord record;

  public BookReadRecordEvent(BookReadRecord paramBookReadRecord)
  {
    this.record = paramBookReadRecord;
  }

  public final boolean isEnabled()
  {
    return this.enabled;
  }

  public final BookReadRecord getRecord()
  {
    return this.record;
  }
}
