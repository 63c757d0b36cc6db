/*
 * Builds and manages the SQLite schema behind AppDatabase: on a fresh file it creates twelve app
 * tables plus Room's master table, on every open it sets up the invalidation tracker and any
 * builder callbacks, and after a migration it checks each table against an expected column layout.
 * createOpenHelper packs those steps into a RoomOpenHelper delegate for schema version 2, and the
 * configured factory turns that into the helper that owns the database file.
 * createInvalidationTracker names the same twelve tables so that observers are told about writes.
 * clearAllTables empties those tables in one transaction, and CMNDEFDao hands out a single lazily
 * built DAO per database instance. The table list appears in five places (create, drop, validate,
 * track and clear), and all five must stay in step when a table is added, removed or renamed.
 */
package com.dorsavio.stormhtsystem.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase; the unchecked suppression covers the whole class body,
 * including the anonymous delegate below.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until the first CMNDEFDao() call. It is volatile so that a thread reading a non-null
   * value without taking the lock also sees a fully constructed DAO.
   */
  private volatile CMNDEFDao _cMNDEFDao;

  /**
   * Called once per database instance during RoomDatabase setup, with the builder's configuration.
   * It returns the helper that every later read, write and transaction goes through.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version that RoomOpenHelper compares with the file's user_version. A new
    // file (version 0) gets createAllTables followed by onCreate. A lower version runs the
    // configured migrations, or uses dropAllTables plus createAllTables when destructive fallback
    // applies. An equal version only has its stored identity hash checked against the hashes
    // passed after this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only for a new or just-dropped file, inside the helper's own creation step. IF NOT
      // EXISTS keeps the statements harmless when some of these tables already exist in the file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primary key columns are spelled NOT NULL explicitly because SQLite otherwise lets
        // non-integer key columns hold NULL. The validation block for this table expects notNull
        // true and key positions 1 to 5 for exactly these five columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STSNYKKPF` (`OWNCD1` TEXT NOT NULL, `OWNCD2` TEXT NOT NULL, `REGNO` TEXT NOT NULL, `BARCD1` TEXT NOT NULL, `BARCD2` TEXT NOT NULL, `WRKDAY` TEXT, `SIRCD` TEXT, `USRCD` TEXT, `PREQTY` INTEGER, `CHKQTY` INTEGER, `CHKDAY` TEXT, `CFMFLG` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER, PRIMARY KEY(`OWNCD1`, `OWNCD2`, `REGNO`, `BARCD1`, `BARCD2`))");
        // Same five-column composite key as the table above, so a second row with identical
        // OWNCD1, OWNCD2, REGNO, BARCD1 and BARCD2 values conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STINYKKPF` (`OWNCD1` TEXT NOT NULL, `OWNCD2` TEXT NOT NULL, `REGNO` TEXT NOT NULL, `BARCD1` TEXT NOT NULL, `BARCD2` TEXT NOT NULL, `DENNO` TEXT, `SHPCD1` TEXT, `SHPCD2` TEXT, `USRCD` TEXT, `PREQTY` INTEGER, `CHKQTY` INTEGER, `CHKDAY` TEXT, `CFMFLG` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER, PRIMARY KEY(`OWNCD1`, `OWNCD2`, `REGNO`, `BARCD1`, `BARCD2`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STSHKKPF` (`OWNCD1` TEXT NOT NULL, `OWNCD2` TEXT NOT NULL, `REGNO` TEXT NOT NULL, `BARCD1` TEXT NOT NULL, `BARCD2` TEXT NOT NULL, `WRKDAY` TEXT, `TOKCD1` TEXT, `TOKCD2` TEXT, `USRCD` TEXT, `PREQTY` INTEGER, `CHKQTY` INTEGER, `CHKDAY` TEXT, `CFMFLG` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER, PRIMARY KEY(`OWNCD1`, `OWNCD2`, `REGNO`, `BARCD1`, `BARCD2`))");
        // INTEGER PRIMARY KEY makes PRYKEY an alias of the rowid. AUTOINCREMENT records the
        // highest id handed out in sqlite_sequence, so ids of deleted rows are never reused, even
        // after clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STSNYKF` (`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OWNCD1` TEXT, `OWNCD2` TEXT, `SIRCD` TEXT, `USRCD` TEXT, `WRKDAY` TEXT, `INVDAY` TEXT, `PRODIV` TEXT, `BARCD1` TEXT, `BARCD2` TEXT, `JYODAI` INTEGER, `TANKA` INTEGER, `CHKQTY` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STINYKF` (`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OWNCD1` TEXT, `OWNCD2` TEXT, `SHPCD1` TEXT, `SHPCD2` TEXT, `USRCD` TEXT, `WRKDAY` TEXT, `INVDAY` TEXT, `PRODIV` TEXT, `BARCD1` TEXT, `BARCD2` TEXT, `JYODAI` INTEGER, `CHKQTY` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STSHKF` (`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OWNCD1` TEXT, `OWNCD2` TEXT, `TOKCD1` TEXT, `TOKCD2` TEXT, `USRCD` TEXT, `WRKDAY` TEXT, `INVDAY` TEXT, `PRODIV` TEXT, `BARCD1` TEXT, `BARCD2` TEXT, `JYODAI` INTEGER, `GEDAI` INTEGER, `CHKQTY` INTEGER, `PACKNO` TEXT, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER)");
        // STJTNF uses the same autoincrement key shape as the three tables above. Unlike them it
        // has CHKDAY, TANANO and TNKBN, and it has no WRKDAY.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STJTNF` (`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `OWNCD1` TEXT, `OWNCD2` TEXT, `USRCD` TEXT, `CHKDAY` TEXT, `TANANO` TEXT, `TNKBN` INTEGER, `BARCD1` TEXT, `BARCD2` TEXT, `JYODAI` INTEGER, `CHKQTY` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STSHPF` (`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SHPCD1` TEXT, `SHPCD2` TEXT, `USRCD` TEXT, `WRKDAY` TEXT, `PRODIV` TEXT, `BARCD1` TEXT, `BARCD2` TEXT, `JYODAI` INTEGER, `TANKA` INTEGER, `CHKQTY` INTEGER, `PSFLG` INTEGER, `UPDFLG` INTEGER, `DELFLG` INTEGER, `SNDFLG` INTEGER, `TERMNO` INTEGER)");
        // PDTNTM and PDSIRM each hold a single-column text key plus one nullable text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PDTNTM` (`TNTCD` TEXT NOT NULL, `TNTNM` TEXT, PRIMARY KEY(`TNTCD`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PDSIRM` (`SIRCD` TEXT NOT NULL, `SIRNM` TEXT, PRIMARY KEY(`SIRCD`))");
        // Two-part key: TOKCD1 is key position 1 and TOKCD2 is position 2, which the validation
        // block for PDTOKM checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PDTOKM` (`TOKCD1` TEXT NOT NULL, `TOKCD2` TEXT NOT NULL, `TOKNM` TEXT, `SHPFLG` INTEGER, `TANDAY` TEXT, `SIMDAY` TEXT, `PLATE` INTEGER, `SLATE` INTEGER, `DEFDIV` INTEGER, PRIMARY KEY(`TOKCD1`, `TOKCD2`))");
        // In PDSHOM, DELFLG is declared TEXT, whereas the other tables use INTEGER for a column of
        // that name. The expected column in onValidateSchema must keep TEXT to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PDSHOM` (`BARCD1` TEXT NOT NULL, `BARCD2` TEXT NOT NULL, `SHOCD` TEXT, `COLNM` TEXT, `SIZNM` TEXT, `BRDCD` TEXT, `ITMCD` TEXT, `SIRCD` TEXT, `SHONM` TEXT, `SGMNO` INTEGER, `DELFLG` TEXT, `SHOSEQ` INTEGER, `JYODAI` INTEGER, `GENKA` INTEGER, `BAIKA` INTEGER, `PSFLG` INTEGER, PRIMARY KEY(`BARCD1`, `BARCD2`))");
        // Holds the schema identity hash. RoomOpenHelper reads it on later opens to detect a
        // schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id lets INSERT OR REPLACE overwrite the one row rather than add another. The
        // string must equal the first hash argument passed after this delegate, or the next open
        // rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95cc3845d79c013deac183e598e3fbd8')");
      }

      // Used only when a destructive migration fallback applies. It removes the twelve app tables
      // but not room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `STSNYKKPF`");
        _db.execSQL("DROP TABLE IF EXISTS `STINYKKPF`");
        _db.execSQL("DROP TABLE IF EXISTS `STSHKKPF`");
        _db.execSQL("DROP TABLE IF EXISTS `STSNYKF`");
        _db.execSQL("DROP TABLE IF EXISTS `STINYKF`");
        _db.execSQL("DROP TABLE IF EXISTS `STSHKF`");
        _db.execSQL("DROP TABLE IF EXISTS `STJTNF`");
        _db.execSQL("DROP TABLE IF EXISTS `STSHPF`");
        _db.execSQL("DROP TABLE IF EXISTS `PDTNTM`");
        _db.execSQL("DROP TABLE IF EXISTS `PDSIRM`");
        _db.execSQL("DROP TABLE IF EXISTS `PDTOKM`");
        _db.execSQL("DROP TABLE IF EXISTS `PDSHOM`");
        // mCallbacks is null when the builder registered no callbacks. The callbacks run after the
        // drops, so they see the database with the app tables gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file only. Builder callbacks can therefore seed rows
      // into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up and callbacks run, because both
        // work through this database instance.
        mDatabase = _db;
        // Prepares Room's change-tracking on this connection. It must run before any observer
        // registers, or writes made before then go unreported.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before any migration step so that rebuilding or renaming
        // tables does not trip over them. The shadow-table map at 392 is empty, so no FTS tables
        // are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations. It builds the expected TableInfo for each table in create order,
      // reads the actual one from the file, and returns at the first mismatch with a message that
      // shows both sides. RoomOpenHelper turns a false result into an exception, so tables listed
      // after the failing one are never checked in that run.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are: name, declared type, notNull, position within the primary key (0
        // when the column is not part of it), default value and origin. Here OWNCD1 at 1 through
        // BARCD2 at 5 describe the key (OWNCD1, OWNCD2, REGNO, BARCD1, BARCD2). Reordering the key
        // in the CREATE statement would shift these positions and fail validation.
        final HashMap<String, TableInfo.Column> _columnsSTSNYKKPF = new HashMap<String, TableInfo.Column>(16);
        _columnsSTSNYKKPF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("REGNO", new TableInfo.Column("REGNO", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on each column has notNull false and position 0, matching the nullable non-key
        // columns in the CREATE statement. A NOT NULL added to only one side would make equals
        // fail.
        _columnsSTSNYKKPF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("SIRCD", new TableInfo.Column("SIRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("PREQTY", new TableInfo.Column("PREQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("CHKDAY", new TableInfo.Column("CHKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("CFMFLG", new TableInfo.Column("CFMFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKKPF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the file's table must have none either. A foreign
        // key or index added to the file by other means would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTSNYKKPF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTSNYKKPF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTSNYKKPF = new TableInfo("STSNYKKPF", _columnsSTSNYKKPF, _foreignKeysSTSNYKKPF, _indicesSTSNYKKPF);
        final TableInfo _existingSTSNYKKPF = TableInfo.read(_db, "STSNYKKPF");
        if (!_infoSTSNYKKPF.equals(_existingSTSNYKKPF)) {
          // The message names the table and its entity class, then dumps the expected and found
          // layouts. Returning here is what stops checking at the first bad table.
          return new RoomOpenHelper.ValidationResult(false, "STSNYKKPF(com.dorsavio.stormhtsystem.db.STSNYKKPF).\n"
                  + " Expected:\n" + _infoSTSNYKKPF + "\n"
                  + " Found:\n" + _existingSTSNYKKPF);
        }
        // 17 columns: the same five-part key as STSNYKKPF, with DENNO, SHPCD1 and SHPCD2 where
        // that table has WRKDAY and SIRCD.
        final HashMap<String, TableInfo.Column> _columnsSTINYKKPF = new HashMap<String, TableInfo.Column>(17);
        _columnsSTINYKKPF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("REGNO", new TableInfo.Column("REGNO", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("DENNO", new TableInfo.Column("DENNO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("SHPCD1", new TableInfo.Column("SHPCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("SHPCD2", new TableInfo.Column("SHPCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("PREQTY", new TableInfo.Column("PREQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("CHKDAY", new TableInfo.Column("CHKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("CFMFLG", new TableInfo.Column("CFMFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKKPF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTINYKKPF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTINYKKPF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTINYKKPF = new TableInfo("STINYKKPF", _columnsSTINYKKPF, _foreignKeysSTINYKKPF, _indicesSTINYKKPF);
        final TableInfo _existingSTINYKKPF = TableInfo.read(_db, "STINYKKPF");
        if (!_infoSTINYKKPF.equals(_existingSTINYKKPF)) {
          return new RoomOpenHelper.ValidationResult(false, "STINYKKPF(com.dorsavio.stormhtsystem.db.STINYKKPF).\n"
                  + " Expected:\n" + _infoSTINYKKPF + "\n"
                  + " Found:\n" + _existingSTINYKKPF);
        }
        // Same key shape again, with TOKCD1 and TOKCD2 in place of the shipping or supplier codes;
        // 17 columns.
        final HashMap<String, TableInfo.Column> _columnsSTSHKKPF = new HashMap<String, TableInfo.Column>(17);
        _columnsSTSHKKPF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("REGNO", new TableInfo.Column("REGNO", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("TOKCD1", new TableInfo.Column("TOKCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("TOKCD2", new TableInfo.Column("TOKCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("PREQTY", new TableInfo.Column("PREQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("CHKDAY", new TableInfo.Column("CHKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("CFMFLG", new TableInfo.Column("CFMFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKKPF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTSHKKPF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTSHKKPF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTSHKKPF = new TableInfo("STSHKKPF", _columnsSTSHKKPF, _foreignKeysSTSHKKPF, _indicesSTSHKKPF);
        final TableInfo _existingSTSHKKPF = TableInfo.read(_db, "STSHKKPF");
        if (!_infoSTSHKKPF.equals(_existingSTSHKKPF)) {
          return new RoomOpenHelper.ValidationResult(false, "STSHKKPF(com.dorsavio.stormhtsystem.db.STSHKKPF).\n"
                  + " Expected:\n" + _infoSTSHKKPF + "\n"
                  + " Found:\n" + _existingSTSHKKPF);
        }
        // PRYKEY is the only notNull column, with key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL. OWNCD1, OWNCD2 and the barcode columns are key parts in the
        // three tables above, but here they are plain nullable columns.
        final HashMap<String, TableInfo.Column> _columnsSTSNYKF = new HashMap<String, TableInfo.Column>(17);
        _columnsSTSNYKF.put("PRYKEY", new TableInfo.Column("PRYKEY", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("SIRCD", new TableInfo.Column("SIRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("INVDAY", new TableInfo.Column("INVDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("PRODIV", new TableInfo.Column("PRODIV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("TANKA", new TableInfo.Column("TANKA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSNYKF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTSNYKF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTSNYKF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTSNYKF = new TableInfo("STSNYKF", _columnsSTSNYKF, _foreignKeysSTSNYKF, _indicesSTSNYKF);
        final TableInfo _existingSTSNYKF = TableInfo.read(_db, "STSNYKF");
        if (!_infoSTSNYKF.equals(_existingSTSNYKF)) {
          return new RoomOpenHelper.ValidationResult(false, "STSNYKF(com.dorsavio.stormhtsystem.db.STSNYKF).\n"
                  + " Expected:\n" + _infoSTSNYKF + "\n"
                  + " Found:\n" + _existingSTSNYKF);
        }
        // 17 columns: like STSNYKF but with SHPCD1 and SHPCD2 instead of SIRCD, and without TANKA.
        final HashMap<String, TableInfo.Column> _columnsSTINYKF = new HashMap<String, TableInfo.Column>(17);
        _columnsSTINYKF.put("PRYKEY", new TableInfo.Column("PRYKEY", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("SHPCD1", new TableInfo.Column("SHPCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("SHPCD2", new TableInfo.Column("SHPCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("INVDAY", new TableInfo.Column("INVDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("PRODIV", new TableInfo.Column("PRODIV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTINYKF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTINYKF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTINYKF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTINYKF = new TableInfo("STINYKF", _columnsSTINYKF, _foreignKeysSTINYKF, _indicesSTINYKF);
        final TableInfo _existingSTINYKF = TableInfo.read(_db, "STINYKF");
        if (!_infoSTINYKF.equals(_existingSTINYKF)) {
          return new RoomOpenHelper.ValidationResult(false, "STINYKF(com.dorsavio.stormhtsystem.db.STINYKF).\n"
                  + " Expected:\n" + _infoSTINYKF + "\n"
                  + " Found:\n" + _existingSTINYKF);
        }
        // STSHKF is the widest table at 19 columns; GEDAI and PACKNO appear only here.
        final HashMap<String, TableInfo.Column> _columnsSTSHKF = new HashMap<String, TableInfo.Column>(19);
        _columnsSTSHKF.put("PRYKEY", new TableInfo.Column("PRYKEY", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("TOKCD1", new TableInfo.Column("TOKCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("TOKCD2", new TableInfo.Column("TOKCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("INVDAY", new TableInfo.Column("INVDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("PRODIV", new TableInfo.Column("PRODIV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("GEDAI", new TableInfo.Column("GEDAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("PACKNO", new TableInfo.Column("PACKNO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHKF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTSHKF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTSHKF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTSHKF = new TableInfo("STSHKF", _columnsSTSHKF, _foreignKeysSTSHKF, _indicesSTSHKF);
        final TableInfo _existingSTSHKF = TableInfo.read(_db, "STSHKF");
        if (!_infoSTSHKF.equals(_existingSTSHKF)) {
          return new RoomOpenHelper.ValidationResult(false, "STSHKF(com.dorsavio.stormhtsystem.db.STSHKF).\n"
                  + " Expected:\n" + _infoSTSHKF + "\n"
                  + " Found:\n" + _existingSTSHKF);
        }
        // 15 columns; TANANO and TNKBN appear only in this table.
        final HashMap<String, TableInfo.Column> _columnsSTJTNF = new HashMap<String, TableInfo.Column>(15);
        _columnsSTJTNF.put("PRYKEY", new TableInfo.Column("PRYKEY", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("OWNCD1", new TableInfo.Column("OWNCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("OWNCD2", new TableInfo.Column("OWNCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("CHKDAY", new TableInfo.Column("CHKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("TANANO", new TableInfo.Column("TANANO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("TNKBN", new TableInfo.Column("TNKBN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTJTNF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTJTNF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTJTNF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTJTNF = new TableInfo("STJTNF", _columnsSTJTNF, _foreignKeysSTJTNF, _indicesSTJTNF);
        final TableInfo _existingSTJTNF = TableInfo.read(_db, "STJTNF");
        if (!_infoSTJTNF.equals(_existingSTJTNF)) {
          return new RoomOpenHelper.ValidationResult(false, "STJTNF(com.dorsavio.stormhtsystem.db.STJTNF).\n"
                  + " Expected:\n" + _infoSTJTNF + "\n"
                  + " Found:\n" + _existingSTJTNF);
        }
        // 16 columns. PSFLG is shared only with PDSHOM, and STSHPF has no OWNCD columns.
        final HashMap<String, TableInfo.Column> _columnsSTSHPF = new HashMap<String, TableInfo.Column>(16);
        _columnsSTSHPF.put("PRYKEY", new TableInfo.Column("PRYKEY", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("SHPCD1", new TableInfo.Column("SHPCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("SHPCD2", new TableInfo.Column("SHPCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("USRCD", new TableInfo.Column("USRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("WRKDAY", new TableInfo.Column("WRKDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("PRODIV", new TableInfo.Column("PRODIV", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("TANKA", new TableInfo.Column("TANKA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("CHKQTY", new TableInfo.Column("CHKQTY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("PSFLG", new TableInfo.Column("PSFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("UPDFLG", new TableInfo.Column("UPDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("DELFLG", new TableInfo.Column("DELFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("SNDFLG", new TableInfo.Column("SNDFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSTSHPF.put("TERMNO", new TableInfo.Column("TERMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSTSHPF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSTSHPF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSTSHPF = new TableInfo("STSHPF", _columnsSTSHPF, _foreignKeysSTSHPF, _indicesSTSHPF);
        final TableInfo _existingSTSHPF = TableInfo.read(_db, "STSHPF");
        if (!_infoSTSHPF.equals(_existingSTSHPF)) {
          return new RoomOpenHelper.ValidationResult(false, "STSHPF(com.dorsavio.stormhtsystem.db.STSHPF).\n"
                  + " Expected:\n" + _infoSTSHPF + "\n"
                  + " Found:\n" + _existingSTSHPF);
        }
        // In every block, the HashMap capacity equals the column count: 16, 17, 17, 17, 17, 19,
        // 15, 16, 2, 2, 9 and 16 in order. A column added to a table should raise its number too.
        final HashMap<String, TableInfo.Column> _columnsPDTNTM = new HashMap<String, TableInfo.Column>(2);
        _columnsPDTNTM.put("TNTCD", new TableInfo.Column("TNTCD", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTNTM.put("TNTNM", new TableInfo.Column("TNTNM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPDTNTM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPDTNTM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPDTNTM = new TableInfo("PDTNTM", _columnsPDTNTM, _foreignKeysPDTNTM, _indicesPDTNTM);
        final TableInfo _existingPDTNTM = TableInfo.read(_db, "PDTNTM");
        if (!_infoPDTNTM.equals(_existingPDTNTM)) {
          return new RoomOpenHelper.ValidationResult(false, "PDTNTM(com.dorsavio.stormhtsystem.db.PDTNTM).\n"
                  + " Expected:\n" + _infoPDTNTM + "\n"
                  + " Found:\n" + _existingPDTNTM);
        }
        final HashMap<String, TableInfo.Column> _columnsPDSIRM = new HashMap<String, TableInfo.Column>(2);
        _columnsPDSIRM.put("SIRCD", new TableInfo.Column("SIRCD", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSIRM.put("SIRNM", new TableInfo.Column("SIRNM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPDSIRM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPDSIRM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPDSIRM = new TableInfo("PDSIRM", _columnsPDSIRM, _foreignKeysPDSIRM, _indicesPDSIRM);
        final TableInfo _existingPDSIRM = TableInfo.read(_db, "PDSIRM");
        if (!_infoPDSIRM.equals(_existingPDSIRM)) {
          return new RoomOpenHelper.ValidationResult(false, "PDSIRM(com.dorsavio.stormhtsystem.db.PDSIRM).\n"
                  + " Expected:\n" + _infoPDSIRM + "\n"
                  + " Found:\n" + _existingPDSIRM);
        }
        // Nine columns, with the composite key TOKCD1 then TOKCD2 at positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsPDTOKM = new HashMap<String, TableInfo.Column>(9);
        _columnsPDTOKM.put("TOKCD1", new TableInfo.Column("TOKCD1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("TOKCD2", new TableInfo.Column("TOKCD2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("TOKNM", new TableInfo.Column("TOKNM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("SHPFLG", new TableInfo.Column("SHPFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("TANDAY", new TableInfo.Column("TANDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("SIMDAY", new TableInfo.Column("SIMDAY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("PLATE", new TableInfo.Column("PLATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("SLATE", new TableInfo.Column("SLATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDTOKM.put("DEFDIV", new TableInfo.Column("DEFDIV", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPDTOKM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPDTOKM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPDTOKM = new TableInfo("PDTOKM", _columnsPDTOKM, _foreignKeysPDTOKM, _indicesPDTOKM);
        final TableInfo _existingPDTOKM = TableInfo.read(_db, "PDTOKM");
        if (!_infoPDTOKM.equals(_existingPDTOKM)) {
          return new RoomOpenHelper.ValidationResult(false, "PDTOKM(com.dorsavio.stormhtsystem.db.PDTOKM).\n"
                  + " Expected:\n" + _infoPDTOKM + "\n"
                  + " Found:\n" + _existingPDTOKM);
        }
        final HashMap<String, TableInfo.Column> _columnsPDSHOM = new HashMap<String, TableInfo.Column>(16);
        _columnsPDSHOM.put("BARCD1", new TableInfo.Column("BARCD1", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("BARCD2", new TableInfo.Column("BARCD2", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SHOCD", new TableInfo.Column("SHOCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("COLNM", new TableInfo.Column("COLNM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SIZNM", new TableInfo.Column("SIZNM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("BRDCD", new TableInfo.Column("BRDCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("ITMCD", new TableInfo.Column("ITMCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SIRCD", new TableInfo.Column("SIRCD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SHONM", new TableInfo.Column("SHONM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SGMNO", new TableInfo.Column("SGMNO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT, to match the CREATE statement for PDSHOM rather than the INTEGER DELFLG used
        // elsewhere.
        _columnsPDSHOM.put("DELFLG", new TableInfo.Column("DELFLG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("SHOSEQ", new TableInfo.Column("SHOSEQ", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("JYODAI", new TableInfo.Column("JYODAI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("GENKA", new TableInfo.Column("GENKA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("BAIKA", new TableInfo.Column("BAIKA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPDSHOM.put("PSFLG", new TableInfo.Column("PSFLG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPDSHOM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPDSHOM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPDSHOM = new TableInfo("PDSHOM", _columnsPDSHOM, _foreignKeysPDSHOM, _indicesPDSHOM);
        final TableInfo _existingPDSHOM = TableInfo.read(_db, "PDSHOM");
        if (!_infoPDSHOM.equals(_existingPDSHOM)) {
          return new RoomOpenHelper.ValidationResult(false, "PDSHOM(com.dorsavio.stormhtsystem.db.PDSHOM).\n"
                  + " Expected:\n" + _infoPDSHOM + "\n"
                  + " Found:\n" + _existingPDSHOM);
        }
        // Reached only when all twelve tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: with no FTS tables there are no sync triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "95cc3845d79c013deac183e598e3fbd8", "da901515c8c5a2eb302c3dabb62e8095");
    // Packages the app context, the database file name from the builder and the callback built
    // above into the helper's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whichever one the builder chose. The file is opened later, when the helper is
    // first asked for a database, and that is when the delegate's create, migrate, validate and
    // open steps run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Called during RoomDatabase setup. The returned tracker is the one that
   * internalInitInvalidationTracker later attaches to the open connection.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these twelve tables are watched. An observed query over a table left off this list
    // would not refresh after writes, so names must match the CREATE statements.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "STSNYKKPF","STINYKKPF","STSHKKPF","STSNYKF","STINYKF","STSHKF","STJTNF","STSHPF","PDTNTM","PDSIRM","PDTOKM","PDSHOM");
  }

  /**
   * Empties every app table while keeping the schema and the room_master_table row, so the next
   * open still passes the identity check.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opening the writable database here can itself run creation or migration if the file had not
    // been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super, rather than calling the database directly, lets the invalidation
      // tracker sync before the transaction and notify observers after it ends. One transaction
      // makes the twelve deletes all-or-nothing.
      super.beginTransaction();
      // Every foreign-key set in validation is empty, so the order of these deletes has no
      // constraint effect.
      _db.execSQL("DELETE FROM `STSNYKKPF`");
      _db.execSQL("DELETE FROM `STINYKKPF`");
      _db.execSQL("DELETE FROM `STSHKKPF`");
      // DELETE does not reset the AUTOINCREMENT counters. If the last PRYKEY in STSNYKF was 57,
      // the first insert after clearing gets 58.
      _db.execSQL("DELETE FROM `STSNYKF`");
      _db.execSQL("DELETE FROM `STINYKF`");
      _db.execSQL("DELETE FROM `STSHKF`");
      _db.execSQL("DELETE FROM `STJTNF`");
      _db.execSQL("DELETE FROM `STSHPF`");
      _db.execSQL("DELETE FROM `PDTNTM`");
      _db.execSQL("DELETE FROM `PDSIRM`");
      _db.execSQL("DELETE FROM `PDTOKM`");
      _db.execSQL("DELETE FROM `PDSHOM`");
      // Skipped when any DELETE above throws, in which case endTransaction rolls back every
      // table's deletion together.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even after a failed delete. Inside a
      // caller's outer transaction, this only closes the nested level.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise VACUUM rebuilds the file to give back the pages freed by the
      // deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room uses this map to check that every converter class a DAO needs is available from the
   * builder or can be constructed. The map is keyed by DAO class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CMNDEFDao is the only DAO here, so the map holds a single entry with whatever converter list
    // CMNDEFDao_Impl declares.
    _typeConvertersMap.put(CMNDEFDao.class, CMNDEFDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates the single CMNDEFDao for this database instance and returns the same object on
   * every later call.
   */
  @Override
  public CMNDEFDao CMNDEFDao() {
    // Fast path: once the DAO exists, callers get it without taking the lock.
    if (_cMNDEFDao != null) {
      return _cMNDEFDao;
    } else {
      synchronized(this) {
        // The second check, inside the lock, stops two threads that both saw null from each
        // building a DAO. The DAO is given this database so its queries share the same helper,
        // transactions and tracker.
        if(_cMNDEFDao == null) {
          _cMNDEFDao = new CMNDEFDao_Impl(this);
        }
        return _cMNDEFDao;
      }
    }
  }
}
