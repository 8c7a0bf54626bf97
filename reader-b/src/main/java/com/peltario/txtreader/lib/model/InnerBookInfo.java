/*
 * Holds the live navigation state of an open book and finds the chapters around the current one.
 * In local mode the text is split into TxtBlocks that each own chapters; navigation moves within
 * mCurrentBlock, steps to the adjacent block at its ends, and reloads currBlockContent through
 * bookLoader. Otherwise it keeps previous, current and next chapter slots, which setCurrChapter
 * shifts by openMode while the neighbour setters and reloadPages fill them under one lock.
 * getRealChapters flattens block chapters into a cached list for numbering.
 */
package com.peltario.txtreader.lib.model;

import com.peltario.txtreader.lib.parser.BookLoader;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.view.AbsViewLayout;

import java.util.ArrayList;
import java.util.List;

public class InnerBookInfo {

    public String bookId;
    public String bookName;

    public boolean isLocal;
    public OpenMode openMode;
    /**
     * Blocks in book order; block navigation and the total length rely on that order.
     */
    public List<TxtBlock> mBlocks;
    public BookLoader bookLoader;


    /**
     * Text of mCurrentBlock, reloaded whenever the current block changes.
     */
    public String currBlockContent;
    public TxtBlock mCurrentBlock;
    public TxtChapter mCurrChapter;
    public TxtChapter mPrevChapter;
    public TxtChapter mNextChapter;
    /**
     * Built once by getRealChapters and never rebuilt, so blocks or chapters added afterwards are
     * missing from it.
     */
    private List<TxtChapter> allChapters = null;
    /**
     * Private monitor; new String() gives an object that no other code can share through
     * interning.
     */
    private String lock = new String();


    public TxtChapter getCurrChapter() {
        return mCurrChapter;
    }

    /**
     * e.g. last block at stringOffset 9000 with length 1200 gives 10200; 0 with no blocks or a
     * null last entry.
     */
    public long getTotalLengthForLocalBook() {
        long totalSize = 0;
        if (mBlocks != null && !mBlocks.isEmpty()) {
            TxtBlock txtBlock = mBlocks.get(mBlocks.size() - 1);
            if (txtBlock != null) {
                totalSize = txtBlock.stringOffset + txtBlock.stringLength;
            }
        }

        return totalSize;
    }

    /**
     * Local mode finds the block holding this exact chapter object and makes both current, loading
     * its text; if no block holds it, nothing changes.
     */
    public void setCurrChapter(TxtChapter currChapter) {
        if (isLocal) {
            if (currChapter == null || mBlocks == null) {
                return;
            }

            for (TxtBlock block : mBlocks) {
                if (block.chapters != null && block.chapters.indexOf(currChapter) >= 0) {
                    mCurrChapter = currChapter;
                    mCurrentBlock = block;
                    if (bookLoader != null) {
                        currBlockContent = bookLoader.getBlockString(block);
                    }
                    break;
                }
            }
        } else {
            if (currChapter == null) {
                return;
            }
            // Going forward, the old current becomes previous and next is cleared until
            // setNextChapter fills it; PREV mirrors this; any other mode replaces only the current
            // chapter.
            if (currChapter.openMode == OpenMode.NEXT) {
                TxtChapter nxtChapter = mCurrChapter;
                mCurrChapter = currChapter;
                mPrevChapter = nxtChapter;
                mNextChapter = null;
            } else if (currChapter.openMode == OpenMode.PREV) {
                TxtChapter prevChapter = mCurrChapter;
                mCurrChapter = currChapter;
                mNextChapter = prevChapter;
                mPrevChapter = null;
            } else {
                mCurrChapter = currChapter;
            }
        }


    }

    public void setNextChapter(TxtChapter nextChapter) {
        synchronized (lock) {
            mNextChapter = nextChapter;
        }
    }

    public void setPrevChapter(TxtChapter prevChapter) {
        synchronized (lock) {
            mPrevChapter = prevChapter;
        }
    }

    /**
     * Re-paginates only the neighbours, replacing their page lists; a null layout does nothing.
     */
    public void reloadPages(AbsViewLayout viewLayout) {
        synchronized (lock) {
            if (viewLayout != null) {
                if (mNextChapter != null) {
                    mNextChapter.pages = viewLayout.getPages(mNextChapter);
                }
                if (mPrevChapter != null) {
                    mPrevChapter.pages = viewLayout.getPages(mPrevChapter);
                }
            }
        }
    }

    /**
     * Non-local mode counts the next chapter only once it has pages; local mode is true if the
     * current chapter is not last in its block or the next block has chapters. Changes no state.
     */
    public boolean hasNextChapter() {
        if (!isLocal) {
            return mNextChapter != null && mNextChapter.pages != null && !mNextChapter.pages.isEmpty();
        }

        if (mCurrChapter == null || mCurrentBlock == null || mCurrentBlock.chapters == null) {
            return false;
        }

        int index = mCurrentBlock.chapters.indexOf(mCurrChapter);
        if (index < 0 || index >= mCurrentBlock.chapters.size()) {
            return false;
        }

        if (index == mCurrentBlock.chapters.size() - 1) {
            TxtBlock txtBlock = getNextBlock();
            if (txtBlock == null || txtBlock.chapters == null || txtBlock.chapters.isEmpty()) {
                return false;
            }
        } else {
            index++;
            if (index < 0 || index >= mCurrentBlock.chapters.size()) {
                return false;
            }
        }

        return true;
    }

    public boolean hasPrevChapter() {
        if (!isLocal) {
            return mPrevChapter != null && mPrevChapter.pages != null && !mPrevChapter.pages.isEmpty();
        }

        if (mCurrChapter == null || mCurrentBlock == null || mCurrentBlock.chapters == null) {
            return false;
        }

        int index = mCurrentBlock.chapters.indexOf(mCurrChapter);
        if (index < 0 || index >= mCurrentBlock.chapters.size()) {
            return false;
        }

        if (index == 0) {
            TxtBlock txtBlock = getPrevBlock();
            if (txtBlock == null || txtBlock.chapters == null || txtBlock.chapters.isEmpty()) {
                return false;
            }
        } else {
            index--;
            if (index < 0 || index >= mCurrentBlock.chapters.size()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Crossing from a block's last chapter moves mCurrentBlock forward but leaves mCurrChapter, so
     * a second call before setCurrChapter finds it missing from the new block and returns null.
     */
    public TxtChapter getNextChapter() {
        if (!isLocal) {
            return mNextChapter;
        }

        if (mCurrChapter == null || mCurrentBlock == null || mCurrentBlock.chapters == null) {
            return null;
        }

        int index = mCurrentBlock.chapters.indexOf(mCurrChapter);
        if(index<0){
            return null;
        }
        
        if (index >= mCurrentBlock.chapters.size()) {
            return null;
        }

        if (index == mCurrentBlock.chapters.size() - 1) {
            TxtBlock txtBlock = getNextBlock();
            if (txtBlock == null || txtBlock.chapters == null || txtBlock.chapters.isEmpty()) {
                return null;
            }
            mCurrentBlock = txtBlock;
            if (bookLoader != null) {
                currBlockContent = bookLoader.getBlockString(txtBlock);
            }

            return txtBlock.chapters.get(0);
        } else {
            index++;
            if (index < 0 || index >= mCurrentBlock.chapters.size()) {
                return null;
            }

            return mCurrentBlock.chapters.get(index);
        }
    }

    /**
     * Same in reverse: at a block's first chapter it switches to the previous block and returns
     * its last chapter.
     */
    public TxtChapter getPrevChapter() {
        if (!isLocal) {
            return mPrevChapter;
        }

        if (mCurrChapter == null || mCurrentBlock == null || mCurrentBlock.chapters == null) {
            return null;
        }

        int index = mCurrentBlock.chapters.indexOf(mCurrChapter);
   
        if(index<0){
            return null;
        }
        
        if (index >= mCurrentBlock.chapters.size()) {
            return null;
        }

        if (index == 0) {
            TxtBlock txtBlock = getPrevBlock();
            if (txtBlock == null || txtBlock.chapters == null || txtBlock.chapters.isEmpty()) {
                return null;
            }
            mCurrentBlock = txtBlock;
            if (bookLoader != null) {
                currBlockContent = bookLoader.getBlockString(txtBlock);
            }

            return txtBlock.chapters.get(txtBlock.chapters.size() - 1);
        } else {
            index--;
            if (index < 0 || index >= mCurrentBlock.chapters.size()) {
                return null;
            }

            return mCurrentBlock.chapters.get(index);
        }
    }

    /**
     * A current block absent from mBlocks gives -1, raised to 0, which index > 0 rejects, so null
     * comes back rather than the first block.
     */
    public TxtBlock getNextBlock() {
        if (mCurrentBlock != null && mBlocks != null && !mBlocks.isEmpty()) {
            int index = mBlocks.indexOf(mCurrentBlock);
            index++;
            if (index > 0 && index < mBlocks.size() ) {
                return mBlocks.get(index);
            }
        }

        return null;
    }

    /**
     * Returns null at the first block (index becomes -1) and when the current block is absent from
     * mBlocks (-1 becomes -2).
     */
    public TxtBlock getPrevBlock() {
        if (mCurrentBlock != null && mBlocks != null && !mBlocks.isEmpty()) {
            int index = mBlocks.indexOf(mCurrentBlock);
            index--;
            if (index>=0 && index < mBlocks.size()) {
                return mBlocks.get(index);
            }
        }

        return null;
    }

    /**
     * 0-based number across the whole book; -1 for null, unknown chapters, or when no list can be
     * built, as in non-local mode.
     */
    public int getChapterNumber(TxtChapter chapter) {
        if (chapter == null) {
            return -1;
        }

        if (allChapters != null) {
            return allChapters.indexOf(chapter);
        } else {
            List<TxtChapter> chapters = getRealChapters();
            if (chapters == null || chapters.isEmpty()) {
                return -1;
            } else {
                return chapters.indexOf(chapter);
            }
        }
    }

    /**
     * Local mode concatenates every block's chapters in block order, skipping blocks without a
     * list, and caches the result; non-local mode, or null mBlocks, returns null and caches
     * nothing.
     */
    public List<TxtChapter> getRealChapters() {
        if (allChapters != null) {
            return allChapters;
        }

        if (isLocal) {
            if (mBlocks == null) {
                return null;
            }

            allChapters = new ArrayList<>();
            for (TxtBlock block :
                    mBlocks) {
                if (block.chapters == null) {
                    continue;
                }
                for (TxtChapter chapter :
                        block.chapters) {
                    allChapters.add(chapter);
                }
            }

            return allChapters;
        }

        return null;
    }

    /**
     * Builds a fresh list of non-header virtual chapters on each call; it needs mBlocks and every
     * block's chapter list to be non-null.
     */
    public List<TxtChapter> getVirtualChapters() {
        List<TxtChapter> virtualChapters = new ArrayList<>();
        for (TxtBlock block :
                mBlocks) {
            for (TxtChapter chapter : block.chapters) {
                if (!chapter.isHeader && chapter.virtual) {
                    virtualChapters.add(chapter);
                }
            }
        }
        return virtualChapters;
    }
}
