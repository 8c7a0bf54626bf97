/*
 * Plain paragraph record; fields only, no behaviour.
 */
package com.peltario.txtreader.lib.model;

public class TxtParagraph {

    //段落的起始字符所在文件中的偏移量
    public long offset;
    //段落所占的字节长度
    public long length;
    //段落内容
    public String content;
    //段落号码
    public long number;
}
