/*
 * Answers each request by sending start (0) and then success (1) to the intent's receiver, with
 * empty bundles and no work in between.
 */
package hu.meldalio.moziarena.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class RegPortalService extends OTTAbstractService {

	public RegPortalService() {
		super("RegPortalService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		receiver.send(0, Bundle.EMPTY);
		receiver.send(1, Bundle.EMPTY);		
	}
}
