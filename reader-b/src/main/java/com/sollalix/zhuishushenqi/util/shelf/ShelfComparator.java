/*
 * Orders bookshelves so that entries whose isTop is true come first, then by the value
 * ShelfLoader.access$3800 gives each shelf for sortIndex, highest first.
 */
package com.sollalix.zhuishushenqi.util.shelf;

import com.sollalix.zhuishushenqi.model.BookShelf;

import java.util.Comparator;

final class ShelfComparator implements Comparator {
	private ShelfLoader loader;
	private int sortIndex;

	ShelfComparator(ShelfLoader loader, int index) {
		this.loader = loader;
		this.sortIndex = index;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		BookShelf bookShelf1 = (BookShelf) o1;
		BookShelf bookShelf2 = (BookShelf) o2;
        if (bookShelf1.isTop() && !bookShelf2.isTop()) {
            return -1;
        } else if (bookShelf2.isTop() && !bookShelf1.isTop()) {
            return 1;
        } else if (ShelfLoader.access$3800(loader, bookShelf1, sortIndex) == ShelfLoader
                .access$3800(loader, bookShelf2, sortIndex)) {
            return 0;
        } else if (ShelfLoader.access$3800(loader, bookShelf1, sortIndex) > ShelfLoader
                .access$3800(loader, bookShelf2, sortIndex)) {
            return -1;
        }
        return 1;
    }
}
