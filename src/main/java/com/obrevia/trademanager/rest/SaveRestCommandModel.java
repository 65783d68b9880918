/*
 * Static helpers over the saved-command table. They store a RestCommand as a SavedRestCommand row,
 * load at most LIST_LIMIT rows, delete rows, and turn a row back into a live command by reflection
 * on its stored class name. sendSavedRestCommands starts a flush only when the table has rows.
 */
package com.obrevia.trademanager.rest;

import android.content.Context;

import com.obrevia.trademanager.database.HelperFactory;

import java.lang.reflect.Constructor;
import java.util.List;

public class SaveRestCommandModel {

    public static final long LIST_LIMIT = 30;

    // Recreates the stored command through its constructor taking a SavedRestCommand
    public static RestCommand buildRestCommand(SavedRestCommand command) throws Exception {
        // Class.forName needs the exact stored name, so moving or renaming a command class leaves
        // its old rows unbuildable. Only public constructors are searched, and the first one
        // taking a SavedRestCommand is called with the row.
        Class commandClass = Class.forName(command.getClassName());
        Constructor[] constructors = commandClass.getConstructors();
        for (Constructor constructor : constructors) {
            Class[] parameterClasses = constructor.getParameterTypes();
            for (Class parameterClass : parameterClasses) {
                if (parameterClass == SavedRestCommand.class) {
                    return (RestCommand) constructor.newInstance(command);
                }
            }
        }
        // The service deletes any row that fails here and moves on to the next one.
        throw new Exception("RestCommand doesn't have constructor with SavedRestCommand parameter");
    }

    public static int save(RestCommand command) {
        return HelperFactory.getHelper().getSavedRestCommandDao().save(new SavedRestCommand(command));
    }

    public static List<SavedRestCommand> loadLimitedList() {
        return HelperFactory.getHelper().getSavedRestCommandDao().load(LIST_LIMIT);
    }

    public static void remove(SavedRestCommand command) {
        // A null row is ignored, as happens for a live command with no stored copy.
        if (command != null) {
            HelperFactory.getHelper().getSavedRestCommandDao().remove(command);
        }
    }

    public static void remove(int savedCommandId) {
        HelperFactory.getHelper().getSavedRestCommandDao().remove(savedCommandId);
    }

    public static void sendSavedRestCommands(Context context) {
        if(!SaveRestCommandModel.loadLimitedList().isEmpty()) {
            RestCommands.sendSavedRestCommand(context);
        }
    }
}
