package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * Posted when sharing from the reader is over, so the menus close.
 */
public class ShareFinishedEvent {
}
