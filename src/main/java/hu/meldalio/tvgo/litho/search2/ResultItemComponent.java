/*
 * Wraps one search result as a Litho component with two required props, the item and the activity.
 * The builder refuses to build until both are set, and onCreateLayout hands them to
 * ResultItemSpec.createResultLayout. That layout attaches the handler from createClickHandler, so
 * a click comes back through dispatchOnEventImpl to handleClick, which passes this component's
 * item and the activity stored in the handler to ResultItemSpec.onItemClick.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Comparable;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;

import java.util.BitSet;

public final class ResultItemComponent extends SpecGeneratedComponent {
  @Comparable(type = 13)
  WidgetItemWrapper item;

  @Comparable(type = 13)
  SearchCmsActivity activity;

  private ResultItemComponent() {
    super("ResultItem");
  }
  
  /**
   * The params order, context then activity, must match the casts in the click case of
   * dispatchOnEventImpl. The id must match that case label.
   */
  public static EventHandler<ClickEvent> createClickHandler(ComponentContext c, SearchCmsActivity a) {
    Object[] _params = new Object[] {c, a};
    return newEventHandler(ResultItemComponent.class, "ResultItemComponent", c, -1351902487, _params);
  }

  public static ResultItemComponentBuilder create(ComponentContext c) {
    return createWithStyle(c, 0, 0);
  }

  /**
   * The dispatcher scope is cast to ResultItemComponent to read its item prop, while the activity
   * comes from the handler params and not from the activity prop.
   */
  private void handleClick(
      HasEventDispatcher _scope, 
      final ComponentContext c, 
      SearchCmsActivity a) {
    ResultItemComponent component = (ResultItemComponent) _scope;
    ResultItemSpec.onItemClick(
c, 
      component.item, 
      a);
  }

  public static ResultItemComponentBuilder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
    return new ResultItemComponentBuilder(c, defStyleAttr, defStyleRes, new ResultItemComponent());
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler _eventHandler, Object _eventState) {
    // Both handled cases return null to the sender, and an unknown id falls through to the same
    // null result.
    switch (_eventHandler.id) {
      case -1351902487: {
        ClickEvent _eventState_ = (ClickEvent) _eventState;
        // The params indexes 0 and 1 rely on the order fixed in createClickHandler; swapping them
        // there would make these casts throw ClassCastException.
        handleClick(_eventHandler.mHasEventDispatcher, (ComponentContext) _eventHandler.params[0], (SearchCmsActivity) _eventHandler.params[1]);
        return null;
      }
      case -1048037474: {
        // error events are passed on to the inherited error dispatch
        dispatchErrorEvent((ComponentContext) _eventHandler.params[0], (ErrorEvent) _eventState);
        return null;
      }
    }
    return null;
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return ResultItemSpec.createResultLayout(c, item, activity);
  }

  public static final class ResultItemComponentBuilder extends Component.Builder<ResultItemComponentBuilder> {

    ResultItemComponent component;
    ComponentContext componentContext;

    /**
     * Each name's index matches the bit its setter marks (0 for setItem, 1 for setActivity), so
     * checkArgs in build can name the props that were never set.
     */
    private final String[] propNames = {"resultItem", "searchCmsActivity"};
    private final int mRequired = 2;
    private final BitSet mPropsDefined = new BitSet(mRequired);
    ResultItemComponentBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, ResultItemComponent component) {
      super(c, defStyleAttr, defStyleRes, component);
      init(c, defStyleAttr, defStyleRes, component);
    }

    private void init(ComponentContext c, int defStyleAttr, int defStyleRes, ResultItemComponent component) {
      this.component = component;
      this.componentContext = c;
      // A new builder starts with no props marked, so build fails until both setters have run.
      mPropsDefined.clear();
    }

    @Override
    public ResultItemComponentBuilder getThis() {
      return this;
    }

    public ResultItemComponentBuilder setItem(WidgetItemWrapper item) {
      this.component.item = item;
      mPropsDefined.set(0);
      return this;
    }

    public ResultItemComponentBuilder setActivity(SearchCmsActivity a) {
      this.component.activity = a;
      mPropsDefined.set(1);
      return this;
    }

    public ResultItemComponent build() {
      // Fails unless both bits are set, for example when setItem was called but setActivity was
      // not.
      checkArgs(mRequired, mPropsDefined, propNames);
      return component;
    }


    @Override
    protected void setComponent(Component component) {
      this.component = (ResultItemComponent) component;
    }
  }
}
