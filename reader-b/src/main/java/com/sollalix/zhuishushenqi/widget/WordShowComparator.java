/*
 * Orders NewAutoFlowView.Word objects by their show field, smaller first, returning the difference
 * of the two values. Any other object type fails the cast.
 */
package com.sollalix.zhuishushenqi.widget;

import java.util.Comparator;

final class WordShowComparator implements Comparator {

	WordShowComparator(NewAutoFlowView paramNewAutoFlowView) {
	}

	@Override
	public final int compare(Object paramObject1, Object paramObject2) {
		NewAutoFlowView.Word localWord1 = (NewAutoFlowView.Word) paramObject1;
		NewAutoFlowView.Word localWord2 = (NewAutoFlowView.Word) paramObject2;
		return localWord1.show - localWord2.show;
	}
}
