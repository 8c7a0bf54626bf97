package com.sollalix.zhuishushenqi.reader.txt;

import java.util.Comparator;

final class ScanTxtFileComparator implements Comparator {
    ScanTxtFileComparator(ScanTxtFileActivity activity) {
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Sorts by descending sort key. The long keys are compared directly, so large differences
        // keep their sign.
        return Long.compare(((ScanTxtFileActivity.TxtFileItem) obj2).getSortKey(), ((ScanTxtFileActivity.TxtFileItem) obj1).getSortKey());
    }
}
