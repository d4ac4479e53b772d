/*
 * Assigns a WriteToUsFragment's callback and API dependencies to its fields.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.WriteToUsCallback;
import hu.meldalio.tvgo.api.repository.WriteToUsApi;

/**
 * WriteToUsFragment dependencies injector.
 */

public final class WriteToUsFragmentInjector {

    /**
     * The WriteToUsCallback parameter named api is stored as writeToUsPresenter.
     */
    public static void injectWriteToUsApi(WriteToUsFragment fragment,
                                          WriteToUsCallback api) {
        fragment.writeToUsPresenter = api;
    }

    /**
     * The WriteToUsApi ends up in writeToUsService.
     */
    public static void injectWriteToUsRepository(WriteToUsFragment fragment,
                                                 WriteToUsApi repository) {
        fragment.writeToUsService = repository;
    }

}
