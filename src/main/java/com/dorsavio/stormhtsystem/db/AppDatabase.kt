/*
 * Defines the Room database over twelve entity tables and hands out one cached instance.
 * getDatabase builds it on first call with the version 1 to 2 migration, a destructive fallback
 * and a creation callback; later calls return the stored INSTANCE. The migration rebuilds STSHKF
 * with a PACKNO column. The callback starts populateDatabase on an IO coroutine in the caller's
 * scope when Room creates the database.
 */
package com.dorsavio.stormhtsystem.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorsavio.stormhtsystem.common.DATABASEFILE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* アプリデータベース */
@Database(entities = arrayOf(PDTOKM::class, PDTNTM::class, PDSIRM::class,
                             PDSHOM::class, STSNYKF::class, STSHKF::class,
                             STSHPF::class, STJTNF::class, STINYKF::class,
                             STSNYKKPF::class, STSHKKPF::class, STINYKKPF::class),
                             version = 2, exportSchema = true)
abstract class  AppDatabase : RoomDatabase() {

	/**
	 * Room generates the body of this accessor; all queries below go through the one DAO it
	 * returns.
	 */
	abstract fun CMNDEFDao(): CMNDEFDao

	companion object {
		// Singleton prevents multiple instances of database opening at the
		// same time.
		@Volatile
		private var INSTANCE: AppDatabase? = null

		fun getDatabase(context: Context,
		                scope: CoroutineScope
		): AppDatabase {


			// Built on every call, but only used while the builder runs, when an existing version
			// 1 file is opened.
			val migration1to2 = object : Migration(1, 2) {
				override fun migrate(database: SupportSQLiteDatabase) {
					val cursor = database.query ("select count(name) from sqlite_master " +
							"where name = 'STSHKF' " +
							"and sql like '%PACKNO%'")
					cursor.use { crs ->
						crs.moveToFirst()
						// The count column is named by its expression text. A nonzero count means
						// the stored CREATE statement of STSHKF already mentions PACKNO, so the
						// rebuild is skipped and the table is left as it is.
						if ( crs.getInt(crs.getColumnIndex("count(name)")) > 0) {
							return
						}
					}

					// ADD COLUMN can only append at the end, so the old table is renamed,
					// recreated with PACKNO between CHKQTY and UPDFLG, refilled and dropped, in
					// that order.
					database.execSQL("ALTER TABLE `STSHKF` RENAME TO `BK_STSHKF`")
					database.execSQL("CREATE TABLE `STSHKF` " +
							"(`PRYKEY` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
							"`OWNCD1` TEXT, " +
							"`OWNCD2` TEXT, " +
							"`TOKCD1` TEXT, " +
							"`TOKCD2` TEXT, " +
							"`USRCD` TEXT, " +
							"`WRKDAY` TEXT, " +
							"`INVDAY` TEXT, " +
							"`PRODIV` TEXT, " +
							"`BARCD1` TEXT, " +
							"`BARCD2` TEXT, " +
							"`JYODAI` INTEGER, " +
							"`GEDAI` INTEGER, " +
							"`CHKQTY` INTEGER, " +
							"`PACKNO` TEXT, " +
							"`UPDFLG` INTEGER, " +
							"`DELFLG` INTEGER, " +
							"`SNDFLG` INTEGER, " +
							"`TERMNO` INTEGER)"
					)
					// Columns are copied by position, so this list must follow the new table's
					// order. The '' fills PACKNO, so every carried-over row matches only an empty
					// packNo in the STSHKF queries.
					database.execSQL("INSERT INTO `STSHKF` SELECT " +
							"`PRYKEY`, " +
							"`OWNCD1`, " +
							"`OWNCD2`, " +
							"`TOKCD1`, " +
							"`TOKCD2`, " +
							"`USRCD`, " +
							"`WRKDAY`, " +
							"`INVDAY`, " +
							"`PRODIV`, " +
							"`BARCD1`, " +
							"`BARCD2`, " +
							"`JYODAI`, " +
							"`GEDAI`, " +
							"`CHKQTY`, " +
							"'', " +
							"`UPDFLG`, " +
							"`DELFLG`, " +
							"`SNDFLG`, " +
							"`TERMNO` " +
							"FROM `BK_STSHKF`")
					database.execSQL("DROP TABLE `BK_STSHKF`")
				}
			}

			// Returns the cached instance if set; otherwise builds one inside the companion's lock
			// and stores it before returning.
			return INSTANCE ?: synchronized(this) {
				val instance = Room.databaseBuilder(
					context.applicationContext,
					AppDatabase::class.java,
					DATABASEFILE
				)
					// Wipes and rebuilds instead of migrating
					// if no Migration object.
					.fallbackToDestructiveMigration()
					.addCallback(
						WordDatabaseCallback(
							scope
						)
					)
					.addMigrations(migration1to2)
					.build()
				INSTANCE = instance
				instance
			}
		}

		suspend fun populateDatabase(dbDao: CMNDEFDao) {
		}

		private class WordDatabaseCallback(
			private val scope: CoroutineScope
		) : RoomDatabase.Callback() {

			override fun onCreate(db: SupportSQLiteDatabase) {

				super.onCreate(db)
				// If INSTANCE is still null when Room calls this, populateDatabase is skipped.
				INSTANCE?.let { database ->
					scope.launch(Dispatchers.IO) {
						populateDatabase(database.CMNDEFDao())
					}
				}
			}

		}
	}
}
