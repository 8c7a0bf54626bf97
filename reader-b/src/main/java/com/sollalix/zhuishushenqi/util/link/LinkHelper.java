/*
 * Declares LinkHelper as a final class with no fields or methods.
 */
package com.sollalix.zhuishushenqi.util.link;

public final class LinkHelper {

}
