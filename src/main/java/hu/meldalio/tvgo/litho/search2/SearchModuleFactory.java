package hu.meldalio.tvgo.litho.search2;

/**
 * Creates SearchModule instances for LithoComponentImpl, in the form of the generated factories.
 */
public final class SearchModuleFactory {

    private SearchModuleFactory() {
    }

    public static SearchModule newModule() {
        return new SearchModule();
    }
}
