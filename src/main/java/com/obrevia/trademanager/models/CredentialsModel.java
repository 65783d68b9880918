/*
 * Stores the login credential list and checks users against it. isUserExists looks up the hash
 * that UserModel.getHash builds from a user's login and password.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.Credentials;
import com.obrevia.trademanager.data.User;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class CredentialsModel {

	/**
	 * The table is cleared before saving, so the given list replaces everything stored; an empty
	 * list leaves no credentials at all.
	 */
	public static void save(List<Credentials> credentials) {
		HelperFactory.getHelper().getCredentialsDao().clearTable();
		HelperFactory.getHelper().getCredentialsDao().save(credentials);
	}

	public static List<Credentials> load() {
		return HelperFactory.getHelper().getCredentialsDao().load();
	}

	public static boolean isUserExists(User user) {
		return HelperFactory.getHelper().getCredentialsDao().isHashExists(UserModel.getHash(user));
	}

}
