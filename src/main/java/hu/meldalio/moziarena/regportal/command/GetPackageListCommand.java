/*
 * Base for package-list commands. It reads an email extra in init, always reports checkAuthId as
 * true, and uses the temporary technical error text as the default message. Subclasses still
 * supply execute and the command name.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;

import hu.meldalio.tvgo.R;

abstract class GetPackageListCommand extends RegPortalBaseCommand {

    /**
     * Public, non-final static key for the email extra read by init.
     */
    public static String P_EMAIL = "email";

    String email;

    @Override
    protected boolean checkAuthId() {
        // Always returns true, overriding the base check for every subclass.
        return true;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.temp_technical_error);
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        this.email = intent.getStringExtra(GetPackageListCommand.P_EMAIL);
    }
}
