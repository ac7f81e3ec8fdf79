/*
 * Stand-in for the management server's BackupMgr session bean (local home and bean in one):
 * a backup is the Store's data, serialized to a file under $ZYCNM_DEPLOY_HOME/data/backup/;
 * the records of the backups (fileName, description, fileType, date) stay in memory. Restore
 * reads such a file back into the Store, accepting only the classes the Store holds.
 */
package standin;

import com.telvetor.vantage.backup.BackupMgrException;
import com.telvetor.vantage.backup.BackupMgrLocal;
import com.telvetor.vantage.backup.BackupMgrLocalHome;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.commons.SystemEnvironmentVariables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.FileNotFoundException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public class BackupMgrBean extends LocalBean implements BackupMgrLocalHome, BackupMgrLocal {

	private static final String ACCEPTED = "maxdepth=50;java.lang.*;java.util.*;java.math.*;"
			+ "org.apache.commons.beanutils.BasicDyna*;org.apache.commons.beanutils.LazyDyna*;"
			+ "org.apache.commons.beanutils.DynaProperty;com.telvetor.vantage.**;!*";

	private static Hashtable backups = new Hashtable();

	/**
	 * Unlike an EJB container, where create() on a local home yields a container-made local
	 * object, this stub returns itself, so the home and the bean are one instance. The backup
	 * records kept in the static backups table are therefore shared by every instance of the
	 * class, and no container steps run around the calls.
	 */
	public BackupMgrLocal create() {
		return this;
	}

	public synchronized boolean addBackup(String fileName, String description, String fileType) throws BackupMgrException {
		if (fileName == null || !fileName.matches("[\\w.-]+") || fileName.startsWith(".") || backups.containsKey(fileName)) {
			throw error("bad or duplicate file name " + fileName, ErrorCode.KEY_INVALID);
		}
		File file = file(fileName);
		try {
			file.getParentFile().mkdirs();
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				synchronized (Store.class) {
					out.writeObject(tables());
				}
			} finally {
				out.close();
			}
		} catch (Exception e) {
			file.delete();
			throw error("backup failed: " + e, ErrorCode.BACKUP_FAIL);
		}
		DynaBean record = new LazyDynaBean();
		record.set("fileName", fileName);
		record.set("description", description);
		record.set("fileType", fileType);
		record.set("date", new Date());
		backups.put(fileName, record);
		return true;
	}

	public Collection getBackupAll() {
		return new Vector(backups.values());
	}

	/** The backup's file. */
	public Object getBackupFile(String fileName) throws BackupMgrException {
		record(fileName);
		return file(fileName);
	}

	public synchronized void deleteBackup(String fileName) throws BackupMgrException {
		record(fileName);
		file(fileName).delete();
		backups.remove(fileName);
	}

	public void restoreFromVantage(String fileName) throws BackupMgrException {
		record(fileName);
		try {
			restoreFromUser(new FileInputStream(file(fileName)));
		} catch (FileNotFoundException e) {
			throw error("backup file missing: " + fileName, ErrorCode.RESTORE_FAIL);
		}
	}

	public void restoreFromUser(InputStream inputStream) throws BackupMgrException {
		try {
			ObjectInputStream in = new ObjectInputStream(inputStream);
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(ACCEPTED));
			try {
				restore((Hashtable) in.readObject());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw error("not a backup: " + e, ErrorCode.INVALID_USER_BACKUP_FILE);
		}
	}

	/** Every table of the Store (its public static maps and collections), by field name. */
	private static Hashtable tables() throws Exception {
		Hashtable tables = new Hashtable();
		Field[] fields = Store.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			Object table = fields[i].get(null);
			if (table instanceof Map || table instanceof Collection) {
				tables.put(fields[i].getName(), table);
			}
		}
		return tables;
	}

	/** Puts the tables of a snapshot back in place of the Store's, checking all of them first. */
	private static void restore(Hashtable tables) throws Exception {
		synchronized (Store.class) {
			Vector fields = new Vector();
			for (Iterator it = tables.keySet().iterator(); it.hasNext();) {
				Field f = Store.class.getField((String) it.next());
				if (!f.getType().isInstance(tables.get(f.getName()))) {
					throw new IllegalArgumentException("table " + f.getName());
				}
				fields.add(f);
			}
			for (Iterator it = fields.iterator(); it.hasNext();) {
				Field f = (Field) it.next();
				Object table = f.get(null);
				if (table instanceof Map) {
					((Map) table).clear();
					((Map) table).putAll((Map) tables.get(f.getName()));
				} else {
					((Collection) table).clear();
					((Collection) table).addAll((Collection) tables.get(f.getName()));
				}
			}
		}
	}

	private static DynaBean record(String fileName) throws BackupMgrException {
		DynaBean record = fileName == null ? null : (DynaBean) backups.get(fileName);
		if (record == null) {
			throw error("no backup " + fileName, ErrorCode.ROW_NOFOUND);
		}
		return record;
	}

	private static File file(String fileName) {
		return new File(SystemEnvironmentVariables.get("ZYCNM_DEPLOY_HOME") + File.separator + "data"
				+ File.separator + "backup", fileName);
	}

	private static BackupMgrException error(String msg, int code) {
		BackupMgrException e = new BackupMgrException(msg);
		e.addError(new ErrorInfo(code, null));
		return e;
	}
}
