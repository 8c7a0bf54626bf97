package com.sollalix.zhuishushenqi.reader.txt;

import java.util.Comparator;

final class ScanTxtFileComparator implements Comparator {
    ScanTxtFileComparator(ScanTxtFileActivity activity) {
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Sorts by descending sort key. The long difference is cast to int, so differences beyond
        // the int range can flip sign.
        return (int) (((ScanTxtFileActivity.TxtFileItem) obj2).getSortKey() - ((ScanTxtFileActivity.TxtFileItem) obj1).getSortKey());
    }
}
