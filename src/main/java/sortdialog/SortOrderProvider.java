/*
 * Contract for any source of a list of sort choices.
 */
package sortdialog;

import java.util.List;

public interface SortOrderProvider
{
    List<SortOption> getSortOrders();
}
