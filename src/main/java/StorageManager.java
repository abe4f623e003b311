import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the application's data in named MIDP record stores, so it lasts across restarts.
 */
public class StorageManager {

	public final Store store;

	public StorageManager() {
		store = new Store();
	}

	/**
	 * Named stores: each is a RecordStore holding one record (id 1), the serialized data.
	 */
	public static class Store {

		/**
		 * True when a record store of that name exists.
		 */
		public boolean exists(String name) {
			String[] names = RecordStore.listRecordStores();
			// null when the MIDlet suite has no stores yet
			if (names == null) {
				return false;
			}
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(name)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Reads the data of a store. A missing store or a failed read prints the stack trace and
		 * gives null.
		 */
		public Object load(String name) {
			RecordStore records = null;
			try {
				records = RecordStore.openRecordStore(name, false);
				byte[] data = records.getRecord(1);
				return Serializer.deserialize(new DataInputStream(new ByteArrayInputStream(data)));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				close(records);
			}
		}

		/**
		 * Writes data as record 1 of the store, creating the store when it is missing.
		 */
		public void save(Object data, String name) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			Serializer.serialize(data, out);
			out.flush();
			byte[] record = bytes.toByteArray();
			RecordStore records = null;
			try {
				records = RecordStore.openRecordStore(name, true);
				if (records.getNumRecords() == 0) {
					records.addRecord(record, 0, record.length);
				} else {
					records.setRecord(1, record, 0, record.length);
				}
			} catch (RecordStoreException e) {
				throw new IOException(e.toString());
			} finally {
				close(records);
			}
		}

		private static void close(RecordStore records) {
			if (records != null) {
				try {
					records.closeRecordStore();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
