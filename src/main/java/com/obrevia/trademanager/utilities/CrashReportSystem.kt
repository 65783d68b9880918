/*
 * Attaches identifying keys to Crashlytics reports: the install UUID, the user's token string as
 * user id, the login, and the company name. Each method reads its value at the moment it is
 * called.
 */
package com.obrevia.trademanager.utilities

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obrevia.trademanager.models.UserModel
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider
import com.obrevia.trademanager.sharedPreferences.UuidProvider

class CrashReportSystem {

    companion object {

        fun launch(context: Context) {
            // loadUuid may create and store the UUID on its first call.
            FirebaseCrashlytics.getInstance().setCustomKey("UUID", UuidProvider.loadUuid(context))
        }

        fun setUserName() {
            FirebaseCrashlytics.getInstance().setUserId(UserModel.getUser().tokenString)
            FirebaseCrashlytics.getInstance().setCustomKey("Login", UserModel.getUser().login)
        }

        fun setCompanyName(context: Context?) {
            FirebaseCrashlytics.getInstance().setCustomKey("Company name", RestUrlProvider.getCompanyName(context))
        }

    }
}
