/*
 * Runnable that calls the shelf fragment's loadShelf whenever it runs, on whatever thread runs it.
 */
package com.sollalix.zhuishushenqi.ui.home;

final class ShelfLoadRunnable
  implements Runnable
{
  private HomeShelfFragment fragment;

  ShelfLoadRunnable(HomeShelfFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    this.fragment.loadShelf();
  }
}
