/*
 * Drives a paged search result list as a Litho section. Props from the builder feed
 * createInitialState, and a CmsSearchLoader service is then built from the state, bound and
 * released with the section, and moved to each new section instance by transferService. Loaded
 * pages arrive as SearchResult events, and viewport changes go to SearchGroupSectionSpec along
 * with the loader and state. Static setters queue asynchronous updates under type codes 0 to 7
 * that applyStateUpdate routes to SearchGroupSectionSpec helpers. Children come from
 * state.results, and each item is rendered through the createChild handler.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Search;
import hu.meldalio.tvgo.litho.search.SearchResult;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

public final class ResultListSection extends Section {
  /**
   * Holds the section state that survives new section instances through transferState; every field
   * is compared in isEquivalentTo.
   */
  static class ResultListState extends StateContainer {
    @Comparable(type = 3)
    int limit;
    @Comparable(type = 13)
    SearchCmsActivity activityRef;
    @Comparable(type = 13)
    HashMap<String, Object> userFilters;
    @Comparable(type = 13)
    String userQuery;
    @Comparable(type = 5)
    List<WidgetItemWrapper> results;

    @Comparable(type = 3)
    int offsetParam;
    @Comparable(type = 3)
    int titleCount;
    @Comparable(type = 3)
    boolean fetching;
    @Comparable(type = 3)
    boolean initialized;
    @Comparable(type = 3)
    boolean complete;

    @Override
    public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
      switch (stateUpdate.type) {
        // Type 0, queued by updateData: the results and offset are wrapped in holders so that
        // appendItems can replace either one, and both are written back, so a new list placed in
        // the holder replaces state.results.
        case 0: {
          final StateValue<List<WidgetItemWrapper>> resultsRef = new StateValue<>();
          resultsRef.set(this.results);
          final StateValue<Integer> offsetRef = new StateValue<>();
          offsetRef.set(this.offsetParam);

          List<WidgetItemWrapper> arg0 = (List<WidgetItemWrapper>) stateUpdate.params[0];
          SearchGroupSectionSpec.appendItems(
              resultsRef,
              offsetRef,
              arg0);

          this.results = resultsRef.get();
          this.offsetParam = offsetRef.get();
          return;
        }
        // Type 1, queued by setFetching, passes only the fetching flag to setEndReachedState.
        case 1: {
          final StateValue<Boolean> fetchingRef = new StateValue<>();
          fetchingRef.set(this.fetching);

          boolean arg0 = (boolean) stateUpdate.params[0];
          SearchGroupSectionSpec.setEndReachedState(
              fetchingRef,
              arg0);

          this.fetching = fetchingRef.get();
          return;
        }
        // Type 2, queued by setComplete, passes only the complete flag to setHasMoreState.
        case 2: {
          final StateValue<Boolean> completeRef = new StateValue<>();
          completeRef.set(this.complete);

          Boolean arg0 = (Boolean) stateUpdate.params[0];
          SearchGroupSectionSpec.setHasMoreState(
              completeRef,
              arg0);

          this.complete = completeRef.get();
          return;
        }
        // Types 3, 4 and 5 (from setActivityProgressIndicator, setActivitySearchFilters and
        // setActivityTitleCount) all receive the activity holder; the stored activity changes only
        // if the helper puts a different one into it.
        case 3: {
          final StateValue<SearchCmsActivity> activityRefRef = new StateValue<>();
          activityRefRef.set(this.activityRef);

          Boolean arg0 = (Boolean) stateUpdate.params[0];
          SearchGroupSectionSpec.toggleActivityPanel(
              activityRefRef,
              arg0);

          this.activityRef = activityRefRef.get();
          return;
        }
        case 4: {
          final StateValue<SearchCmsActivity> activityRefRef = new StateValue<>();
          activityRefRef.set(this.activityRef);

          Search arg0 = (Search) stateUpdate.params[0];
          SearchGroupSectionSpec.postSearchToActivity(
              activityRefRef,
              arg0);

          this.activityRef = activityRefRef.get();
          return;
        }
        case 5: {
          final StateValue<SearchCmsActivity> activityRefRef = new StateValue<>();
          activityRefRef.set(this.activityRef);

          // The count is read first and the string second, the same order setActivityTitleCount
          // puts them in.
          int arg0 = (int) stateUpdate.params[0];
          String arg1 = (String) stateUpdate.params[1];
          SearchGroupSectionSpec.notifyActivityPage(
              activityRefRef,
              arg0,
              arg1);

          this.activityRef = activityRefRef.get();
          return;
        }
        // Type 6, queued by setInitialized, passes only the initialized flag to setLoadingState.
        case 6: {
          final StateValue<Boolean> initializedRef = new StateValue<>();
          initializedRef.set(this.initialized);

          Boolean arg0 = (Boolean) stateUpdate.params[0];
          SearchGroupSectionSpec.setLoadingState(
              initializedRef,
              arg0);

          this.initialized = initializedRef.get();
          return;
        }
        // Type 7, queued by updateOffsetParam, lets setIntState write the new offset.
        case 7: {
          final StateValue<Integer> offsetRef = new StateValue<>();
          offsetRef.set(this.offsetParam);

          int arg0 = (int) stateUpdate.params[0];
          SearchGroupSectionSpec.setIntState(
              offsetRef,
              arg0);

          this.offsetParam = offsetRef.get();
          return;
        }
      }
    }
  }

  /**
   * The props set through the builder (pageSize, searchActivity, filterParams, query) are passed
   * to resetState in createInitialState and compared in isEquivalentTo.
   */
  @Comparable(type = 3)
  int limit;

  @Comparable(type = 13)
  SearchCmsActivity searchActivity;

  @Comparable(type = 13)
  HashMap<String, Object> userFilters;

  @Comparable(type = 13)
  String userQuery;

  /**
   * The loader is made in createService, handed to the next section instance by transferService,
   * returned by getService, and used by bindService, unbindService and viewportChanged.
   */
  CmsSearchLoader resultsChild;


  /**
   * Starts as the container the base class holds; makeCopy swaps in a new one when state is not
   * preserved.
   */
  @Comparable(type = 14)
  private ResultListState state = (ResultListState) getStateContainer();

  private ResultListSection() {
    super("ResultListSection");
  }
  
  /**
   * The params order, context then activity, must match the casts in the 1952812816 case of
   * dispatchOnEventImpl.
   */
  public static EventHandler<RenderEvent> newCreateChildEvent(SectionContext c, SearchCmsActivity a) {
    Object[] _params = new Object[]{c, a};
    return newEventHandler(ResultListSection.class, "ResultListSection", c, 1952812816, _params);
  }

  /**
   * The RenderEvent model, cast to WidgetItemWrapper, is passed to createWidget together with the
   * activity from the handler params; the section itself is not used.
   */
  private RenderInfo createChild(
      HasEventDispatcher _scope, 
      SectionContext c, 
      WidgetItemWrapper w, 
      SearchCmsActivity a) {
    ResultListSection section = (ResultListSection) _scope;
    return SearchGroupSectionSpec.createWidget(c, w, a);
  }

  /**
   * Receives one loaded page with arg0 as the items, arg1 as the total, arg2 as the search and
   * arg3 as the title, and passes them to updateAfterLoad along with the section's current results
   * and activity.
   */
  private void updateState(
      HasEventDispatcher _scope, 
      SectionContext c, 
      List<WidgetItemWrapper> arg0, 
      int arg1, 
      Search arg2, 
      String arg3) {
    ResultListSection section = (ResultListSection) _scope;
    SearchGroupSectionSpec.updateAfterLoad(
        c, 
        arg0, 
        arg1, 
        section.state.results, 
        section.state.activityRef, 
        arg2, 
        arg3);
  }

  /**
   * Type 7 must match its case in applyStateUpdate, and because the update is asynchronous, state
   * read right after this call still holds the old offset.
   */
  protected static void updateOffsetParam(SectionContext c, int value) {
    // When c.getSectionScope() returns null, the update is dropped without error. Every setter below has the
    // same guard.
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            7,
            value),
        "ResultListSection.updateOffsetParam");

  }

  /**
   * Queues type 5 with the count first and the string second, the order that case 5 reads them
   * back in.
   */
  protected static void setActivityTitleCount(SectionContext c, int value, String _value) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            5,
            value,
            _value),
        "ResultListSection.setActivityTitleCount");

  }

  protected static void setActivitySearchFilters(SectionContext c, Search value) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            4,
            value),
        "ResultListSection.setActivitySearchFilters");

  }

  /**
   * Queues type 0, which hands items to appendItems together with the current results and offset.
   */
  protected static void updateData(SectionContext c, List<WidgetItemWrapper> items) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            0,
            items),
        "ResultListSection.updateData");

  }

  protected static void setFetching(SectionContext c, boolean value) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            1,
            value),
        "ResultListSection.setFetching");

  }

  protected static void setComplete(SectionContext c, boolean value) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            2,
            value),
        "ResultListSection.setComplete");

  }

  protected static void setActivityProgressIndicator(SectionContext c, boolean value) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            3,
            value),
        "ResultListSection.setActivityProgressIndicator");

  }

  protected static void setInitialized(SectionContext c, boolean initialized) {
    if (c.getSectionScope() == null) {
      return;
    }

    c.updateStateAsync(
        new StateContainer.StateUpdate(
            6,
            initialized),
        "ResultListSection.setInitialized");

  }

  /**
   * Returns a builder around a new section; build fails unless all four props are set.
   */
  public static ResultListSectionBuilder create(SectionContext c) {
    return new ResultListSectionBuilder(c, new ResultListSection());
  }

  /**
   * The only param is the context, which the 117080974 case reads back as params[0].
   */
  public static EventHandler<SearchResult> newUpdateStateEvent(SectionContext c) {
    Object[] _params = new Object[]{ c };
    return newEventHandler(ResultListSection.class, "ResultListSection", c, 117080974, _params);
  }

  /**
   * Reads results, offset and limit from state, so it depends on the values createInitialState
   * stored there.
   */
  private CmsSearchLoader buildResults(SectionContext c) {
    return SearchGroupSectionSpec.createService(c, state.results, state.offsetParam, state.limit);
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler _eventHandler, Object _eventState) {
    switch (_eventHandler.id) {
      // The SearchResult fields items, total, search and title fill the four data arguments of
      // updateState in that order.
      case 117080974: {
        SearchResult arg = (SearchResult) _eventState;
        updateState(
            _eventHandler.mHasEventDispatcher,
            (SectionContext) _eventHandler.params[0],
            arg.items,
            arg.total,
            arg.search,
            arg.title);
        return null;
      }
      case 1952812816: {
        RenderEvent _out = (RenderEvent) _eventState;
        return createChild(
            _eventHandler.mHasEventDispatcher,
            (SectionContext) _eventHandler.params[0],
            (WidgetItemWrapper) _out.model,
            (SearchCmsActivity) _eventHandler.params[1]);
      }
    }
    return null;
  }

  /**
   * Copies every state field from the old container to the new one, so the offset, flags, counts
   * and loaded results carry over; the results list and filters map are shared by reference, not
   * copied.
   */
  @Override
  protected void transferState(StateContainer _prev, StateContainer _next) {
    ResultListState _prevState = (ResultListState) _prev;
    ResultListState _nextState = (ResultListState) _next;
    _nextState.activityRef = _prevState.activityRef;
    _nextState.userFilters = _prevState.userFilters;
    _nextState.limit = _prevState.limit;
    _nextState.complete = _prevState.complete;
    _nextState.fetching = _prevState.fetching;
    _nextState.initialized = _prevState.initialized;
    _nextState.titleCount = _prevState.titleCount;
    _nextState.offsetParam = _prevState.offsetParam;

    _nextState.userQuery = _prevState.userQuery;

    _nextState.results = _prevState.results;
  }

  /**
   * Forwards the visible range together with the loader and the current state, which does not
   * include updates still queued by the async setters.
   */
  @Override
  protected void viewportChanged(
      SectionContext c,
      int firstVisibleIndex,
      int lastVisibleIndex,
      int firstFullyVisibleIndex,
      int lastFullyVisibleIndex,
      int totalCount) {
    SearchGroupSectionSpec.onViewportChanged(
        c,
        firstVisibleIndex,
        lastVisibleIndex,
        firstFullyVisibleIndex,
        lastFullyVisibleIndex,
        totalCount,
        this.resultsChild,
        state.results,
        state.userQuery,
        state.activityRef,
        state.titleCount,
        state.fetching,
        state.complete,
        state.userFilters
    );
  }

  /**
   * Hands the existing loader to the new instance, so updating the section does not build a second
   * loader.
   */
  @Override
  protected void transferService(
      SectionContext _c,
      Section _prevSection,
      Section _nextSection) {
    ResultListSection _prevSection_ = (ResultListSection) _prevSection;
    ResultListSection _nextSection_ = (ResultListSection) _nextSection;
    _nextSection_.resultsChild = _prevSection_.resultsChild;
  }

  /**
   * Children are built from the state's results and activity, not from the props.
   */
  @Override
  protected Children createChildren(SectionContext c) {
    return SearchGroupSectionSpec.createChildren(c, state.results, state.activityRef);
  }

  @Override
  public Section makeShallowCopy(boolean preserveState) {
    return makeCopy(preserveState);
  }

  /**
   * Sections count as equivalent only if all four props and all ten state fields match; lists,
   * maps and strings are compared with equals, so different instances with equal contents match,
   * and the loader is not compared.
   */
  @Override
  public boolean isEquivalentTo(Section other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ResultListSection otherSection = (ResultListSection) other;
    if (limit != otherSection.limit) {
      return false;
    }

    if (searchActivity != null ? !searchActivity.equals(otherSection.searchActivity)
        : otherSection.searchActivity != null) {
      return false;
    }
    if (userFilters != null ? !userFilters.equals(otherSection.userFilters)
        : otherSection.userFilters != null) {
      return false;
    }
    if (userQuery != null ? !userQuery.equals(otherSection.userQuery)
        : otherSection.userQuery != null) {
      return false;
    }
    if (state.activityRef != null ? !state.activityRef.equals(otherSection.state.activityRef)
        : otherSection.state.activityRef != null) {
      return false;
    }
    if (state.userFilters != null ? !state.userFilters.equals(otherSection.state.userFilters)
        : otherSection.state.userFilters != null) {
      return false;
    }

    if (state.limit != otherSection.state.limit) {
      return false;
    }
    if (state.complete != otherSection.state.complete) {
      return false;
    }
    if (state.fetching != otherSection.state.fetching) {
      return false;
    }
    if (state.initialized != otherSection.state.initialized) {
      return false;
    }
    if (state.titleCount != otherSection.state.titleCount) {
      return false;
    }
    if (state.offsetParam != otherSection.state.offsetParam) {
      return false;
    }
    if (state.userQuery != null ? !state.userQuery.equals(otherSection.state.userQuery)
        : otherSection.state.userQuery != null) {
      return false;
    }

    if (state.results != null ? !state.results.equals(otherSection.state.results)
        : otherSection.state.results != null) {
      return false;
    }

    return true;
  }

  /**
   * With preserveState false the copy gets a fresh empty state container, which is also registered
   * with setStateContainer; otherwise it keeps the state field it got from the shallow copy.
   */
  public ResultListSection makeCopy(boolean preserveState) {
    ResultListSection copy = (ResultListSection) super.makeShallowCopy(preserveState);

    if (!preserveState) {
      copy.state = new ResultListSection.ResultListState();
      copy.setStateContainer(copy.state);
    }

    return copy;
  }

  @Override
  protected Object getService(Section c) {
    return ((ResultListSection) c).resultsChild;
  }

  /**
   * Passes the loader with the state's query, title count, initialized flag and filters, read when
   * the service is bound.
   */
  @Override
  protected void bindService(SectionContext c) {
    SearchGroupSectionSpec.bindService(
        c,
        resultsChild,
        this.state.userQuery,
        this.state.titleCount,
        this.state.initialized,
        this.state.userFilters
    );
  }

  @Override
  protected void unbindService(SectionContext c) {
    // Releases the same loader that bindService used.
    SearchGroupSectionSpec.releaseService(c, resultsChild);
  }

  @Override
  protected void createInitialState(SectionContext c) {
    // Every holder starts empty, and resetState gets the props (query, activity, limit, filters)
    // to fill the holders it chooses; only holders left non-null overwrite state, so any field it
    // leaves unset keeps null, 0 or false.
    final StateValue<List<WidgetItemWrapper>> resultsRef = new StateValue<>();

    final StateValue<String> userQueryRef = new StateValue<>();

    final StateValue<SearchCmsActivity> activityRefRef = new StateValue<>();

    final StateValue<Integer> offsetParamRef = new StateValue<>();

    final StateValue<Integer> titleCountRef = new StateValue<>();

    final StateValue<Boolean> fetchingRef = new StateValue<>();

    final StateValue<Boolean> initializedRef = new StateValue<>();

    final StateValue<Boolean> completeRef = new StateValue<>();

    final StateValue<HashMap<String, Object>> userFiltersRef = new StateValue<>();
    SearchGroupSectionSpec.resetState(
        c,
        resultsRef,
        userQueryRef,
        activityRefRef,
        offsetParamRef,
        titleCountRef,
        fetchingRef,
        initializedRef,
        completeRef,
        userFiltersRef,
        userQuery,
        searchActivity,
        limit,
        userFilters
    );

    if (resultsRef.get() != null) {
      state.results = resultsRef.get();
    }

    if (userQueryRef.get() != null) {
      state.userQuery = userQueryRef.get();
    }

    if (activityRefRef.get() != null) {
      state.activityRef = activityRefRef.get();
    }

    if (offsetParamRef.get() != null) {
      state.offsetParam = offsetParamRef.get();
    }

    if (titleCountRef.get() != null) {
      state.titleCount = titleCountRef.get();
    }

    if (fetchingRef.get() != null) {
      state.fetching = fetchingRef.get();
    }

    if (initializedRef.get() != null) {
      state.initialized = initializedRef.get();
    }

    if (completeRef.get() != null) {
      state.complete = completeRef.get();
    }

    if (userFiltersRef.get() != null) {
      state.userFilters = userFiltersRef.get();
    }
  }

  @Override
  public void createService(SectionContext c) {
    // The loader is built here from state and then reused across section instances through
    // transferService.
    this.resultsChild = buildResults(c);
  }

  @Override
  protected StateContainer createStateContainer() {
    return new ResultListState();
  }

  public static final class ResultListSectionBuilder extends Section.Builder<ResultListSectionBuilder> {

    ResultListSection section;
    SectionContext context;

    /**
     * Each name's index matches the bit its setter marks: 0 for pageSize, 1 for searchActivity, 2
     * for filterParams and 3 for query.
     */
    private final String[] propNames = {"limitValue", "searchActivityRef", "userFilters", "userQuery"};
    private final int mRequired = 4;
    private final BitSet mPropsDefined = new BitSet(mRequired);
    ResultListSectionBuilder(SectionContext c, ResultListSection s) {
      super(c, s);
      init(c, s);
    }

    private void init(SectionContext c, ResultListSection s) {
      section = s;
      context = c;
      // A new builder starts with no props marked, so build fails until all four setters have run.
      mPropsDefined.clear();
    }

    @Override
    public ResultListSectionBuilder getThis() {
      return this;
    }

    public ResultListSectionBuilder pageSize(int limit) {
      section.limit = limit;
      mPropsDefined.set(0);
      return this;
    }

    public ResultListSectionBuilder searchActivity(SearchCmsActivity searchActivity) {
      section.searchActivity = searchActivity;
      mPropsDefined.set(1);
      return this;
    }

    public ResultListSectionBuilder filterParams(HashMap<String, Object> filters) {
      section.userFilters = filters;
      mPropsDefined.set(2);
      return this;
    }

    public ResultListSectionBuilder query(String userQuery) {
      section.userQuery = userQuery;
      mPropsDefined.set(3);
      return this;
    }

    public ResultListSection build() {
      // For example, a builder with pageSize, searchActivity and query set but no filterParams
      // fails here because bit 2 is clear.
      checkArgs(mRequired, mPropsDefined, propNames);
      return section;
    }
  }
}
