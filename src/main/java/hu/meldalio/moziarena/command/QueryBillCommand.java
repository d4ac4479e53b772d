/*
 * Fetches the bill for one month from the server. getBill puts the month into a service intent,
 * and init reads it back. execute requests a fixed product type, rejects any nonzero return code,
 * and reverses the bill list before returning it.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.entity.QueryBillReq;
import hu.meldalio.moziarena.entity.QueryBillResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

import java.util.Collections;

public class QueryBillCommand
	implements ICommand
{
	private static final String PATH = "QueryBill";
	private static final String TAG = QueryBillCommand.class.getSimpleName();
	private static final String P_MONTH = "month";
	private String memAddress;
	private Context ctx;
	private String month;
	/**
	 * Only the TVOD type is sent; execute sets it on every request.
	 */
	private static final int PRODUCTTYPE_TVOD = 1;
	private static final int PRODUCTTYPE_SVOD = 0;

	public static void getBill(ResultReceiver receiver, Context ctx, String month)
	{
		if (ctx != null)
		{
			Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			intent.putExtra("receiver", receiver);
			intent.putExtra("command", QueryBillCommand.class.getSimpleName());
			intent.putExtra(P_MONTH, month);
			ctx.startService(intent);
		}
	}

	/**
	 * A nonzero retcode throws with that code and the service-unavailable message. A null response
	 * is returned as it is without reversing.
	 */
	@Override
	public Parcelable execute() throws CommandException
	{
		QueryBillReq req = new QueryBillReq(month);
		req.productType = PRODUCTTYPE_TVOD;
		QueryBillResp response = OTTHelper.executeMemMoveReq(QueryBillResp.class, null, this.ctx, req, memAddress + PATH, isRetryAllowed());

		if ((response != null) && (response.retcode != 0))
		{
			throw new CommandException(response.retcode + "", ctx.getString(R.string.service_not_available));
		}

		if (response != null)
		{
			// Reverses the list in place, so callers get the entries in the opposite order from
			// the server's response.
			Collections.reverse(response.billlist);
		}

		return response;
	}

	@Override
	public String getCommandName()
	{
		return QueryBillCommand.class.getSimpleName();
	}

	@Override
	public void init(String memAddress, Context ctx, Intent intent)
	{
		this.ctx = ctx;
		this.memAddress = memAddress;
		month = intent.getStringExtra(P_MONTH);
	}

	@Override
	public boolean isRetryAllowed()
	{
		return true;
	}

	/**
	 * The month must be exactly six characters; a null or other-length value stops the request.
	 */
	@Override
	public boolean validate()
	{
		return (month != null) && (6 == month.length());
	}
}
