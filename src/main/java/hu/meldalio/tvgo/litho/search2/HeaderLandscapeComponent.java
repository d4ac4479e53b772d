package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

/**
 * Header row with no props; everything it shows comes from SearchHeaderSpec.buildHeader.
 */
public final class HeaderLandscapeComponent extends Component {
  private HeaderLandscapeComponent() {
    super("HeaderLandscape");
  }
  
  /**
   * Zero width and height are passed through unchanged.
   */
  public static HeaderLandscapeComponentBuilder create(ComponentContext c) {
    return createWithSize(c, 0, 0);
  }

  public static HeaderLandscapeComponentBuilder createWithSize(ComponentContext c, int widthPx, int heightPx) {
    HeaderLandscapeComponentBuilder builder = new HeaderLandscapeComponentBuilder();
    builder.init(c, widthPx, heightPx, new HeaderLandscapeComponent());

    return builder;
  }

  @Override
  protected Component b(ComponentContext c) {
    return SearchHeaderSpec.buildHeader(c);
  }

  public static final class HeaderLandscapeComponentBuilder extends Component.Builder {

    HeaderLandscapeComponent component;
    ComponentContext componentContext;

    private void init(ComponentContext c, int widthPx, int heightPx, HeaderLandscapeComponent component) {
      super.a(c, widthPx, heightPx, component);
      this.component = component;
      this.componentContext = c;
    }

    public HeaderLandscapeComponentBuilder getThis() {
      return this;
    }

    /**
     * Returns the instance made in createWithSize, so repeated calls on one builder return the
     * same component.
     */
    public HeaderLandscapeComponent build() {
      return component;
    }

    @Override
    public Component c() {
      return build();
    }

    @Override
    public Component.Builder d() {
      return getThis();
    }
  }
}
