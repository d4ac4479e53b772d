/*
 * List-row view of a package that adds layout flags and href strings for the TV and SVOD details.
 */
package hu.meldalio.moziarena.regportal.entity;

public interface IPackageListItem extends IPackageItem {
    boolean isOttOnlyItem();

    boolean isFullLayout();

    String getPkgTVDetailHref();

    String getPkgSvodDetailHref();
}
