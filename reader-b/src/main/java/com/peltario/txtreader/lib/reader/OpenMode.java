/*
 * Mode passed with a load: next chapter, previous chapter, or normal open.
 */
package com.peltario.txtreader.lib.reader;

public enum OpenMode {
    NEXT, PREV, NORMAL
}
