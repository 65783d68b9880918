/*
 * RestCommand base that puts the current session key into the request data each time the
 * parameters are built.
 */
package com.obrevia.trademanager.rest;

import com.loopj.android.http.RequestParams;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.models.SessionkeyModel;

public abstract class AuthorizedRestCommand extends RestCommand {

    public AuthorizedRestCommand() {
        super();
    }

    public AuthorizedRestCommand(SavedRestCommand savedCommand) {
        super(savedCommand);
    }

    @Override
    public RequestParams getRequestParams() {
        // The put replaces any earlier key in the map, so a resent saved command carries the key
        // current at send time.
        addRequestData(RestCommand.SESSION_KEY, SessionkeyModel.get(TradeManager.getInstance()));
        return super.getRequestParams();
    }

}
