/*
 * Keeps one random UUID per install in default shared preferences. loadUuid reads it, and when the
 * stored value is empty it generates a UUID and saves it, so later calls return the same string.
 */
package com.obrevia.trademanager.sharedPreferences

import android.content.Context

import androidx.preference.PreferenceManager

import java.util.UUID

class UuidProvider {

    companion object {

        private const val PREF_NAME = "SaveUnicIdApp"

        fun load(appContext: Context?): String? {
            val pref = PreferenceManager.getDefaultSharedPreferences(appContext)
            return pref.getString(PREF_NAME, "")
        }

        fun save(context: Context?, uuid: String?) {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            pref.edit()
                    .putString(PREF_NAME, uuid)
                    .apply()
        }

        /**
         * Returns an empty string if load yields null; only an empty stored value triggers
         * generation.
         */
        fun loadUuid(context: Context): String {
            var uuid = load(context)
            if (uuid?.isEmpty() == true) {
                uuid = UUID.randomUUID().toString()
                save(context, uuid)
            }

            return uuid ?: ""
        }
    }
}
