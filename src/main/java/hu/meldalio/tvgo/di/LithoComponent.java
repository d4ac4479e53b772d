/*
 * Single-method contract for obtaining a ready SearchModule instance.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.litho.search2.SearchModule;

public interface LithoComponent {
    SearchModule createLithoComponent();
}
