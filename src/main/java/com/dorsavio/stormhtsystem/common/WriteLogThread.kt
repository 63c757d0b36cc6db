/*
 * Runs logcat with timestamped output on its own thread and keeps only the lines that contain this
 * process's id. Each kept line is appended in UTF-8 to the app's private file named by logfile.
 */
package com.dorsavio.stormhtsystem.common

import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter

class WriteLogThread (private val context: Context, private val logfile: String): Thread() {

    override fun run() {
        var reader: BufferedReader? = null
        var writer: PrintWriter? = null
        var out: FileOutputStream
        // The id is matched as a plain substring, so any line containing this digit string
        // anywhere is kept.
        val pId = Process.myPid().toString()
        try {
            println(logfile)
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-v", "time"))
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024);
            // Runs until the stream ends or reading fails with an IOException; then the reader is closed.
            while (true) {
                var s = reader.readLine() ?: break
                // An empty line causes a 200 ms sleep and a reread, and a null at the end of the
                // stream breaks only this inner loop before the outer readLine stops the thread.
                while(s.isEmpty()) {
                    try {
                        sleep(200)
                    } catch(e: InterruptedException) {
                        // 復帰処理不要なので何もしない
                    }
                    s = reader.readLine() ?: break
                }
                if (s.indexOf(pId) != -1) {
                    try {
                        // The file is opened and closed again for every kept line, so each line is
                        // flushed on its own.
                        out = context.openFileOutput(logfile, Context.MODE_APPEND)
                        writer = PrintWriter(
                            OutputStreamWriter(
                                out,
                                "UTF-8"
                            )
                        )
                        writer.println(s)
                    } catch(e: Exception) {
                        e.printStackTrace()
                    }
                    writer?.close()
                }
            }
        } catch(e: IOException) {
            e.printStackTrace()
        } finally {
            // reader stays null only if exec or the reader construction threw.
            if (reader != null)
                try {
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
        }
    }
}
