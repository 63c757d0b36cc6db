/*
 * Reads and writes string, int and boolean settings in the private SharedPreferences file named by
 * PREFFILE. Each call uses the Context it is given, not this class's own activity. A read returns
 * the caller's default when the key is absent. A write stores one value and saves it in the
 * background with apply, but the in-memory value changes at once, so a read straight after the
 * write sees it.
 */
package com.dorsavio.stormhtsystem.common

import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatActivity

/*
    preferences IO class
 */

class PrefIO : AppCompatActivity(){
    fun  readSettingS(parentActivity: Context, key:String, default:String):String{
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        //値が取得できなかった場合はdefaultが返る
        return pref.getString(key, default).toString()
    }

    fun  readSettingI(parentActivity: Context, key:String, defaultValue:Int):Int{
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        //値が取得できなかった場合はdefaultValueが返る
        return pref.getInt(key, defaultValue)
    }

    fun  readSettingB(parentActivity: Context, key:String, defaultValue:Boolean):Boolean{
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        //値が取得できなかった場合はdefaultValueが返る
        return pref.getBoolean(key,defaultValue)
    }

    fun  writeSettingS(parentActivity: Context, key:String, setvalue:String){
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        val editor: SharedPreferences.Editor = pref.edit()
        // The value is trimmed before it is stored, so leading and trailing whitespace is lost.
        editor.putString(key, setvalue.trim())
        editor.apply()
    }
    fun  writeSettingI(parentActivity: Context, key:String, setvalue:Int){
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putInt(key, setvalue)
        editor.apply()
    }
    fun  writeSettingB(parentActivity: Context, key:String, setvalue:Boolean){
        val pref= parentActivity.getSharedPreferences(PREFFILE, MODE_PRIVATE)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putBoolean(key, setvalue)
        editor.apply()
    }
}
