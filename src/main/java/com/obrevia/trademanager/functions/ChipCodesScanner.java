/*
 * Handles each scanned chip code through one shared instance. Each scan plays the OK sound. If a
 * bin was armed with setBinForBinding, the code is bound to that bin, but only when no stored
 * stack entry or bin already has it. Otherwise the bin holding the code is looked up, and
 * TaskDetails opens for its customer unless that bin was scanned within the last three hours. A
 * SCANNING_FINISHED broadcast ends every checkScan call. The static context is set only by
 * getInstance(Context), so that overload must run before checkScan.
 */
package com.obrevia.trademanager.functions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obrevia.trademanager.activities.TaskDetails;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.data.StackChipCode;
import com.obrevia.trademanager.database.HelperFactory;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.models.TasksModel;
import com.obrevia.trademanager.services.PlaySoundIntentService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChipCodesScanner {
    /**
     * Shared by all calls and replaced on every getInstance(Context) call; the no-argument
     * overload leaves it unchanged.
     */
    private static Context context;
    private static ChipCodesScanner instance;
    /**
     * Armed bin for the next non-empty scan; checkScan clears it after one binding attempt,
     * whether or not the binding succeeded.
     */
    private Bin currentBin;
    public static final int STACK_LIMIT = 100;
    /**
     * Hours that must pass since a bin's last scan before its TaskDetails screen opens again.
     */
    public static final int TIME_IN_HOUR_FOR_NEW_SCAN = 3;

    public static ChipCodesScanner getInstance(Context context) {
        ChipCodesScanner.context = context;
        return getInstance();
    }

    public static ChipCodesScanner getInstance() {
        if (instance == null) {
            instance = new ChipCodesScanner();
        }
        return instance;
    }

    public void setBinForBinding(Bin currentBin) {
        this.currentBin = currentBin;
    }

    public void checkScan(String chipCode) {
        playOkSound();
        // An empty code skips both binding and lookup and leaves any armed bin in place, but the
        // OK sound has already played and the finished broadcast still goes out.
        if (!TextUtils.isEmpty(chipCode)) {
            if (currentBin != null) {
                doBinding(currentBin, chipCode);
                currentBin = null;
            } else {
                doCollecting(chipCode);
            }
        }
        context.sendBroadcast(new Intent("obrevia.WIS.SCANNING_FINISHED.BROADCAST"));
    }


    /**
     * Returns true when the code matched a bin, whether the screen opened or the already-scanned
     * sound played; false only when no bin has the code.
     */
    private boolean startTaskDetailsScreen(String chipCode) {
        Bin foundTaskByChipCode = BinsModel.getBinByChipCode(chipCode); //get bin by chip code

        if (foundTaskByChipCode != null) {
            try {
                // The stored last scan time must match this English pattern. A parse failure is
                // printed and falls through to opening the screen.
                SimpleDateFormat format =
                        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

                Date date1 = new Date();
                Date date2 = format.parse(foundTaskByChipCode.getLastScanTime());
                long millse = date1.getTime() - date2.getTime();
                // toHours truncates: 2 h 59 min gives 2, below 3, so the already-scanned sound
                // plays; 3 h 0 min gives 3 and the screen opens.
                long hours = TimeUnit.MILLISECONDS.toHours(millse);

                if (hours < TIME_IN_HOUR_FOR_NEW_SCAN) {
                    playAlreadyScannedSound();
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            context.startActivity( //start task details screen
                    new Intent(context, TaskDetails.class)
                            .putExtra("CurrentListGroup", foundTaskByChipCode.getCustomerId()).
                            putExtra("current_chip_code", chipCode));

            return true;
        }

        return false;
    }

    private void doBinding(Bin currentBin, String chipCode) {
        // A code counts as taken if it is in the stored chip-code stack or already assigned to any
        // bin.
        boolean isContainsFlag = HelperFactory.getHelper().getStackChipCodeDao().isContainsElement(new StackChipCode(chipCode));

        Bin bin = BinsModel.getBinByChipCode(chipCode);
        boolean isExist = bin != null;
        if (currentBin != null) {
            if (!isContainsFlag && !isExist) {
                stackElements(new StackChipCode(chipCode));
                BinsModel.setBinChipCode(currentBin.getId(), chipCode);
            } else {
                playAlreadyExist();
            }
        }
    }

    private void stackElements(StackChipCode stackChipCode) {
        if (!TextUtils.isEmpty(stackChipCode.getChipcode())) {
            List<StackChipCode> chipCodes = HelperFactory.getHelper().getStackChipCodeDao().getAllStack();

            // At the limit of 100 entries, one entry is dropped from index 0 before the append, so
            // a full list of 100 stays at 100.
            if (!chipCodes.isEmpty() && chipCodes.size() >= STACK_LIMIT) {
                chipCodes.remove(0);
            }
            chipCodes.add(stackChipCode);
            // The whole updated list is written back, not just the new entry.
            HelperFactory.getHelper().getStackChipCodeDao().saveListOfChipCodesToDb(chipCodes);
        }
    }

    private void doCollecting(String chipCode) {
        List<CommercialTask> tasks = TasksModel.getAllTasksListFromDB();

        // Lookup is skipped when no tasks are stored, which goes straight to the no-customer
        // sound. Codes are uppercased for lookup, but binding stores them as scanned.
        if (tasks != null && !tasks.isEmpty() && startTaskDetailsScreen(chipCode.toUpperCase())) {
            return;
        }

        playNoCustomerSound();
    }

    private void playOkSound() {
        PlaySoundIntentService.playOkSound(context);
    }

    private void playNoCustomerSound() {
        try {
            // Blocks the calling thread for 500 ms before requesting the sound. An interrupt is
            // printed and the sound still starts.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        context.startService(new Intent(context, PlaySoundIntentService.class).setAction("playNoCustomer"));
    }

    private void playAlreadyScannedSound() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        context.startService(new Intent(context, PlaySoundIntentService.class).setAction("playAlreadyScanned"));
    }

    private void playAlreadyExist() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        context.startService(new Intent(context, PlaySoundIntentService.class).setAction("playTagAlreadyInTheSystem"));
    }
}
