/*
 * Looks up content items by external id on the middleware. Callers either run it inline through
 * getContentSync or queue it through getContents, which packs the ids and a request code into an
 * intent and starts it as a service command. init reads those extras back, and validate requires
 * the id list. execute sends one "content" request entry per id, then merges the movies, series
 * and live TV items from every content response into one deduplicated, adult-filtered result.
 */
package hu.meldalio.tvgo.omw.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.entity.Settings;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveRequest;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.Parameter;
import hu.meldalio.tvgo.omw.entity.ResponseType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Serializer;

public class ContentListByExternalIdsCommand extends OrigoMwBaseCommand
{
  private static final String CONTENT_TYPE_CONTENT = "content";

  private static final String P_REQ_CODE = "reqCode";

  private static String PARAM_EXTERNALID = "externalId";

  private static String P_EXT_IDS = "externalIds";

  private static final String TAG = "ContentListByExternalIds";

  private ArrayList<String> externalIdList;

  private String reqCode;

  /**
   * Runs init, validate and execute on the calling thread for one id, using an empty request code.
   * It returns the first movie, else the first series, else the first live TV item. It returns
   * null when validation fails, when execute throws (the error is only logged), or when all three
   * lists are empty.
   */
  public static IOmwContentItem getContentSync(String id)
  {
    ArrayList<String> ids = new ArrayList<String>();
    ids.add(id);

    Settings s = OTTClientApplication.getSettings();
    ContentListByExternalIdsCommand cmd = new ContentListByExternalIdsCommand();
    Intent i = new Intent();
    i.putExtra(P_EXT_IDS, ids);
    i.putExtra(P_REQ_CODE, "");
    cmd.init(s.omwApiUrl, OTTClientApplication.getInstance(), i);
    if (cmd.validate())
    {
      try
      {
        ContentResponseType resp = (ContentResponseType) cmd.execute();

        if (resp.movie != null && !resp.movie.isEmpty())
        {
          return resp.movie.get(0);
        }

        if (resp.series != null && !resp.series.isEmpty())
        {
          return resp.series.get(0);
        }

        if (resp.liveTv != null && !resp.liveTv.isEmpty())
        {
          return resp.liveTv.get(0);
        }

      }
      catch (CommandException e)
      {
        Log.e(TAG, e.getMessage(), e);
      }
    }
    return null;
  }

  public static void getContents(ResultReceiver rec, Context ctx,
      ArrayList<String> extIds, String reqCode)
  {
    // When no base intent is returned, nothing is started.
    Intent i = getOmwBaseIntent(ctx, rec);

    if (i != null)
    {
      i.putExtra("command", "ContentListByExternalIdsCommand");
      i.putExtra(P_EXT_IDS, extIds);
      i.putExtra(P_REQ_CODE, reqCode);

      startServiceStateSafe(ctx, i, TAG);
    }
  }

  @Override
  public Parcelable execute() throws CommandException
  {
    ArrayList<Pair<String, ArrayList<Parameter>>> paramList =
        new ArrayList<Pair<String, ArrayList<Parameter>>>();

    // The list has a single type, so each id produces exactly one pair. For example, ids ["a","b"]
    // give ("content",[externalId=a]) and ("content",[externalId=b]). Adding a type would add one
    // pair per id, and those pairs would share the same parameter list.
    final ArrayList<String> types = new ArrayList<String>();
    types.add(CONTENT_TYPE_CONTENT);

    ArrayList<Parameter> plist = null;
    String[] carr = types.toArray(new String[types.size()]);

    for (String s : externalIdList)
    {
      plist = new ArrayList<Parameter>();

      plist.add(new Parameter(PARAM_EXTERNALID, s));

      for (String type : carr)
      {
        paramList.add(new Pair<String, ArrayList<Parameter>>(type, plist));
      }
    }

    MoveRequest req = null;
    MoveResponse resp = null;

    req = createMoveRequest(createContentRequest(paramList));
    // movie is not initialized here, so it stays null when no response carries movies. series and
    // liveTv come back as empty lists instead, which makes their null branches below unreachable.
    ContentResponseType content = new ContentResponseType();
    content.series = new ArrayList<SeriesType>();
    content.liveTv = new ArrayList<LiveTvType>();
    
    try
    {
      resp = OTTHelper.executeOMWReq(MoveResponse.class, getOMWSerializer(), ctx,
          req, (omwApiUrl + "/api/request"));
    }
    catch (CommandException e)
    {
      // The error code is kept, but the message is replaced with the localized default.
      throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
    }

    if (resp != null)
    {
      try
      {
        // Items are collected across every content response and added only when
        // ActivityRouter.containsItem does not report them as already present. Responses of any
        // other ResponseType are ignored.
        for (ResponseType rt : resp.contentResponseOrActionResponse)
        {
          if (rt instanceof ContentResponseType)
          {
            ContentResponseType c_resp = (ContentResponseType) rt;

            if (c_resp.movie != null)
            {
              for (MovieType m : c_resp.movie)
              {
                if (content.movie == null)
                {
                  content.movie = new ArrayList<MovieType>();
                  content.movie.add(m);
                }
                else if (!ActivityRouter.containsItem(content.movie, m))
                {
                  content.movie.add(m);
                }
              }

              // The filter runs over the whole accumulated list after each response is merged, not
              // just over the newly added items.
              content.movie = AdultFilter.filterList(content.movie);
            }

            if (c_resp.series != null)
            {
              for (SeriesType m : c_resp.series)
              {
                if (content.series == null)
                {
                  content.series = new ArrayList<SeriesType>();
                  content.series.add(m);
                }
                else if (!ActivityRouter.containsItem(content.series, m))
                {
                  content.series.add(m);
                }
              }
              content.series = AdultFilter.filterList(content.series);
            }

            if (c_resp.liveTv != null)
            {
              for (LiveTvType m : c_resp.liveTv)
              {
                if (content.liveTv == null)
                {
                  content.liveTv = new ArrayList<LiveTvType>();
                  content.liveTv.add(m);
                }
                else if (!ActivityRouter.containsItem(content.liveTv, m))
                {
                  content.liveTv.add(m);
                }
              }
              content.liveTv = AdultFilter.filterList(content.liveTv);
            }
          }
        }
      }
      catch (Exception e)
      {
        // Any failure while merging is rethrown with the exception's message as its first argument
        // and the original cause dropped.
        throw new CommandException(e.getMessage(), getDefaultErrorMsg());
      }
    }
    else
    {
      // A null response is reported with the "miss_resp" code rather than as an empty result.
      throw new CommandException("miss_resp", getDefaultErrorMsg());
    }

    // The result's id carries the caller's request code, not a content id.
    content.id = reqCode;
    return content;
  }

  @Override
  public String getCommandName()
  {
    return TAG;
  }

  public String getDefaultErrorMsg()
  {
    return ctx.getString(R.string.data_load_failed);
  }

  @Override
  public void init(String apiUrl, Context ctx, Intent i)
  {
    super.init(apiUrl, ctx, i);
    // Both values come from the extras set by getContentSync or getContents. If the externalIds
    // extra is absent, the list is null and validate fails.
    externalIdList = i.getStringArrayListExtra(P_EXT_IDS);
    reqCode = i.getStringExtra(P_REQ_CODE);
  }

  @Override
  public boolean validate()
  {
    // A null reqCode does not fail validation; it simply ends up as the result's id.
    return super.validate() && externalIdList != null;
  }

}
