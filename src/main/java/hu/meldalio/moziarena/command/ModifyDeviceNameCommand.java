/*
 * Renames a device on the server by its terminal id. modifyName packs the terminal id and new name
 * into a service intent, and modifyNameSync runs the command from that intent. execute makes sure
 * the address contains the EPG path segment and then posts the request. The server's response is
 * returned without checking its result code.
 */
package hu.meldalio.moziarena.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.entity.ModifyDeviceNameReq;
import hu.meldalio.moziarena.entity.ModifyDeviceNameResp;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class ModifyDeviceNameCommand implements ICommand{
	private String memAddress;
	private Context ctx;
	private String uniqueDeviceName;
	private String terminalId;
	/**
	 * Path segment appended to the MEM address when it is not already present.
	 */
	protected static final String EPG_PREFIX = "/EPG/XML/";
	protected static final String MODIFY_DEV_NAME_PATH = "ModifyDeviceName";
	static final String P_TERMINALID = "terminalId";
	static final String P_DEVNAME = "deviceName";

	private static final String TAG = ModifyDeviceNameCommand.class.getSimpleName();

	/**
	 * The intent carries the name and terminal id under P_DEVNAME and P_TERMINALID, which init
	 * reads back.
	 */
	public static void modifyName(String terminalId, String newDeviceName, ResultReceiver receiver, Context ctx, boolean isRetry) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			intent.putExtra("receiver", receiver);
			intent.putExtra("command", ModifyDeviceNameCommand.class.getSimpleName());
			intent.putExtra(P_DEVNAME, newDeviceName);
			intent.putExtra(P_TERMINALID, terminalId);
			ctx.startService(intent);
		}
	}

	/**
	 * Returns null without a request when validate fails, for example when the intent lacks a
	 * device name.
	 */
	public static ModifyDeviceNameResp modifyNameSync(Context context, String memAddress, Intent intent) throws CommandException {
		ModifyDeviceNameCommand cmd = new ModifyDeviceNameCommand();
		cmd.init(memAddress, context, intent);
		if (cmd.validate()) {
			try {
				return (ModifyDeviceNameResp) cmd.execute();
			} catch (CommandException e) {
				throw e;
			}
		}
		return null;
	}

	/**
	 * Example: a memAddress of "base" becomes "base/EPG/XML/", and the request goes to
	 * "base/EPG/XML/ModifyDeviceName". An address that already contains "/EPG/XML/" gets nothing
	 * more than the path name.
	 */
	@Override
	public Parcelable execute() throws CommandException {
		ModifyDeviceNameReq modifyDeviceNameReq = new ModifyDeviceNameReq(terminalId, uniqueDeviceName);
		if (!memAddress.contains(EPG_PREFIX)) {
			memAddress += EPG_PREFIX; // epg
		}
		return OTTHelper.executeMemMoveReq(ModifyDeviceNameResp.class, null, this.ctx, modifyDeviceNameReq, memAddress + MODIFY_DEV_NAME_PATH, isRetryAllowed());
	}

	@Override
	public String getCommandName() {
		return ModifyDeviceNameCommand.class.getSimpleName();
	}

	/**
	 * Both extras may be absent, in which case the fields stay null and validate rejects the
	 * command.
	 */
	@Override
	public void init(String memAddress, Context ctx, Intent intent) {
		this.ctx = ctx;
		this.memAddress = memAddress;
		this.uniqueDeviceName = intent.getStringExtra(P_DEVNAME);
		this.terminalId = intent.getStringExtra(P_TERMINALID);
    }
	@Override
	public boolean isRetryAllowed() {
		return true;
	}
	/**
	 * The terminal id, device name and address must all be non-empty.
	 */
	@Override
	public boolean validate() {
		return !TextUtils.isEmpty(terminalId) && !TextUtils.isEmpty(uniqueDeviceName) && !TextUtils.isEmpty(memAddress);
	}

}
