/*
 * Runs a named command in the background against a MEM address and reports progress through the
 * caller's ResultReceiver. The command class is loaded by name from a package, initialised with
 * the base address and the intent, validated and then executed. Its Parcelable result, or its
 * error, is bundled with the OTTAbstractService helpers. Result codes are 0 for started, 1 for
 * success with a result, 2 for failure and 3 for an IP-related error.
 */
package hu.meldalio.moziarena.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.util.Log;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.ICommand;
import hu.meldalio.moziarena.command.IpCommandException;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

public class MEMService extends OTTAbstractService {
	
	public MEMService() {
		super(MEMService.class.getSimpleName());
	}
	
	@Override
	protected void onHandleIntent(Intent workIntent) {
		if (workIntent != null) {
			ResultReceiver receiver = workIntent.getParcelableExtra("receiver");
			String commandName = workIntent.getStringExtra("command");
			String baseAddress = workIntent.getStringExtra("address");
			UserPersisterHelper userPersister = UserPersisterHelper.getInstance();

			// Without an explicit address, the stored MEM address plus "/EPG/XML/" is used. If
			// none is stored, the request fails with err_ott_8 before the start signal (code 0) is
			// sent.
			if (baseAddress == null) {
				if (userPersister.getMEMAddress() != null) {
					baseAddress = userPersister.getMEMAddress() + "/EPG/XML/";
				} else {
					if (receiver != null) {
						String errorcode = OTTHelper.getResourceName(R.string.err_ott_8, getApplicationContext());
						String msg = OTTHelper.getResourceString(getString(R.string.err_ott_8),getApplicationContext());
						Bundle b = bundleFailure(commandName, errorcode, msg, null);
						receiver.send(2, b);
					}
					return;
				}
			}

			if (receiver != null) {
				receiver.send(0, Bundle.EMPTY);
			}

			try {
				// The default package ends with a dot, so a command "AllChannelCommand" resolves
				// to hu.meldalio.moziarena.command.AllChannelCommand. The class must implement
				// ICommand and have an accessible no-argument constructor.
				String commandPackage = workIntent.getStringExtra("customcommandpackage");
				if (commandPackage == null) {
					commandPackage = "hu.meldalio.moziarena.command.";
				}
				ICommand icommand = Class.forName(commandPackage + commandName, false, MEMService.class.getClassLoader())
						.asSubclass(ICommand.class).newInstance();
				icommand.init(baseAddress, getApplicationContext(), workIntent);
				// A command that fails validation is never executed and is reported as err_ott_4
				// with code 2.
				if (!icommand.validate()) {
					if (receiver != null) {
						String errorcode = OTTHelper.getResourceName(R.string.err_ott_4, getApplicationContext());
						String msg = OTTHelper.getResourceString(getString(R.string.err_ott_4),	getApplicationContext());
						Bundle b = bundleFailure(commandName, errorcode, msg, baseAddress);
						receiver.send(2, b);
					}
				} else {
					Parcelable resultParcel = icommand.execute();
					if (receiver != null) {
						Bundle b = bundleResult(commandName, resultParcel);
						receiver.send(1, b);
					}
				}
			} catch (IpCommandException e) {
				// IP errors are reported with code 3, and their bundle carries the original
				// intent.
				Log.e("MEMService", "error on onHandleIntent", e);
				if (receiver != null) {
					Bundle b = bundleError(commandName, e, workIntent, baseAddress);
					receiver.send(3, b);
				}
			} catch (CommandException e) {
				Log.e("MEMService", "error on onHandleIntent", e);
				if (receiver != null) {
					Bundle b = bundleError(commandName, e, workIntent, baseAddress);
					receiver.send(2, b);
				}
			} catch (Exception e) {
				// Any other failure, including class loading or instantiation errors, is wrapped
				// as err_ott_5 and sent without the intent.
				Log.e("MEMService", "error on onHandleIntent", e);
				if (receiver != null) {
					String errorcode = OTTHelper.getResourceName(R.string.err_ott_5, getApplicationContext());
					CommandException cause = new CommandException(errorcode, e.getMessage());
					Bundle b = bundleErrorNoIntent(commandName, cause, baseAddress);
					receiver.send(2, b);
				}
			}
		}
	}
}
