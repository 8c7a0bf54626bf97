/*
 * Fills the fragment's section of other books by the same author from a search result, or hides
 * that section. A missing, failed or empty result hides it. Otherwise the section is shown, the
 * more button appears when there are more than five results, and books other than the current one
 * are added through the fragment's static helper.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.ui.bookinfo.LoadCallback;

import java.util.List;

final class AuthorBooksCallback
  implements LoadCallback
{
  private NewBookInfoAuthorBooksFragment fragment;

  AuthorBooksCallback(NewBookInfoAuthorBooksFragment paramNewBookInfoAuthorBooksFragment)
  {
    this.fragment = paramNewBookInfoAuthorBooksFragment;
  }

  @Override
  public final void onFailure()
  {
    this.fragment.mRelateBookRoot.setVisibility(8);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    SearchResultRoot localSearchResultRoot = (SearchResultRoot)paramObject;
    if ((localSearchResultRoot != null) && (localSearchResultRoot.isOk()) && (localSearchResultRoot.getBooks() != null) && (localSearchResultRoot.getBooks().size() > 0))
    {
      try
      {
        this.fragment.mRelateBookRoot.setVisibility(0);
        List<BookSummary> localList;
        // only the first five books are considered
        if (localSearchResultRoot.getBooks().size() > 5)
        {
          NewBookInfoAuthorBooksFragment.showMoreButton(this.fragment);
          localList = localSearchResultRoot.getBooks().subList(0, 5);
        }
        else
        {
          localList = localSearchResultRoot.getBooks();
        }
        // With two or more books, the position advances only for books that are added, so skipping
        // the current book leaves no gap. For example, with five books and the current one at
        // index 1, indices 0, 2, 3 and 4 are added at positions 0 to 3, and the check after the
        // fourth addition ends the loop.
        if (localList.size() > 1)
        {
          int position = 0;
          int count = 0;
          for (int index = 0; index < localList.size(); index++)
          {
            // the book being shown is skipped
            if (!this.fragment.bookId.equals(localList.get(index).getId()))
            {
              NewBookInfoAuthorBooksFragment.addAuthorBook(this.fragment, localList.get(index), position);
              count++;
              position++;
              if (count > 3)
                break;
            }
          }
        }
        // A single result is added only if it is not the current book; otherwise the section is
        // hidden again because it would have no rows.
        if (localList.size() == 1)
        {
          if (!this.fragment.bookId.equals(localList.get(0).getId()))
          {
            NewBookInfoAuthorBooksFragment.addAuthorBook(this.fragment, localList.get(0), 0);
            return;
          }
          this.fragment.mRelateBookRoot.setVisibility(8);
          return;
        }
      }
      catch (Exception localException)
      {
        // An exception is only printed, so the section stays visible with whatever rows were
        // already added.
        localException.printStackTrace();
        return;
      }
    }
    else
    {
      this.fragment.mRelateBookRoot.setVisibility(8);
    }
  }
}
