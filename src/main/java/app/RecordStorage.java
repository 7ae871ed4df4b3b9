/*
 * Stores music and vibration flags, one pair per record, in a single RMS record store and reads
 * them back into public arrays. Each method opens the store by name with create set to true, so
 * the store exists after any call. Failures are only printed, never rethrown.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Each record holds two booleans, the music flag then the vibration flag, read back in that order by
 * loadRecords.
 */
public final class RecordStorage {
  /**
   * The handle is reopened by each method rather than kept between calls.
   */
  RecordStore store;

  String storeName = "Find the Name";
  
  /**
   * Static, so the ids from the latest load are shared by every instance.
   */
  public static int[] recordIds;
  public boolean[] musicFlags; 
  
  public boolean[] vibrationFlags;
  
  public RecordStorage() {
    try {
     
      // Opening with create set to true and closing at once makes the store exist before the first
      // load.
      store = RecordStore.openRecordStore(storeName,true);
      store.closeRecordStore();
    } catch (Exception e) {
      System.out.println("Exception in Open RecordStore.");
    }
  }
  /**
   * Fills three parallel arrays indexed by enumeration order: recordIds[i] is the RMS id whose
   * flags sit in musicFlags[i] and vibrationFlags[i].
   */
  public final void loadRecords() {
    try {
      
      byte[] data;
      ByteArrayInputStream bais;
      DataInputStream dis;

      store = RecordStore.openRecordStore(storeName,true);
      
      RecordEnumeration re = store.enumerateRecords(null, null, true);
      // The arrays are sized from the record count taken before the enumeration is walked.
      int size = countRecords();
      
      recordIds = null;
      musicFlags = null;
      vibrationFlags = null;
      recordIds = new int[size];
      musicFlags = new boolean[size];
      vibrationFlags = new boolean[size];
      
      int i = 0;
      // With no comparator, the enumeration order is undefined, so index i follows the
      // enumeration, not the record id.
      while (re.hasNextElement()) {
        int nextID = re.nextRecordId();
        data = store.getRecord(nextID);

        bais = new ByteArrayInputStream(data);
        dis = new DataInputStream(bais);
        recordIds[i]=nextID;
        // A record shorter than two bytes makes readBoolean throw EOFException; the catch then
        // leaves the remaining slots at false and 0.
        musicFlags[i] = dis.readBoolean();
        vibrationFlags[i] = dis.readBoolean();
        i++;
      }
      store.closeRecordStore();
    } catch (Exception e) {
      System.out.println("Exception in reading record into RMS." + e);
    }
  }

  /**
   * Deletes the record of that RMS record id.
   */
  public final void deleteRecord(int recordId) {
    RecordEnumeration re;
    try {
      store = RecordStore.openRecordStore(storeName,true);
      re = store.enumerateRecords(null, null, true);
      // Walks every id and deletes the one that matches; an id that is not present deletes
      // nothing.
      if (re.numRecords() > 0) {
        while (re.hasNextElement()) {
          int nextID = re.nextRecordId();
          
         if(recordId == nextID)
         {
        	 store.deleteRecord(nextID);
         }
        }
      }
     
      store.closeRecordStore();

    } catch (Exception e) {
      System.out.println("Exception in deleting record into RMS.");

    }
  }


  private int countRecords() {
    int count = 0;
    try {
      
      store = RecordStore.openRecordStore(storeName,true);
      count = store.getNumRecords();

    } catch (Exception e) {

    }
    
    // Returns 0 when the store can't be opened.
    return count;
  }
}
