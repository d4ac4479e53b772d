/*
 * Static helpers that write two collaborators straight into package-visible fields of a
 * BillsFragment: a QueryBillCallback into billsPresenter and a BillViewModel into billsRepository;
 * no state is held here and the two calls can run in either order.
 */
package hu.meldalio.tvgo.ui.settings;

import hu.meldalio.tvgo.memapi.callback.QueryBillCallback;
import hu.meldalio.tvgo.memapi.query.BillViewModel;

public final class BillsFragmentInjector {
  /**
   * Injects dependencies into the fields annotated with
   * {@code @Inject}.
   */
  public static void injectBillsApi(BillsFragment instance, QueryBillCallback billsPresenter) {
    instance.billsPresenter = billsPresenter;
  }

  /**
   * A plain field write with no checks, so a later call overwrites an earlier value and a null
   * argument is stored as is.
   */
  public static void injectBillsRepository(BillsFragment instance, BillViewModel billsRepository) {
    instance.billsRepository = billsRepository;
  }
}
