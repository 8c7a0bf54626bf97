/*
 * Splits a local text file into blocks of about 256 KB that are extended to the next line break,
 * and records each block's byte position for reading and its character position for bookmarks.
 * Each block is then divided into chapters with a heading regex; when no heading matches, the
 * whole block becomes one chapter. All file reads go through one RandomAccessFile and the shared
 * mBuffer, so the read methods are synchronized. loadingBookForOnLine skips the file and wraps the
 * chapter supplied with the book. The heading pattern chosen for the first matching block is kept
 * for the rest of the book until init runs.
 */
package com.peltario.txtreader.lib.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.TxtBlock;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.utils.FileUtils;
import com.peltario.txtreader.lib.utils.RegularUtils;
import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加载本地txt文件
 */
public class BookLoader {
    /**
     * Target character length of the chunks made by spliteVirtualChaptes.
     */
    public static final int VIRTUAL_CHAPTER_SIZE = 4096;//虚拟章节大小
    public static final int BUFFER_SIZE =1024*256;//256k
    /**
     * Extra room after BUFFER_SIZE, because readParagraphForward appends the bytes that finish a
     * block's last line into mBuffer past the first read.
     */
    public static final int FLOATING_BUFFER_SIZE = 261*1024;
    private RandomAccessFile mRandomAccessFile;
    /**
     * One buffer serves every read in this class, so a block is readable back only while its byte
     * length fits in this array.
     */
    private byte[] mBuffer = new byte[BUFFER_SIZE+FLOATING_BUFFER_SIZE];
    private Context mContext;
    private byte[] mLineBreaker;
    private String mLineBreakerStr;
    private Book book;
    /**
     * Position in RegularUtils.mChapterPatterns from which matchChapterContent resumes its search.
     */
    public int mSelectedIndex = -1;
    public Pattern mChapterPattern = null;//匹配上的章节格式

    public BookLoader(Context context) {
        mContext = context;
    }

    public void init() {
        // Pattern search restarts at the first pattern, and mChapterPattern is cleared so each
        // book detects its own pattern.
        mSelectedIndex = 0;
        mChapterPattern = null;
        mLineBreaker = null;
        mLineBreakerStr = null;
        mRandomAccessFile = null;
    }


    /**
     * 加载在线资源
     * @param book
     * @return
     */
    public InnerBookInfo loadingBookForOnLine(Book book) {
        // Returns null when the book or its chapter is null.
        InnerBookInfo innerBookInfo = null;
        if(book != null && book.chapter != null) {
            innerBookInfo = new InnerBookInfo();
            innerBookInfo.bookId = book.bookId;
            innerBookInfo.isLocal = book.isLocal;
            innerBookInfo.bookName = book.bookName;
            innerBookInfo.bookLoader = this;
            // The book's own chapter object is used and changed in place; it starts at character 0
            // and spans the whole content.
            innerBookInfo.mCurrChapter = book.chapter;
            innerBookInfo.mCurrChapter.stringOffset = 0;
            innerBookInfo.mCurrChapter.stringLength = TextUtils.isEmpty(book.chapter.content) ? 0 : book.chapter.content.length();
            // The charset is guessed from the content only when the chapter has none.
            innerBookInfo.mCurrChapter.charset = TextUtils.isEmpty(book.chapter.charset) ? StringUtils.getEncoding(book.chapter.content) : book.chapter.charset;
        }
        return innerBookInfo;
    }

    /**
     * 加载本地书籍
     * @param book
     * @return
     */
    public synchronized InnerBookInfo loadingLocalBook(Book book) {
        long time = System.currentTimeMillis();
        InnerBookInfo innerBookInfo = null;
        boolean bFirstBlock = true;
        try {
            // offset is the file byte position where the next block starts; ofBytes is the number
            // of characters decoded so far, which becomes each block's stringOffset.
            int offset = 0;//偏移位置
            long ofBytes = 0;
            init();
            this.book = book;
            File file = new File(book.filePath);
            mRandomAccessFile= new RandomAccessFile(file, "r");
            long fileSize = file.length();
            // This first read is used for line-break detection and is also kept as the first
            // block's data, because the loop reads again only once a block exists.
            int readLength = mRandomAccessFile.read(mBuffer,0,BUFFER_SIZE);//buffer为空怎么办
            String charset=  FileUtils.getCharset(book.filePath);
            mLineBreakerStr = RegularUtils.getLineBreader(mBuffer, charset, BUFFER_SIZE);
            // The line break is turned into bytes in the file's own charset so that blocks can be
            // extended to the end of a line in raw bytes.
            mLineBreaker  = mLineBreakerStr.getBytes(charset);
            int currBlockLen;
            innerBookInfo = new InnerBookInfo();
            innerBookInfo.bookId = book.bookId;
            innerBookInfo.isLocal = book.isLocal;
            innerBookInfo.bookName = book.bookName;
            innerBookInfo.bookLoader = this;
            innerBookInfo.mBlocks = new ArrayList<>();
            while(true){
                byte[] buffer = mBuffer;
                if(innerBookInfo.mBlocks.size() != 0) {
                    readLength = mRandomAccessFile.read(buffer, 0, BUFFER_SIZE);
                }
                // read returns -1 at end of file; an empty file ends here on the first pass with
                // no blocks, so mCurrentBlock stays null and currBlockContent is null.
                if(readLength <= 0){
                    if(book.bookMark != null && book.bookMark.isPercentage) {
                        // A percentage bookmark becomes a character position from the total
                        // character count; for example, 1,000,000 characters at 25 gives 250000.
                        book.bookMark.progressOffset = (long) (ofBytes*(book.bookMark.progress/100.0f));
                    }
                    // Only the current block's text is decoded and kept here; other blocks are
                    // read back on demand, and the file stays open for that.
                    innerBookInfo.currBlockContent = getBlockString(mRandomAccessFile,innerBookInfo.mCurrentBlock);
                    Log.d("ReaderLog","time=====加载TxtChapter========="+(System.currentTimeMillis()-time));
                    break;//读完了书
                }else{
                    currBlockLen = readLength;
                    // Only a full buffer that stops short of the end of the file is extended, so a
                    // line is not split between blocks; for example, in a 300 KB file the first
                    // read of 262144 bytes is extended, while the final partial read is not.
                    if(currBlockLen >= BUFFER_SIZE && offset+currBlockLen < fileSize) {
                        currBlockLen += StringUtils.readParagraphForward(mLineBreaker,mRandomAccessFile, mBuffer, currBlockLen);
                    }
                    SystemUtils.systemGC(mContext);
                    String currBlockContent = new String(buffer, 0, currBlockLen,charset);
                    int strLen = currBlockContent.length();
                    TxtBlock txtBlock = new TxtBlock();
                    txtBlock.charset = charset;
                    // offset and length are in bytes and are used to seek and read later;
                    // stringOffset and stringLength are in characters and are used to place
                    // bookmarks.
                    txtBlock.offset = offset;
                    txtBlock.length = currBlockLen;
                    txtBlock.stringOffset = (int) ofBytes;
                    txtBlock.stringLength = strLen;
                    offset += currBlockLen;
                    ofBytes += txtBlock.stringLength;

                    if(innerBookInfo.mBlocks.indexOf(txtBlock) < 0) {
                        innerBookInfo.mBlocks.add(txtBlock);
                    }

                    //计算章节
                    if(book.isLocal) {//本地资源
                        // bFirstBlock is true only for the first block, so only that block can get
                        // a header chapter for the text before the first heading.
                        List<TxtChapter> chapters =  calculationChapters(innerBookInfo,currBlockContent, txtBlock, bFirstBlock,charset,fileSize);
                        if(chapters != null && !chapters.isEmpty()){
                            txtBlock.chapters = chapters;
                            // A lone unnamed chapter is named after the block count, for example
                            // "3" for the third block.
                            if(chapters.size() == 1 && TextUtils.isEmpty(chapters.get(0).name))chapters.get(0).name = ""+innerBookInfo.mBlocks.size();
                        }
                        if(bFirstBlock) bFirstBlock = false;
                    }else{//网络资源
                        // Books loaded here that are not local get one chapter covering the whole
                        // block, without any heading matching.
                        List<TxtChapter> onLinechapters = new ArrayList<>();
                        TxtChapter textPage = new TxtChapter();
                        textPage.stringOffset = txtBlock.stringOffset;
                        textPage.stringLength = txtBlock.stringLength;
                        textPage.mBlock = txtBlock;
                        textPage.charset = charset;
                        textPage.drawChapterName = false;
                        onLinechapters.add(textPage);
                        txtBlock.chapters = onLinechapters;
                    }

                    // Blocks arrive in ascending stringOffset order, so the last block starting at
                    // or before the bookmark is kept; for example, with starts at 0, 250000 and
                    // 500000, a bookmark at 300000 picks the second block.
                    if(getCurrentOffset(book) >= txtBlock.stringOffset) {//当前阅读位置所在的block
                        innerBookInfo.mCurrentBlock = txtBlock;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, a null book or a bad charset, makes the whole
            // load return null.
            innerBookInfo = null;
        }
        return innerBookInfo;
    }

    /**
     * 读取block中的内容
     */
    public synchronized String getBlockString(RandomAccessFile randomAccessFile, TxtBlock block) {
        String content = null;
        try {
            if (block != null) {
                randomAccessFile.seek(block.offset);
                randomAccessFile.read(mBuffer,0,block.length);
                content = new String( mBuffer, 0 ,block.length,block.charset);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * offset is a byte position in the file, and mRandomAccessFile must already be open; returns
     * null for a negative offset, a len of zero or less, or any error.
     */
    public synchronized String getStringByOffset(long offset, int len,String charset){
        try {
            if (offset >= 0 && len > 0) {
                mRandomAccessFile.seek(offset);
                mRandomAccessFile.read(mBuffer,0,len);
                return new String( mBuffer, 0 ,len,charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public synchronized String getBlockString( TxtBlock block) {
        String content = null;
        try {
            if (block != null) {
                // The file is reopened lazily, so block reads still work after destroy.
                if(mRandomAccessFile == null){
                    mRandomAccessFile= new RandomAccessFile(new File(book.filePath), "r");
                }
                mRandomAccessFile.seek(block.offset);
                mRandomAccessFile.read(mBuffer,0,block.length);
                content = new String( mBuffer, 0 ,block.length,block.charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public void destroy(){
        if(mRandomAccessFile != null){
            try {
                mRandomAccessFile.close();
                // After this, getStringByOffset fails inside its catch and returns null until a
                // block read reopens the file.
                mRandomAccessFile = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取当前书籍的阅读位置
     * @param bookInfo
     * @return
     */
    public long getCurrentOffset(Book bookInfo){
        if(bookInfo != null && bookInfo.bookMark != null){
            // A book without a bookmark starts at offset 0.
            return bookInfo.bookMark.stringOffset;
        }
        return 0;
    }


    /**
     * 计算章节
     * @param content
     * @param block
     * @param isFirst
     * @return
     */
    public List<TxtChapter> calculationChapters(InnerBookInfo innerBookInfo,String content, TxtBlock block, boolean isFirst,String charset,long fileSize){
        // Returns null for a missing InnerBookInfo, empty content or a null block.
        if(innerBookInfo != null && !TextUtils.isEmpty(content)){
            if(block ==  null)return null;
            List<TxtChapter> chapters = new ArrayList<>();
            // This call may choose and cache the heading pattern for the rest of the book.
            Matcher matcher = matchChapterContent(content);
            //没有匹配上章节内容，则当做虚拟章节处理
            if(matcher == null){
                TxtChapter textPage = new TxtChapter();
                textPage.stringOffset = 0;
                textPage.stringLength = block.stringLength;
                textPage.mBlock = block;
                textPage.charset = charset;
                textPage.drawChapterName = false;
                chapters.add(textPage);
                block.chapters = chapters;
            }else{
                // find(0) resets the matcher, so a matcher that matchChapterContent has already
                // advanced is scanned from the start.
                if(matcher.find(0)) {
                    int lastCharOffset = 0;
                    int index = 0;
                    int tempindex = 0;
                    boolean bLock = true;
                    long blockLength = block.stringLength;
                    int from = 0;
                    // Each search resumes at the end of the previous heading, and the length check
                    // keeps find from being given a start past the content.
                    while (from < content.length() && matcher.find(from)) {
                        tempindex = matcher.start();
                        from = matcher.end();
                        String name = matcher.group();
                        if (StringUtils.over2SpaceForFirist(name)){//间距大于2个空格，不算章节
                            continue;
                        }
                        // The previous chapter ends where this heading begins; for example, a
                        // chapter starting at 120 with the next heading at 5120 gets length 5000.
                        // A header chapter keeps the length it was given.
                        if (index > 0 && chapters != null && !chapters.isEmpty()) {//修改记录长度
                            TxtChapter textPage = chapters.get(chapters.size() - 1);
                            if (!textPage.isHeader) {
                                textPage.stringLength = tempindex - lastCharOffset;
                            }
                        }

                        if(isFirst) {
                            // In the first block only, text before the first heading becomes an
                            // unnamed header chapter; for example, a heading at 300 gives a header
                            // covering characters 0 to 300.
                            if (tempindex > 0) {  //表示第一个章节前，第一章的目录是第一页的内容
                                index++;
                                TxtChapter textPage = new TxtChapter();
                                textPage.isHeader = true;
                                textPage.stringOffset = 0;
                                textPage.stringLength = tempindex;
                                textPage.mBlock = block;
                                textPage.charset = charset;
                                textPage.drawChapterName = false;
                                chapters.add(textPage);
                            }
                        }else {
                            //处理章节同步处
                            try {
                                // In later blocks, the text before the first heading still belongs
                                // to the previous block's last chapter, so it moves there. For
                                // example, 800 characters encoded in 1600 bytes add 1600 bytes and
                                // 800 characters to the previous block, and shift this block's
                                // start by the same amounts. The rest is then split again; that
                                // heading is now at 0, so no second move happens.
                                if (bLock && tempindex > 0) {
                                    if (innerBookInfo != null && innerBookInfo.mBlocks != null && !innerBookInfo.mBlocks.isEmpty()){
                                        int prevIndex = innerBookInfo.mBlocks.indexOf(block);
                                        prevIndex--;
                                        if(prevIndex >= 0 && prevIndex < innerBookInfo.mBlocks.size()){
                                            TxtBlock txtBlock = innerBookInfo.mBlocks.get(prevIndex);
                                            if(txtBlock.chapters != null && !txtBlock.chapters.isEmpty()){
                                                TxtChapter tempTextPage = txtBlock.chapters.get(txtBlock.chapters.size()-1);
                                                String preBlockContent = getChapterContent(content, 0, tempindex);
                                                int preStringLen = preBlockContent.length();
                                                int preLength = preBlockContent.getBytes(charset).length;
                                                tempTextPage.stringLength += preStringLen;
                                                txtBlock.length += preLength;
                                                txtBlock.stringLength += preStringLen;

                                                block.offset += preLength;
                                                block.length -= preLength;
                                                block.stringOffset += preStringLen;
                                                block.stringLength -= preStringLen;

                                                String cont = content.substring(preStringLen,content.length());
                                                return  calculationChapters(innerBookInfo,cont, block, false,charset,fileSize);
                                            }

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // If the move fails, the error is logged and the heading is then
                                // handled like any other heading.
                                e.printStackTrace();
                            }

                        }
                        // After the first accepted heading, no header chapter is made and no text
                        // is moved.
                        isFirst = false;
                        bLock = false;
                        index++;
                        TxtChapter textPage = new TxtChapter();
                        textPage.charset = charset;
                        textPage.mBlock = block;
                        textPage.name = name;
                        textPage.drawChapterName = false;
                        // The chapter starts just after its heading, so the heading text is
                        // counted in neither this chapter's length nor the previous one's; it is
                        // kept only in name.
                        textPage.stringOffset = from;
                        chapters.add(textPage);
                        lastCharOffset = from;
                    }
                    // This case is reached when every match was rejected by the spacing check, and
                    // the whole block then becomes one chapter.
                    if (chapters == null || chapters.isEmpty()) {
                        if (chapters == null) {
                            chapters = new ArrayList<TxtChapter>();
                        }
                        TxtChapter textPage = new TxtChapter();
                        textPage.stringOffset = 0;
                        textPage.stringLength = block.stringLength;
                        textPage.mBlock = block;
                        textPage.charset = charset;
                        textPage.drawChapterName = false;
                        chapters.add(textPage);
                        block.chapters = chapters;
                    } else {//修改最后的记录长度
                        TxtChapter textPage = chapters.get(chapters.size() - 1);
                        if (!textPage.isHeader) {
                            // The last chapter runs to the end of the block; for example, a block
                            // of 130000 characters with the chapter at 125000 gives length 5000.
                            textPage.stringLength = blockLength - textPage.stringOffset;
                        }
                    }

                }else{//没有正则匹配上，当做虚拟章节处理
                    Log.d("ReaderLog123","分虚拟章节======================");
                    TxtChapter textPage = new TxtChapter();
                    textPage.stringOffset = 0;
                    textPage.stringLength = block.stringLength;
                    textPage.mBlock = block;
                    textPage.charset = charset;
                    textPage.drawChapterName = false;
                    chapters.add(textPage);
                    block.chapters = chapters;
                }
            }
            return chapters;
        }
        return null;
    }

    /**
     * 根据字符大小分割虚拟章节
     * @param content
     * @param block
     * @param charset
     * @param fileSize
     * @return
     */
    public List<TxtChapter> spliteVirtualChaptes(InnerBookInfo innerBookInfo,String content, TxtBlock block,String charset,long fileSize){
        // Splits content into chunks of about VIRTUAL_CHAPTER_SIZE characters that end at a
        // newline. For example, 10000 characters with newlines at 4200 and 8500 give the chunks 0
        // to 4200, 4200 to 8500 and 8500 to 10000. The newline itself begins the next chunk.
        if(innerBookInfo != null && !TextUtils.isEmpty(content) && block != null){
            List<TxtChapter> chapters = new ArrayList<>();
            int offset = 0;//虚拟章节在block中的offset
            int strLen = content.length();
            while(strLen > 0){
                TxtChapter textPage = new TxtChapter();
                textPage.isHeader = false;
                textPage.virtual = true;
                textPage.stringOffset = offset;
                // offset is absolute within content and strLen is the remaining length. If no
                // newline is found, the chunk runs to the end of content.
                if(strLen <= VIRTUAL_CHAPTER_SIZE){
                    offset = content.length();
                }else{
                    int enterIndex = getEndParagraph(content,offset+VIRTUAL_CHAPTER_SIZE);
                    if(enterIndex != -1){
                        offset = enterIndex;
                    }else{
                        offset = content.length();
                    }
                }
                textPage.stringLength = offset - textPage.stringOffset;
                strLen = content.length() - offset;
                textPage.mBlock = block;
                textPage.charset = charset;
                textPage.drawChapterName = false;
                chapters.add(textPage);
            }
            return chapters;
        }
        return null;
    }


    /**
     * 返回段落结束位置
     * @param content
     * @param offset
     * @return
     */
    public int getEndParagraph(String content, int offset){
        int index = -1;
        // Only "\n" is looked for, whatever line break the file uses; the result is -1 when there
        // is none at or after offset.
        index = content.indexOf("\n",offset);
        return index;
    }

    /**
     * 获取章节内容
     * @param content
     * @param offset
     * @param len
     * @return
     */
    public String getChapterContent(String content, int offset, int len){
        String chapterContent = null;
        if(!TextUtils.isEmpty(content) && offset >= 0 && len > 0){
            // len is passed to substring as an end index, so it equals a length only when offset
            // is 0, which is how calculationChapters calls it.
            chapterContent = content.substring(offset,len);
        }
        return chapterContent;
    }


    //当前行对应的是第几章
    public Matcher matchChapterContent(String content) {
        // The cached pattern returns a fresh matcher that has not searched yet, so the caller must
        // call find.
        if (mChapterPattern != null) {
            return mChapterPattern.matcher(content);
        }
        // mSelectedIndex is updated on every try, so a block matching no pattern leaves it on the
        // last pattern; for example, with five patterns, later blocks then try only pattern 4.
        for (int i = mSelectedIndex; i < RegularUtils.mChapterPatterns.length; i++) {
            mSelectedIndex = i;
            Pattern pattern = Pattern.compile(RegularUtils.mChapterPatterns[i],Pattern.MULTILINE );
            Matcher matcher = pattern.matcher(content);

            // The returned matcher has already found its first match; calculationChapters restarts
            // it with find(0).
            if (matcher.find()) {
                mChapterPattern = pattern;
                return matcher;
            }
        }
        return null;
    }

}
