package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiColumnInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

// This file shows part of the HFRecord class; its other members are declared in the remaining parts.
public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable {
   private static final String[] messages;
   protected String connectionName = "";
   protected LinkedHashMap columns = new LinkedHashMap();
   protected HFField currentField = null;
   protected int currentIndex = 0;
   protected boolean dirty = false;
   protected boolean atEnd = false;
   protected boolean atBeginning = true;
   protected Object[] originalValues = null;
   protected Object[] values = null;
   protected Object[] keyValues = null;
   protected HFConnectionKey cursor = null;
   protected boolean boundsEnabled = false;
   protected HFField defaultColumn = null;
   protected HFField childRecord = null;
   protected HashMap cache = null;
   protected HFRemoteService connexionHandle = null;
   /**
    * 0 until getSession opens a handle, then 1 for a local session handle or 2 for a remote one.
    * Every method that branches on 2 takes the remote path.
    */
   protected byte state = 0;
   /**
    * -1 means no handle is open; duplicate and releaseLocks set it back to -1.
    */
   long handle;
   protected boolean autoCommit;
   private ArrayList pendingList;
   protected HFRecord parent;
   private int mode;

   /**
    * Returns false whenever the seek fails; on success it returns the atEnd flag, which the local
    * branch refreshes just below. Both failure exceptions are only reported, so callers see false
    * rather than an exception.
    */
   private boolean seekRecord(long position, int direction) {
      HFRemoteService session = this.getSession();
      boolean found = false;

      try {
         if (this.state == 2) {
            RmiResult result = session.store(this.handle, position, direction);
            found = this.applyRemoteResult(result, result.getValue());
         } else {
            found = this.getHFSession().seek(this.handle, position, direction);

            if (found) {
               this.loadValues();
            }

            this.atEnd = this.getHFSession().isAtEnd(this.handle);
            this.atBeginning = this.getHFSession().isAtBeginning(this.handle);
         }

         if (!found) {
            HFSyncHelper.reportErrorMessage(this.getSession());
         }
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
      }

      return !found ? false : this.atEnd;
   }

   private void releaseLocks() {
      if (this.connexionHandle != null && this.handle != -1L) {
         if (this.state != 2) {
            // Sized for every column, then trimmed below so that releaseItems receives only the
            // handles actually collected.
            long[] handles = new long[this.columns.size()];
            int count = 0;

            for (HFField field : (Collection<HFField>) this.columns.values()) {
               if (field.getCurrentHandle() != -1L) {
                  handles[count] = field.getHandle();
                  // Clears each field's handle before the release call, so the fields no longer
                  // point at it even if releasing fails.
                  field.setHandle(-1L);
                  ++count;
               }
            }

            if (count < handles.length) {
               long[] trimmed = new long[count];
               System.arraycopy(handles, 0, trimmed, 0, count);
               handles = trimmed;
            }

            try {
               this.getHFSession().releaseItems(handles);
               this.getHFSession().closeHandle(this.handle);
            } catch (WDException e) {
               WDErreurManager.throwMessage(e.getMessage());
            } finally {
               // Runs in finally, so the record counts as closed even when releaseItems or
               // closeHandle throws.
               this.handle = -1L;
            }
         } else {
            try {
               this.getSession().release(this.handle);
            } catch (WDDatabaseException e) {
               WDErreurManager.reportException(e);
            } catch (WDHFException e) {
               WDErreurManager.reportException(e);
            }
         }
      }
   }

   private void pushState(boolean dirty) {
      ++this.currentIndex;
      this.dirty = dirty;
      // Assigns the same array rather than a copy, so keyValues and originalValues share their
      // contents afterwards.
      this.keyValues = this.originalValues;
   }

   private boolean verifyName(String name) {
      boolean valid = false;

      try {
         valid = this.getSession().isValidName(name);
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
         // A failed check counts as valid, so the exception is reported once and no second error
         // message is raised below.
         valid = true;
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
         valid = true;
      }

      if (!valid) {
         HFSyncHelper.reportErrorMessage(this.getSession());
      }

      return valid;
   }

   /**
    * Reads "<start>name<V>value<P>name<V>value..." and keeps the second piece of each pair. With
    * start S, separators P and V, "SaVbPcVd" gives ["b","d"]. A pair with no V adds nothing, and a
    * pair with more than one V keeps only its second piece.
    */
   private String[] parseParameters(String text) {
      String result = "";
      if (!text.equals("") && text.charAt(0) == HFStorable.PARAMETER_START) {
         String[] parameters = StringUtils.split(text.substring(1, text.length()), String.valueOf(HFStorable.PARAMETER_SEPARATOR));

         for(int i = 0; i < parameters.length; ++i) {
            String[] parts = StringUtils.split(parameters[i], String.valueOf(HFStorable.VALUE_SEPARATOR));
            if (parts.length > 1) {
               if (result.equals("")) {
                  result = parts[1];
               } else {
                  result = result + HFStorable.VALUE_SEPARATOR + parts[1];
               }
            }
         }
      }

      // Joins the kept pieces with VALUE_SEPARATOR and splits again on it, so a kept piece can
      // never contain that separator.
      return StringUtils.split(result, String.valueOf(HFStorable.VALUE_SEPARATOR));
   }

   // Decodes an obfuscated string constant with a rotating XOR key.
   private static String decodeChars(char[] chars) {
      int length = chars.length;
      int i = 0;

      do {
         if (length <= i) {
            return new String(chars).intern();
         }

         int key;
         switch(i % 5) {
         case 0:
            key = 59;
            break;
         case 1:
            key = 107;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = 23;
            break;
         default:
            key = 121;
         }

         chars[i] = (char)(chars[i] ^ key);
         ++i;
      } while(true);
   }

   // Single-character constants are pre-masked before decoding.
   private static char[] toScrambledChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 'y';
      }

      return chars;
   }

   public final boolean hasParent() {
      boolean result = false;

      try {
         result = this.parent != null;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public final boolean hasIndexColumn() {
      boolean result = false;

      try {
         result = this.currentField != null;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public DBAccess openDataAccess() {
      WDHF_Connexion connexion = this.getConnexion2("", false, false);
      return connexion.getDBAccess();
   }

   public final boolean isReadable() {
      return this.atBeginning;
   }

   protected final String getConnectionName() {
      return this.connectionName;
   }

   protected WDHF_Connexion findConnection() {
      WDHF_Connexion connexion = WDContext.getInstance().getConnection(this.connectionName);
      if (connexion == null) {
         this.cancel(WDMSG.getMessageWithArg(messages[28], this.connectionName));
         connexion = null;
      }

      return connexion;
   }

   public final long getHandle() {
      return this.getHandle(true);
   }

   public boolean checkExists() {
      boolean exists = false;
      if (this.isOpen()) {
         try {
            exists = this.getSession().query(this.getHandle());
            if (!exists) {
               HFSyncHelper.reportErrorMessage(this.getSession());
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }
      } else {
         WDHF_Connexion connexion = this.findConnection();
         WDErrorMessage error = new WDErrorMessage(70405, WDMSG.getMessageWithArg(messages[29], this.getName()), 0, "", this.getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
         WDContext.getInstance().setProject(error);
      }

      return exists;
   }

   public final boolean isFound() {
      return this.atEnd;
   }

   WDHF getHFSession() {
      WDHF session = null;

      try {
         session = (WDHF)this.getSession();
      } catch (ClassCastException e) {
         WDErreurManager.throwMessage(WDMSG.getPlainMessage(messages[0]));
      }

      return session;
   }

   /**
    * Opens the handle on first use only. Every later call returns the cached connexionHandle, even
    * if the open below failed and state was never set.
    */
   public HFRemoteService getSession() {
      if (this.connexionHandle == null) {
         for (HFField field : (Collection<HFField>) this.columns.values()) {
            if (field.isInvalid()) {
               WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[30], field.getName(), this.getName()));
            }
         }

         // Runs only after every field passes the isInvalid check above.
         this.connexionHandle = WDContext.getInstance().getHandleOrDefault();

         try {
            if (this.connexionHandle.test()) {
               RmiColumnInfo[] columnInfos = new RmiColumnInfo[this.columns.size()];

               for (HFField field : (Collection<HFField>) this.columns.values()) {
                  RmiColumnInfo info = new RmiColumnInfo();
                  info.setName(field.getName());
                  info.setType(field.getType());
                  info.setIndex(field.getIndex());
                  // Slots are filled by field index, so indices must run from 0 to size-1 with no
                  // repeats or gaps.
                  columnInfos[field.getIndex()] = info;
               }

               this.handle = this.connexionHandle.openRemote(this.getName(), columnInfos);
               this.state = 2;
            } else {
               this.handle = this.getHFSession().openHandle(this.getName());
               this.state = 1;
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.throwMessage(messages[31]);
         }
      }

      return this.connexionHandle;
   }

   public boolean isMarked() {
      boolean marked = true;
      // When the record is not open the answer is always true. A ready cursor is first committed
      // with bounds turned off.
      if (!this.isOpen()) {
         if (this.cursor != null && this.isCursorReady()) {
            this.boundsEnabled = false;
            this.commitCurrent();
         }

         return marked;
      } else {
         marked = false;

         try {
            marked = this.getSession().isSelected(this.handle);
            if (!marked) {
               HFSyncHelper.reportErrorMessage(this.getSession());
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }

         return marked;
      }
   }

   public HFField getSelectedColumn() {
      return this.defaultColumn;
   }

   public void releaseRecord() {
      try {
         if (this.isOpen()) {
            this.getSession().modify(this.handle);
         }
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
      }

   }

   public WDObjet duplicate() {
      HFRecord copy = null;

      try {
         copy = (HFRecord)this.clone();
      } catch (CloneNotSupportedException e) {
         DebugLog.error(messages[10], e);
         return null;
      }

      if (this.columns != null) {
         // Capacity is size/0.75 so that filling the map with the same entries does not trigger a
         // rehash.
         copy.columns = new LinkedHashMap((int)((double)this.columns.size() / 0.75D), 0.75F);

         for (String key : (Set<String>) this.columns.keySet()) {
            copy.columns.put(key, ((HFField)this.columns.get(key)).copyFor(copy));
         }

         if (this.currentField != null) {
            // Looked up by name in the copy, so these references point at the copy's own fields
            // and not at the source's.
            copy.currentField = (HFField)copy.getItem(this.currentField.getName());
         }

         if (this.defaultColumn != null) {
            copy.defaultColumn = (HFField)copy.getItem(this.defaultColumn.getName());
         }

         if (this.childRecord != null) {
            copy.childRecord = (HFField)copy.getItem(this.childRecord.getName());
         }

         if (this.originalValues != null) {
            // Each array is cloned separately, so the copy's keyValues never shares an array with
            // its originalValues, even when the source's do.
            copy.originalValues = (Object[])((Object[])this.originalValues.clone());
         }

         if (this.values != null) {
            copy.values = (Object[])((Object[])this.values.clone());
         }

         if (this.keyValues != null) {
            copy.keyValues = (Object[])((Object[])this.keyValues.clone());
         }

         if (this.cache != null) {
            copy.cache = (HashMap)this.cache.clone();
         }

         if (this.pendingList != null) {
            copy.pendingList = (ArrayList)this.pendingList.clone();
         }

         // The copy opens its own handle on its next getSession call instead of sharing the
         // source's.
         copy.connexionHandle = null;
         copy.handle = -1L;
      }

      return copy;
   }

   public final boolean isAutoCommit() {
      return this.autoCommit;
   }

   public final boolean isStatusSet() {
      boolean result = false;

      try {
         result = this.mode == 17;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public int getLength(int type) {
      // 524288 is returned as is when the record is not open. A failed call gives -1, and any
      // negative value also reports the session error.
      int length = 524288;
      if (this.isOpen()) {
         try {
            length = this.getSession().getStatus(this.handle, type);
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
            length = -1;
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
            length = -1;
         }

         if (length < 0) {
            HFSyncHelper.reportErrorMessage(this.getSession());
         }
      }

      return length;
   }

   public int getInfo(int type, int option) {
      if (this.isOpen()) {
         try {
            return this.getSession().getInfo(this.handle, type, option);
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }
      }

      // Returned both when the record is not open and when the call fails.
      return 1031;
   }

   public int getPosition(HFField field, int option) {
      if (field == null) {
         return -1;
      } else if (this.isOpen()) {
         int position = -1;

         try {
            // Read before the retry, so the second call below uses this same handle value after
            // bind.
            long fieldHandle = field.getHandle();

            try {
               position = this.getSession().getPosition(this.handle, fieldHandle, option);
            } catch (IllegalArgumentException e) {
               // Rebind the field to the session and retry once.
               field.bind(this.getSession(), this.handle);
               position = this.getSession().getPosition(this.handle, fieldHandle, option);
            }

            if (position != -1) {
               return position;
            }

            HFSyncHelper.reportErrorMessage(this.getSession());
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }

         return position;
      } else {
         if (this.originalValues == null) {
            this.cancel(WDMSG.getMessageWithArg(messages[15], this.getName()));
            return -1;
         }

         if (field.getKeyInfo() == null) {
            this.cancel(WDMSG.getMessageWithTwoArgsAlt(messages[16], field.getName(), this.getName()));
         }

         // Counts the total number of rows for the field; zero rows gives -1, which also avoids
         // dividing by zero.
         long total = this.locateRecord(0, "", field, true);
         if (total == 0L) {
            return -1;
         } else {
            int count = this.executeUpdate(field, this.originalValues, true, (Object)null);
            // Position in thousandths of the total, rounded. For example, 25 of 200 rows gives
            // 125. count * 1000 is an int product, so it stays exact only while count is below
            // 2147484.
            return count == -1 ? -1 : (int)Math.round((double)(count * 1000) / (double)total);
         }
      }
   }

   public int executeUpdate(HFField field, Object[] searchValues, boolean exact, Object value) {
      WDHF_Connexion connexion = this.getConnexion2("", true, true);
      if (connexion == null) {
         return -1;
      } else {
         StringBuffer query = new StringBuffer(messages[13]);
         query.append(field.getSqlName());
         query.append(messages[14]).append(this.describeColumn((HFField)null, exact));
         Object[] fieldValues = this.fieldValues(field);
         // The value condition and the cursor filter are appended only when the field has values
         // to match.
         if (fieldValues != null && fieldValues.length > 0) {
            query.append(this.buildParamList(fieldValues, !exact, searchValues));
            if (value != null) {
               query.append(messages[3]);
               query.append(this.formatColumnWithNull(field, value, 2, true, true, false));
            }

            if (this.isCursorReady() && field.isFiltered()) {
               query.append(messages[3]).append(this.cursor.getCondition());
            }
         }

         if (!connexion.getDBAccess().setEnabled(query.toString(), true)) {
            this.reportConnectionError(connexion, "");
            return -1;
         } else {
            // Reads the first column of the query result as the count; null means the read failed
            // and gives -1.
            Integer result = connexion.getDBAccess().toInteger(1, true);
            if (result == null) {
               this.reportConnectionError(connexion, "");
               return -1;
            } else {
               return result;
            }
         }
      }
   }
}
