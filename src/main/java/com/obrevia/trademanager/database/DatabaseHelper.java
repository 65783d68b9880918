/*
 * Opens the app's SQLite database at the path supplied by PropertiesManager, creates one table per
 * entity class, and hands out one cached DAO per table. onCreate builds all fourteen tables, and
 * onUpgrade drops the same fourteen and calls onCreate again, so any version change wipes every
 * stored row rather than migrating it. Each getter builds its DAO on first use against the
 * helper's shared connection source and keeps it in a field until close clears them all. SQL
 * failures are logged and never rethrown, so a getter can return null.
 */
package com.obrevia.trademanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.BinType;
import com.obrevia.trademanager.data.CommercialAdHocTask;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.data.Credentials;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.data.NewBin;
import com.obrevia.trademanager.data.NotServicingReasons;
import com.obrevia.trademanager.data.Route;
import com.obrevia.trademanager.data.StackChipCode;
import com.obrevia.trademanager.data.Truck;
import com.obrevia.trademanager.data.TruckReportParam;
import com.obrevia.trademanager.data.WasteType;
import com.obrevia.trademanager.database.dao.BinDao;
import com.obrevia.trademanager.database.dao.BinTypeDAO;
import com.obrevia.trademanager.database.dao.CommercialAdHocDao;
import com.obrevia.trademanager.database.dao.CredentialsDao;
import com.obrevia.trademanager.database.dao.MessageDAO;
import com.obrevia.trademanager.database.dao.NewBinDAO;
import com.obrevia.trademanager.database.dao.NotServicingReasonsDAO;
import com.obrevia.trademanager.database.dao.RouteDAO;
import com.obrevia.trademanager.database.dao.StackChipCodeDao;
import com.obrevia.trademanager.database.dao.TaskDao;
import com.obrevia.trademanager.database.dao.TruckDao;
import com.obrevia.trademanager.database.dao.TruckReportParamDao;
import com.obrevia.trademanager.database.dao.WasteTypeDao;
import com.obrevia.trademanager.rest.SavedRestCommand;
import com.obrevia.trademanager.rest.SavedRestCommandDao;

import java.sql.SQLException;

/**
 * Database helper class used to manage the ormlite database and DAOs
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * The stored schema version; when an installed database carries a lower number, the base
     * helper calls onUpgrade, which drops and recreates every table, so raising this value erases
     * all local data the next time the database is opened.
     */
    private static final int DATABASE_VERSION = 1124;

    /**
     * Log tag used by every message in this class; it is public and non-final, so other code can
     * read or reassign it.
     */
    public static String TAG = "DatabaseHelper";

    /**
     * The data access object used to interact with the Truck database table
     */
    private TruckDao truckDao = null;

    /**
     * The data access object used to interact with the WasteType database table
     */
    private WasteTypeDao wasteTypeDao = null;

    /**
     * The data access object used to interact with the Route database table
     */
    private RouteDAO routeDao = null;

    /**
     * The data access object used to manage Commercial Task data releted to the system
     */
    private TaskDao taskDao = null;

    /**
     * The data access object used to manage Bin data releted to the system
     */
    private BinDao binDao = null;

    /**
     * The data access object used to manage New Bin data releted to the system
     */
    private NewBinDAO newBinDao = null;

    /**
     * The data access object used to manage BinType data releted to the system
     */
    private BinTypeDAO binTypeDAO = null;

    /**
     * The data access object used to interact with the message database table
     */
    private MessageDAO messageDAO;
    /**
     * The data access object used to interact with the not servicing reasons database table
     */
    private NotServicingReasonsDAO notServicingReasonsDAO;
    /**
     * The data access object used to interact with the StackChipCode list database table
     */
    private StackChipCodeDao stackChipCodeDao;
    /**
     * The data access object used to interact with the Ad Hoc task table
     */
    private CommercialAdHocDao commercialAdHocDao;

    /**
     * The data access object used to interact with the credentials table
     */
    private CredentialsDao credentialsDao;
    /**
     * The data access object used to interact with the saved rest commands table
     */
    private SavedRestCommandDao savedRestCommandDao;
    /**
     * The data access object used to interact with the truck report params table
     */
    private TruckReportParamDao truckReportParamDao;

    /**
     * The database path is read from the PropertiesManager singleton at construction, so that
     * singleton must be usable before any helper is built; passing null as the cursor factory
     * keeps SQLite's default cursors.
     */
    public DatabaseHelper(Context context) {
        super(context, PropertiesManager.getInstance().getDbPath(), null, DATABASE_VERSION);
    }

    /**
     * Called by the base helper when the database has no schema yet; it must list every entity
     * class that the getters below build DAOs for, or those DAOs will target a missing table.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Tables are created one by one in this order; an SQLException from any call jumps to the
        // catch, so the tables listed after the failing one are not created and the failure is
        // only logged, leaving a partial schema.
        try {
            TableUtils.createTable(connectionSource, Route.class);
            TableUtils.createTable(connectionSource, Truck.class);
            TableUtils.createTable(connectionSource, CommercialTask.class);
            TableUtils.createTable(connectionSource, Bin.class);
            TableUtils.createTable(connectionSource, NewBin.class);
            TableUtils.createTable(connectionSource, BinType.class);
            TableUtils.createTable(connectionSource, WasteType.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, NotServicingReasons.class);
            TableUtils.createTable(connectionSource, StackChipCode.class);
            TableUtils.createTable(connectionSource, CommercialAdHocTask.class);
            TableUtils.createTable(connectionSource, Credentials.class);
            TableUtils.createTable(connectionSource, SavedRestCommand.class);
            TableUtils.createTable(connectionSource, TruckReportParam.class);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create databases", e);
        }
    }

    /**
     * Runs on any version increase whatever oldVer and newVer are; they are used only in the log
     * message, and there is no per-version migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // The true flag makes dropTable ignore errors, so a table that was never created does
            // not stop the later drops.
            TableUtils.dropTable(connectionSource, Route.class, true);
            TableUtils.dropTable(connectionSource, Truck.class, true);
            TableUtils.dropTable(connectionSource, CommercialTask.class, true);
            TableUtils.dropTable(connectionSource, Bin.class, true);
            TableUtils.dropTable(connectionSource, NewBin.class, true);
            TableUtils.dropTable(connectionSource, BinType.class, true);
            TableUtils.dropTable(connectionSource, WasteType.class, true);
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.dropTable(connectionSource, NotServicingReasons.class, true);
            TableUtils.dropTable(connectionSource, StackChipCode.class, true);
            TableUtils.dropTable(connectionSource, CommercialAdHocTask.class, true);
            TableUtils.dropTable(connectionSource, Credentials.class, true);
            TableUtils.dropTable(connectionSource, SavedRestCommand.class, true);
            TableUtils.dropTable(connectionSource, TruckReportParam.class, true);
            // Rebuilding reuses onCreate, so its table list and this drop list must stay in step;
            // a class created there but not dropped here would keep its old table, and its
            // createTable would throw and end onCreate early.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            // A failure here is swallowed, so the database keeps whatever tables were dropped or
            // recreated before the error.
            Log.e(TAG, "Unable to upgrade database from version " + oldVer + " to new " + newVer, e);
        }
    }

    /**
     * Gets the Route Data Access object
     *
     * @return the Route DAO
     */
    public RouteDAO getRouteDAO() {
        // Builds the DAO once and caches it in the field; if the constructor throws, the field
        // stays null, null is returned, and the next call tries again.
        if (routeDao == null) {
            try {
                // The DAO runs over the helper's own connection source, so it shares the database
                // this helper opened.
                routeDao = new RouteDAO(getConnectionSource(), Route.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create routeDao", e);
            }
        }
        // Callers must handle null here, which is returned for as long as construction keeps
        // failing.
        return routeDao;
    }

    /**
     * Gets the Truck dao
     *
     * @return the open database Truck dao
     */
    public TruckDao getTruckDao() {
        if (truckDao == null) {
            try {
                truckDao = new TruckDao(getConnectionSource(), Truck.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create userDao", e);
            }
        }
        return truckDao;
    }

    /**
     * Get the task Dao
     *
     * @return the opedn database task dao
     */
    public TaskDao getTaskDao() {
        if (taskDao == null) {
            try {
                taskDao = new TaskDao(getConnectionSource(), CommercialTask.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create taskDao", e);
            }
        }
        return taskDao;
    }

    /**
     * This getter and the ones after it follow the same lazy, cached, retry-on-failure pattern,
     * each binding its DAO to the entity class whose table onCreate creates.
     */
    public BinDao getBinDao() {
        if (binDao == null) {
            try {
                binDao = new BinDao(getConnectionSource(), Bin.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create binDao", e);
            }
        }
        return binDao;
    }

    public NewBinDAO getNewBinDao() {
        if (newBinDao == null) {
            try {
                newBinDao = new NewBinDAO(getConnectionSource(), NewBin.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create newBinDao", e);
            }
        }
        return newBinDao;
    }

    public BinTypeDAO getBinTypeDAO() {
        if (binTypeDAO == null) {
            try {
                binTypeDAO = new BinTypeDAO(getConnectionSource(), BinType.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create binTypeDAO", e);
            }
        }
        return binTypeDAO;
    }

    public WasteTypeDao getWasteTypeDao() {
        if (wasteTypeDao == null) {
            try {
                wasteTypeDao = new WasteTypeDao(getConnectionSource(), WasteType.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create wasteTypeDAO", e);
            }
        }
        return wasteTypeDao;
    }

    public MessageDAO getMessageDAO() {
        if (messageDAO == null) {
            try {
                messageDAO = new MessageDAO(getConnectionSource(), Message.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create messageDao", e);
            }
        }
        return messageDAO;
    }

    public NotServicingReasonsDAO getNotServicingReasonsDAO() {
        if (notServicingReasonsDAO == null) {
            try {
                notServicingReasonsDAO = new NotServicingReasonsDAO(getConnectionSource(), NotServicingReasons.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create messageDao", e);
            }
        }
        return notServicingReasonsDAO;
    }

    public StackChipCodeDao getStackChipCodeDao() {
        if (stackChipCodeDao == null) {
            try {
                stackChipCodeDao = new StackChipCodeDao(getConnectionSource(), StackChipCode.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create stackChipCodeDao", e);
            }
        }
        return stackChipCodeDao;
    }

    public CommercialAdHocDao getCommercialAdHocDao() {
        if (commercialAdHocDao == null) {
            try {
                commercialAdHocDao = new CommercialAdHocDao(getConnectionSource(), CommercialAdHocTask.class);
            } catch (SQLException e) {
                Log.e(TAG, "Unable to create eventDao", e);
            }
        }
        return commercialAdHocDao;
    }

    public CredentialsDao getCredentialsDao() {
        // Here the try also wraps the null check, but the result matches the earlier getters: a
        // failed construction leaves the field null and returns null.
        try {
            if (credentialsDao == null) {
                credentialsDao = new CredentialsDao(getConnectionSource(), Credentials.class);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create CredentialsDao", e);
        }
        return credentialsDao;
    }

    public SavedRestCommandDao getSavedRestCommandDao() {
        try {
            if (savedRestCommandDao == null) {
                savedRestCommandDao = new SavedRestCommandDao(getConnectionSource(), SavedRestCommand.class);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create SavedRestCommandDao", e);
        }
        return savedRestCommandDao;
    }

    public TruckReportParamDao getTruckReportParamDao() {
        try {
            if (truckReportParamDao == null) {
                truckReportParamDao = new TruckReportParamDao(getConnectionSource(), TruckReportParam.class);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create truckReportParamDao", e);
        }
        return truckReportParamDao;
    }

    @Override
    public void close() {
        // The base close runs first, then every cached DAO is dropped, so a getter called
        // afterwards constructs a new DAO instead of reusing one built on the closed connection
        // source.
        super.close();

        routeDao = null;
        truckDao = null;
        taskDao = null;
        binDao = null;
        newBinDao = null;
        binTypeDAO = null;
        wasteTypeDao = null;
        messageDAO = null;
        notServicingReasonsDAO = null;
        stackChipCodeDao = null;
        commercialAdHocDao = null;
        credentialsDao = null;
        savedRestCommandDao = null;
        // A DAO field added to this class needs its reset here too, or it would outlive close.
        truckReportParamDao = null;
    }
}
