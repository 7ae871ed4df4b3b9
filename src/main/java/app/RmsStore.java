/*
 * Persists game progress in MIDP record stores: four sub-level stores that each keep one int, and
 * four found-list stores that gather one string per record. Each save, load or clear call opens
 * its store by name, works on it, and closes it again. Loaded values land in public static fields
 * that other code reads directly. Saving a sub-level first empties its store so only the newest
 * value remains, while saving to a found list appends. Every failure is printed and swallowed, so
 * callers get no signal that a call did not complete.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RmsStore
{
    /**
     * These handles are reassigned each time a method opens a store; a method that finishes
     * without an exception has closed the handle it used.
     */
    private RecordStore rSubLevel1, rSubLevel2, rSubLevel3, rSubLevel4, rFoundList_1, rFoundList_2, rFoundList_3, rFoundList_4;
    /**
     * Store names. Each numbered found list and sub-level has its own store. The store named by
     * fL00 is opened only in the constructor.
     */
    private String fL00 = "Level", fL0 = "foundList_1", fL1 = "foundList_2", fL2 = "foundList_3", fL3 = "foundList_4",
            sL0 = "subLevel_1", sL1 = "subLevel_2", sL2 = "subLevel_3", sL3 = "subLevel_4";
    /**
     * Shared by all four loadFoundList methods, so it holds the record ids of whichever list was
     * loaded last, in the same order as that list's strings.
     */
    private static int[] recordIds;
    /**
     * Set by the loadSubLevel methods and zeroed by resetRms. They start at zero and keep their
     * value when the matching store has no records.
     */
    public static int sublevelClr_1, sublevelClr_2, sublevelClr_3;
    public static int sublevelClr_4;
    /**
     * Each array is replaced with a fresh one by its matching loadFoundList call. resetRms does
     * not change them, so they keep old strings until the next load.
     */
    public static String[] foundLIst_1, foundLIst_2, foundLIst_3, foundLIst_4;

    public RmsStore()
    {
        // Opening with create set to true makes every store exist from the first run, so later
        // loads find an empty store instead of failing. The handle for the fL00 store is not kept.
        // If one open throws, the stores after it here are left unopened, though each later method
        // opens its own store again.
        try {
            RecordStore.openRecordStore(fL00, true);

            rFoundList_1 = RecordStore.openRecordStore(fL0, true);
            rFoundList_2 = RecordStore.openRecordStore(fL1, true);
            rFoundList_3 = RecordStore.openRecordStore(fL2, true);
            rFoundList_4 = RecordStore.openRecordStore(fL3, true);
            rSubLevel1 = RecordStore.openRecordStore(sL0, true);
            rSubLevel2 = RecordStore.openRecordStore(sL1, true);
            rSubLevel3 = RecordStore.openRecordStore(sL2, true);
            rSubLevel4 = RecordStore.openRecordStore(sL3, true);
        } catch (Exception e) {
            System.out.println("Exception in Open RecordStore.");
        }
    }

    /**
     * Replaces the stored value. clearSubLevel1Records deletes every record and closes the store,
     * then the store is reopened and the int is written as four big-endian bytes in one new
     * record. The parameter shadows the static field of the same name, and that field is not
     * updated by this call.
     */
    public final void saveSubLevel1(int sublevelClr_1) {
        try {
            clearSubLevel1Records();
            rSubLevel1 = RecordStore.openRecordStore(sL0, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeInt(sublevelClr_1);
            dos.flush();
            byte[] b = bStr.toByteArray();
            // addRecord runs inside the print argument, so this line is the actual write; dropping
            // the print would drop the save.
            System.out.println("rSub_1.addRecord(b, 0, b.length)==" + rSubLevel1.addRecord(b, 0, b.length));
            bStr.reset();
            bStr.close();
            dos.close();
            rSubLevel1.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving SUB-LEVEL-1 record into RMS.");
        }

    }

    /**
     * Same clear, reopen and write sequence as saveSubLevel1, applied to the second sub-level
     * store, leaving one four-byte record.
     */
    public final void saveSubLevel2(int sublevelClr_2) {
        try {
            clearSubLevel2Records();
            rSubLevel2 = RecordStore.openRecordStore(sL1, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeInt(sublevelClr_2);
            dos.flush();
            byte[] b = bStr.toByteArray();
            rSubLevel2.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rSubLevel2.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving SUB-LEVEL-2 record into RMS.");
        }
    }

    /**
     * Same replace-by-clearing sequence for the third sub-level store; the static sublevelClr_3 is
     * not changed here.
     */
    public final void saveSubLevel3(int sublevelClr_3) {
        try {
            clearSubLevel3Records();
            rSubLevel3 = RecordStore.openRecordStore(sL2, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeInt(sublevelClr_3);
            dos.flush();
            byte[] b = bStr.toByteArray();

            rSubLevel3.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rSubLevel3.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving SUB-LEVEL-3 record into RMS.");
        }
    }

    /**
     * Same replace-by-clearing sequence for the fourth sub-level store, leaving one record with
     * this value.
     */
    public final void saveSubLevel4(int sublevelClr_4) {
        try {
            clearSubLevel4Records();
            rSubLevel4 = RecordStore.openRecordStore(sL3, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeInt(sublevelClr_4);

            dos.flush();
            byte[] b = bStr.toByteArray();
            rSubLevel4.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rSubLevel4.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving SUB-LEVEL-4 record into RMS.");
        }
    }

    /**
     * Appends one record without clearing, so saving the same string twice stores it twice.
     * writeUTF puts a two-byte length before the modified UTF-8 bytes; for example, six ASCII
     * letters give an eight-byte record. A null argument makes writeUTF throw, which is caught and
     * printed.
     */
    public final void saveFoundList1(String foundString) {
        try {
            rFoundList_1 = RecordStore.openRecordStore(fL0, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeUTF(foundString);
            dos.flush();
            byte[] b = bStr.toByteArray();
            rFoundList_1.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rFoundList_1.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving foundLIst_1 record into RMS.");
        }
    }

    /**
     * Appends to the second found-list store in the same length-prefixed form; earlier records are
     * kept.
     */
    public final void saveFoundList2(String foundString) {
        try {
            rFoundList_2 = RecordStore.openRecordStore(fL1, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeUTF(foundString);
            dos.flush();
            byte[] b = bStr.toByteArray();
            rFoundList_2.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rFoundList_2.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving foundLIst_2 record into RMS.");
        }
    }

    /**
     * Appends to the third found-list store; nothing is cleared first, so duplicates pile up.
     */
    public final void saveFoundList3(String foundString) {
        try {
            rFoundList_3 = RecordStore.openRecordStore(fL2, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeUTF(foundString);
            dos.flush();
            byte[] b = bStr.toByteArray();
            rFoundList_3.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rFoundList_3.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Exception in saving foundLIst_3 record into RMS.");
        }
    }

    /**
     * Appends to the fourth found-list store in the same writeUTF form that loadFoundList4 reads
     * back.
     */
    public final void saveFoundList4(String foundString) {
        try {
            rFoundList_4 = RecordStore.openRecordStore(fL3, true);
            ByteArrayOutputStream bStr = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bStr);
            dos.writeUTF(foundString);
            dos.flush();
            byte[] b = bStr.toByteArray();
            rFoundList_4.addRecord(b, 0, b.length);
            bStr.reset();
            bStr.close();
            dos.close();
            rFoundList_4.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in saving foundLIst_4 record into RMS.");
        }
    }

    /**
     * Reads every record with readInt and keeps the last one read; after a saveSubLevel1 there is
     * just one record, so the field gets that value. An empty store leaves the static field as it
     * was. With no comparator, MIDP leaves the enumeration order to the implementation.
     */
    public final void loadSubLevel1() {
        try {
            rSubLevel1 = RecordStore.openRecordStore(sL0, true);
            RecordEnumeration enumeration = rSubLevel1.enumerateRecords(null, null, true);
            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                ByteArrayInputStream bStr = new ByteArrayInputStream(rSubLevel1.getRecord(id));
                DataInputStream dis = new DataInputStream(bStr);
                System.out.println("id=/" + id);

                sublevelClr_1 = dis.readInt();
                System.out.println("sublevelClr_1 in rms=reading===/" + sublevelClr_1);
            }
            rSubLevel1.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        }

    }

    /**
     * Same read-all, keep-last pattern for the second sub-level store into sublevelClr_2.
     */
    public final void loadSubLevel2() {
        try {
            rSubLevel2 = RecordStore.openRecordStore(sL1, true);
            RecordEnumeration enumeration = rSubLevel2.enumerateRecords(null, null, true);
            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                ByteArrayInputStream bStr = new ByteArrayInputStream(rSubLevel2.getRecord(id));
                DataInputStream dis = new DataInputStream(bStr);
                sublevelClr_2 = dis.readInt();
                System.out.println("sublevelClr_2 in rms=reading===/" + sublevelClr_2);
            }
            rSubLevel2.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        }

    }

    /**
     * Same pattern for the third store. If the store is empty or a read throws, sublevelClr_3
     * keeps its previous value.
     */
    public final void loadSubLevel3() {

        try {
            rSubLevel3 = RecordStore.openRecordStore(sL2, true);
            RecordEnumeration enumeration = rSubLevel3.enumerateRecords(null, null, true);
            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                ByteArrayInputStream bStr = new ByteArrayInputStream(rSubLevel3.getRecord(id));
                DataInputStream dis = new DataInputStream(bStr);
                sublevelClr_3 = dis.readInt();
                System.out.println("sublevelClr_3 in rms=reading===/" + sublevelClr_3);
            }
            rSubLevel3.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        }
    }

    /**
     * Same pattern for the fourth store into sublevelClr_4.
     */
    public final void loadSubLevel4() {

        try {
            rSubLevel4 = RecordStore.openRecordStore(sL3, true);
            RecordEnumeration enumeration = rSubLevel4.enumerateRecords(null, null, true);
            while (enumeration.hasNextElement()) {
                int id = enumeration.nextRecordId();
                ByteArrayInputStream bStr = new ByteArrayInputStream(rSubLevel4.getRecord(id));
                DataInputStream dis = new DataInputStream(bStr);
                sublevelClr_4 = dis.readInt();
                System.out.println("sublevelClr_4 in rms=reading===/" + sublevelClr_4);
            }
            rSubLevel4.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading record into RMS." + e);
        }
    }

    /**
     * Rebuilds foundLIst_1 and recordIds, both sized by the record count and filled in enumeration
     * order, so foundLIst_1[i] came from record recordIds[i]. An empty store gives two zero-length
     * arrays. If a read throws, the arrays stay allocated and the unread slots stay null.
     */
    public final void loadFoundList1()
    {

        try
        {
            rFoundList_1 = RecordStore.openRecordStore(fL0, true);
            RecordEnumeration enumeration = rFoundList_1.enumerateRecords(null, null, true);
            int numOfRec = rFoundList_1.getNumRecords();
            recordIds = null;
            recordIds = new int[numOfRec];
            foundLIst_1 = null;
            foundLIst_1 = new String[numOfRec];
            int counter = 0;

            while (enumeration.hasNextElement())
            {
                int id1 = enumeration.nextRecordId();
                ByteArrayInputStream bStr_found = new ByteArrayInputStream(rFoundList_1.getRecord(id1));
                DataInputStream dis = new DataInputStream(bStr_found);
                recordIds[counter] = id1;
                foundLIst_1[counter] = dis.readUTF();
                System.out.println(foundLIst_1[counter]);
                counter++;
            }
            rFoundList_1.closeRecordStore();
        }catch (Exception e)
        {
            System.out.println("Exception in reading foundLIst_1 into RMS." + e);
        }
    }

    /**
     * Same rebuild for the second list. recordIds is overwritten here, so it no longer matches
     * foundLIst_1.
     */
    public final void loadFoundList2()
    {

        try {
            rFoundList_2 = RecordStore.openRecordStore(fL1, true);
            RecordEnumeration enumeration = rFoundList_2.enumerateRecords(null, null, true);
            int numOfRec = rFoundList_2.getNumRecords();
            recordIds = null;
            recordIds = new int[numOfRec];
            foundLIst_2 = null;
            foundLIst_2 = new String[numOfRec];
            int counter = 0;
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                ByteArrayInputStream bStr_found = new ByteArrayInputStream(rFoundList_2.getRecord(id1));
                DataInputStream dis = new DataInputStream(bStr_found);
                recordIds[counter] = id1;
                foundLIst_2[counter] = dis.readUTF();
                System.out.println(foundLIst_2[counter]);
                counter++;
            }
            rFoundList_2.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in reading foundLIst_2 into RMS." + e);
        }
    }

    /**
     * Same rebuild for the third list into foundLIst_3, again replacing the shared recordIds.
     */
    public final void loadFoundList3()
    {

        try
        {
            rFoundList_3 = RecordStore.openRecordStore(fL2, true);
            RecordEnumeration enumeration = rFoundList_3.enumerateRecords(null, null, true);
            int numOfRec = rFoundList_3.getNumRecords();
            recordIds = null;
            recordIds = new int[numOfRec];
            foundLIst_3 = null;
            foundLIst_3 = new String[numOfRec];
            int counter = 0;
            while (enumeration.hasNextElement())
            {
                int id1 = enumeration.nextRecordId();
                ByteArrayInputStream bStr_found = new ByteArrayInputStream(rFoundList_3.getRecord(id1));
                DataInputStream dis = new DataInputStream(bStr_found);
                recordIds[counter] = id1;
                foundLIst_3[counter] = dis.readUTF();
                System.out.println(foundLIst_3[counter]);
                counter++;
            }
            rFoundList_3.closeRecordStore();
        }
        catch (Exception e) {
            System.out.println("Exception in reading foundLIst_3 into RMS." + e);
        }

    }

    /**
     * Same rebuild for the fourth list into foundLIst_4 and recordIds.
     */
    public final void loadFoundList4() {

        try
        {
            rFoundList_4 = RecordStore.openRecordStore(fL3, true);
            RecordEnumeration enumeration = rFoundList_4.enumerateRecords(null, null, true);
            int numOfRec = rFoundList_4.getNumRecords();
            recordIds = null;
            recordIds = new int[numOfRec];
            foundLIst_4 = null;
            foundLIst_4 = new String[numOfRec];
            int counter = 0;
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                ByteArrayInputStream bStr_found = new ByteArrayInputStream(rFoundList_4.getRecord(id1));
                DataInputStream dis = new DataInputStream(bStr_found);
                recordIds[counter] = id1;
                foundLIst_4[counter] = dis.readUTF();
                System.out.println(foundLIst_4[counter]);
                counter++;
            }
            rFoundList_4.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception in reading foundLIst_4 into RMS." + e);
        }
    }

    /**
     * The static counters are zeroed before any store work, so they read zero even if a deletion
     * later fails. Each found-list store is cleared in its own try block, so a failure in one
     * still lets the others be emptied. The stores themselves remain and are only emptied.
     */
    public final void resetRms()
    {
        try
        {
            sublevelClr_1 = 0;
            sublevelClr_2 = 0;
            sublevelClr_3 = 0;
            sublevelClr_4 = 0;
            clearSubLevel1Records(); //deleting sublevel records
            clearSubLevel2Records(); //deleting sublevel records
            clearSubLevel3Records(); //deleting sublevel records
            clearSubLevel4Records(); //deleting sublevel records
            try 
            {
                rFoundList_1 = RecordStore.openRecordStore(fL0, true);
                // With keepUpdated false, the enumeration keeps the ids it started with, so
                // deleting records during the walk does not change what it returns.
                RecordEnumeration enumeration = rFoundList_1.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    int id1 = enumeration.nextRecordId();
                    rFoundList_1.deleteRecord(id1);
                }
                rFoundList_1.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Exception in deleting record into RMS.");
            }

            try {
                rFoundList_2 = RecordStore.openRecordStore(fL1, true);
                RecordEnumeration enumeration = rFoundList_2.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    int id1 = enumeration.nextRecordId();
                    rFoundList_2.deleteRecord(id1);
                }
                rFoundList_2.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Exception in deleting record into RMS.");
            }
            try {
                rFoundList_3 = RecordStore.openRecordStore(fL2, true);
                RecordEnumeration enumeration = rFoundList_3.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    int id1 = enumeration.nextRecordId();
                    rFoundList_3.deleteRecord(id1);
                }
                rFoundList_3.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Exception in deleting record into RMS.");
            }
            try {
                rFoundList_4 = RecordStore.openRecordStore(fL3, true);
                RecordEnumeration enumeration = rFoundList_4.enumerateRecords(null, null, false);
                while (enumeration.hasNextElement()) {
                    int id1 = enumeration.nextRecordId();
                    rFoundList_4.deleteRecord(id1);
                }
                rFoundList_4.closeRecordStore();
            } catch (Exception e) {
                System.out.println("Exception in deleting record into RMS.");
            }

            System.out.println("Rms Resetted");
        } catch (Exception e) {
            System.out.println("Exceoption in Rms Deletion" + e);
        }
    }

    /**
     * Deletes every record in the first sub-level store and closes it. saveSubLevel1 calls it
     * before each write, which is why that store keeps a single record. resetRms also calls it.
     */
    private void clearSubLevel1Records()
    {
        try {
            rSubLevel1 = RecordStore.openRecordStore(sL0, true);
            RecordEnumeration enumeration = rSubLevel1.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                rSubLevel1.deleteRecord(id1);
            }
            rSubLevel1.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        }
    }

    /**
     * Empties the second sub-level store the same way; saveSubLevel2 depends on this to replace
     * the value instead of adding another.
     */
    private void clearSubLevel2Records()
    {
        try {
            rSubLevel2 = RecordStore.openRecordStore(sL1, true);
            RecordEnumeration enumeration = rSubLevel2.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                rSubLevel2.deleteRecord(id1);
            }
            rSubLevel2.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        }
    }

    /**
     * Empties the third sub-level store, walking a fixed snapshot of ids while deleting.
     */
    private void clearSubLevel3Records() {
        try
        {
            rSubLevel3 = RecordStore.openRecordStore(sL2, true);
            RecordEnumeration enumeration = rSubLevel3.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                rSubLevel3.deleteRecord(id1);
            }
            rSubLevel3.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception in deleting record into RMS.");
        }
    }

    /**
     * Empties the fourth sub-level store and closes it; an exception is printed and the store may
     * keep some records.
     */
    private void clearSubLevel4Records()
    {
        try {
            rSubLevel4 = RecordStore.openRecordStore(sL3, true);
            RecordEnumeration enumeration = rSubLevel4.enumerateRecords(null, null, false);
            while (enumeration.hasNextElement()) {
                int id1 = enumeration.nextRecordId();
                rSubLevel4.deleteRecord(id1);
            }
            rSubLevel4.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Exception in deleting record into RMS.");
        }
    }


}
