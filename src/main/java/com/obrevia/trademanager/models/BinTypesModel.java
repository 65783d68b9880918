/*
 * Static pass-through to the BinType DAO from HelperFactory, for saving a list of bin types or
 * fetching one by its integer id.
 */
package com.obrevia.trademanager.models;

import com.obrevia.trademanager.data.BinType;
import com.obrevia.trademanager.database.HelperFactory;

import java.util.List;

public class BinTypesModel {

    public static void save(List<BinType> binTypes) {
        HelperFactory.getHelper().getBinTypeDAO().saveBinTypesListToDB(binTypes);
    }

    public static BinType loadBinById(int binTypeId) {
        return HelperFactory.getHelper().getBinTypeDAO().getBinTypeById(binTypeId);
    }
}
