package com.sollalix.zhuishushenqi.reader.txtreader.event;

/**
 * Asks the chapter comment dialog to send what the SendView holds.
 */
public class SendCommentEvent {
}
