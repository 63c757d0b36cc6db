/*
 * Holds process-wide state: a lazily opened database and repository on one supervisor-scoped
 * coroutine scope, environment and variable holders, fixed-size setting arrays and two observable
 * code values. onCreate stores the running object so screens can reach it through getInstance.
 */
package com.dorsavio.stormhtsystem

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dorsavio.stormhtsystem.db.AppDatabase
import com.dorsavio.stormhtsystem.ui.myDBRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class StormHTApplication :Application(){
    val applicationScope = CoroutineScope(SupervisorJob())
    val database by lazy { AppDatabase.getDatabase(this,applicationScope) }
    val repository by lazy { myDBRepository(database.CMNDEFDao()) }
    var appEnv=GlobalStoredEnvironment()

    /**
     * The settings screen reads and writes slot 0 as the site code, slot 1 as the sub-code and
     * slot 2 as the site name.
     */
    var appEnvOWNCD = Array<String>(3) { "" } // OWNCD
    var appEnvBCDID = Array<String>(3) { "" } // BCDID
    var appEnvFTPACNT = Array<String>(3) { "" } // FTPACNT
    var appEnvFTPADRS = Array<String>(6) { "" } // FTPADRS

    var appExtVar=GlobalStoredVariables()
    lateinit var CONTEXT:Context
    lateinit var appCheckSendFilePath:String
    val ifCode1 by lazy{MutableLiveData<String>()}
    val ifCode2 by lazy{MutableLiveData<String>()}

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object{
        private var instance:StormHTApplication?=null

        /**
         * Returns the object stored by onCreate; if none is stored yet, it constructs and keeps a
         * new one.
         */
        fun getInstance():StormHTApplication{
            if(instance==null) instance= StormHTApplication()
            return instance!!
        }
    }
}
