/*
 * Provides a Litho component with no props whose layout is always the search results header row
 * from SearchHeaderSpec.buildHeader. create forwards to createWithStyle with zero for both style
 * values, and the builder keeps the single component instance made there and hands it out from
 * build.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

public final class HeaderLandscapeComponent extends SpecGeneratedComponent {
  private HeaderLandscapeComponent() {
    super("HeaderLandscape");
  }
  
  /**
   * Zero for both the default style attribute and the default style resource means no default
   * style is applied to the header.
   */
  public static HeaderLandscapeComponentBuilder create(ComponentContext c) {
    return createWithStyle(c, 0, 0);
  }

  public static HeaderLandscapeComponentBuilder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new HeaderLandscapeComponentBuilder(c, defStyleAttr, defStyleRes, new HeaderLandscapeComponent());
  }

  /**
   * Only the context is passed on, so the header layout does not depend on any prop or state of
   * this component.
   */
  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return SearchHeaderSpec.buildHeader(c);
  }

  public static final class HeaderLandscapeComponentBuilder extends Component.Builder<HeaderLandscapeComponentBuilder> {

    HeaderLandscapeComponent component;
    ComponentContext componentContext;

    HeaderLandscapeComponentBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, HeaderLandscapeComponent component) {
      super(c, defStyleAttr, defStyleRes, component);
      init(c, defStyleAttr, defStyleRes, component);
    }

    private void init(ComponentContext c, int defStyleAttr, int defStyleRes, HeaderLandscapeComponent component) {
      this.component = component;
      this.componentContext = c;
    }

    @Override
    public HeaderLandscapeComponentBuilder getThis() {
      return this;
    }

    /**
     * Returns the instance made in createWithStyle, so repeated calls on one builder return the
     * same component.
     */
    public HeaderLandscapeComponent build() {
      return component;
    }


    /**
     * Replaces the instance that later build calls return.
     */
    @Override
    protected void setComponent(Component component) {
      this.component = (HeaderLandscapeComponent) component;
    }
  }
}
