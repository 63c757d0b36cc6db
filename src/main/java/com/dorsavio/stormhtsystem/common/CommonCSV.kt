/*
 * Writes lists of table records to CSV files under the app's files directory, prints CSV rows to
 * standard output, and packs and unpacks ZIP archives. writeDataToCsv picks the column layout from
 * a table ID, writes every row to one fixed temp file, then moves that file into place under the
 * requested name. fileCompress walks a file or directory tree into one archive, with entry names
 * held in a chosen charset (Shift_JIS by default). fileExtract does the reverse: it rejects
 * entries that would land outside the target directory and stops at fixed entry-count and byte
 * limits. The methods keep no state between calls; the archive methods share only the read-only
 * buffer size and limit fields.
 */
package com.dorsavio.stormhtsystem.common

import com.opencsv.CSVReader
import com.opencsv.CSVWriter
import com.opencsv.exceptions.CsvValidationException
import com.dorsavio.stormhtsystem.StormHTApplication
import com.dorsavio.stormhtsystem.db.STINYKF
import com.dorsavio.stormhtsystem.db.STINYKKPF
import com.dorsavio.stormhtsystem.db.STJTNF
import com.dorsavio.stormhtsystem.db.STSHKF
import com.dorsavio.stormhtsystem.db.STSHKKPF
import com.dorsavio.stormhtsystem.db.STSHPF
import com.dorsavio.stormhtsystem.db.STSNYKF
import com.dorsavio.stormhtsystem.db.STSNYKKPF
import com.dorsavio.stormhtsystem.ui.myDBViewModel
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Holds the application instance, used for its files directory, and the fixed ZIP limits; every
 * field is a val, so an instance never changes after construction.
 */
class CommonCSV {
    // メインAC取得
    private val myApp = StormHTApplication.getInstance()

    //ZIP用
    //解凍先最大ファイル数
    private val unzipMaxEntries = 5_120

    //解凍先最大ファイルサイズ（byte）
    private val unzipMaxFileSize = 5_368_709_120L   // 5,368,709,120byte = 5GB

    //解凍先最大トータルサイズ（byte）
    private val unzipMaxTotalSize = 5_368_709_120L   // 5,368,709,120byte = 5GB

    //ZIPバッファサイズ（byte）
    private val zipBufferSize = 1_048_576     // 1,048,576byte = 1MB

    /**
     * Writes one CSV row per record in readdata, with fields separated by commas and no quoting.
     * Each row ends in CR then LF, because the last field carries a trailing \r before the
     * writer's \n line end. Null string fields become empty columns, and numbers are written with
     * toString. The TMPDIR directory must already exist, or FileWriter throws before any row is
     * written.
     */
    @Throws(IOException::class)
    fun writeDataToCsv(tblID: String, fileName: String, readdata: List<Any>) {
        //writerはCSV用（読み込みは何もいらない・テキスト出力）
        // 一時ファイルに書き出した後、指定のファイル名に変更する
        val fpath = "${myApp.CONTEXT.filesDir}/TMPDIR"
        // Every call uses this same temp name, so two calls running at once would write into one
        // shared file.
        val filePathTmp = Paths.get(fpath, "tmpExp.csv")
        // Example: fileName "out" gives <filesDir>/TMPDIR/out.csv.
        val filePath = Paths.get(fpath, "${fileName}.csv")

        // With no quote character, values are written as they are, so values must hold no commas
        // or line breaks if each record is to stay one row with a fixed column count.
        val csvWriter = CSVWriter(
            FileWriter("$filePathTmp"),
            ',',   //セパレータ
            CSVWriter.NO_QUOTE_CHARACTER,   //囲い文字
            CSVWriter.DEFAULT_ESCAPE_CHARACTER,
            "\n"   //改行文字
        )

        // テーブルによってレコードから取り出す値・順序が異なるためwhenを1回だけ通す
        when (tblID) {
            "STJTNF" -> {
                // Each element must be the record type named by tblID; an element of another type
                // throws ClassCastException at the cast.
                for (elem in readdata) {
                    val recData = elem as STJTNF
                    // This PRYKEY-first layout is shared by every table whose name does not end in
                    // KKPF; in every branch the last column is TERMNO with \r appended.
                    csvWriter.writeNext(
                        arrayOf(
                            recData.PRYKEY.toString(),
                            recData.OWNCD1 ?: "",
                            recData.OWNCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.CHKDAY ?: "",
                            recData.TANANO ?: "",
                            recData.TNKBN.toString(),
                            recData.BARCD1 ?: "",
                            recData.BARCD2 ?: "",
                            recData.JYODAI.toString(),
                            recData.CHKQTY.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STSHKF" -> {
                // STSHKF adds customer codes TOKCD1/TOKCD2, INVDAY, GEDAI and PACKNO to the shared
                // layout.
                for (elem in readdata) {
                    val recData = elem as STSHKF
                    csvWriter.writeNext(
                        arrayOf(
                            recData.PRYKEY.toString(),
                            recData.OWNCD1 ?: "",
                            recData.OWNCD2 ?: "",
                            recData.TOKCD1 ?: "",
                            recData.TOKCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.WRKDAY ?: "",
                            recData.INVDAY ?: "",
                            recData.PRODIV ?: "",
                            recData.BARCD1 ?: "",
                            recData.BARCD2 ?: "",
                            recData.JYODAI.toString(),
                            recData.GEDAI.toString(),
                            recData.CHKQTY.toString(),
                            recData.PACKNO ?: "",
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STSHPF" -> {
                // STSHPF rows follow PRYKEY with SHPCD1/SHPCD2 instead of owner codes and carry
                // TANKA and PSFLG.
                for (elem in readdata) {
                    val recData = elem as STSHPF
                    csvWriter.writeNext(
                        arrayOf(
                            recData.PRYKEY.toString(),
                            recData.SHPCD1 ?: "",
                            recData.SHPCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.WRKDAY ?: "",
                            recData.PRODIV ?: "",
                            recData.BARCD1 ?: "",
                            recData.BARCD2 ?: "",
                            recData.JYODAI.toString(),
                            recData.TANKA.toString(),
                            recData.CHKQTY.toString(),
                            recData.PSFLG.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STSHKKPF" -> {
                for (elem in readdata) {
                    val recData = elem as STSHKKPF
                    // KKPF rows have no PRYKEY; they start with OWNCD1, OWNCD2, REGNO, BARCD1 and
                    // BARCD2, taken with no null fallback, and carry PREQTY and CFMFLG.
                    csvWriter.writeNext(
                        arrayOf(
                            recData.OWNCD1,
                            recData.OWNCD2,
                            recData.REGNO,
                            recData.BARCD1,
                            recData.BARCD2,
                            recData.WRKDAY ?: "",
                            recData.TOKCD1 ?: "",
                            recData.TOKCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.PREQTY.toString(),
                            recData.CHKQTY.toString(),
                            recData.CHKDAY ?: "",
                            recData.CFMFLG.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STINYKF" -> {
                for (elem in readdata) {
                    val recData = elem as STINYKF
                    csvWriter.writeNext(
                        arrayOf(
                            recData.PRYKEY.toString(),
                            recData.OWNCD1 ?: "",
                            recData.OWNCD2 ?: "",
                            recData.SHPCD1 ?: "",
                            recData.SHPCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.WRKDAY ?: "",
                            recData.INVDAY ?: "",
                            recData.PRODIV ?: "",
                            recData.BARCD1 ?: "",
                            recData.BARCD2 ?: "",
                            recData.JYODAI.toString(),
                            recData.CHKQTY.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STSNYKF" -> {
                for (elem in readdata) {
                    val recData = elem as STSNYKF
                    csvWriter.writeNext(
                        arrayOf(
                            recData.PRYKEY.toString(),
                            recData.OWNCD1 ?: "",
                            recData.OWNCD2 ?: "",
                            recData.SIRCD ?: "",
                            recData.USRCD ?: "",
                            recData.WRKDAY ?: "",
                            recData.INVDAY ?: "",
                            recData.PRODIV ?: "",
                            recData.BARCD1 ?: "",
                            recData.BARCD2 ?: "",
                            recData.JYODAI.toString(),
                            recData.TANKA.toString(),
                            recData.CHKQTY.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STINYKKPF" -> {
                for (elem in readdata) {
                    val recData = elem as STINYKKPF
                    // STINYKKPF puts DENNO and the SHPCD pair where STSHKKPF has WRKDAY and the
                    // TOKCD pair.
                    csvWriter.writeNext(
                        arrayOf(
                            recData.OWNCD1,
                            recData.OWNCD2,
                            recData.REGNO,
                            recData.BARCD1,
                            recData.BARCD2,
                            recData.DENNO ?: "",
                            recData.SHPCD1 ?: "",
                            recData.SHPCD2 ?: "",
                            recData.USRCD ?: "",
                            recData.PREQTY.toString(),
                            recData.CHKQTY.toString(),
                            recData.CHKDAY ?: "",
                            recData.CFMFLG.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
            "STSNYKKPF" -> {
                for (elem in readdata) {
                    val recData = elem as STSNYKKPF
                    // STSNYKKPF has a single SIRCD column where the other KKPF layouts have a code
                    // pair, so its rows are one column shorter.
                    csvWriter.writeNext(
                        arrayOf(
                            recData.OWNCD1,
                            recData.OWNCD2,
                            recData.REGNO,
                            recData.BARCD1,
                            recData.BARCD2,
                            recData.WRKDAY ?: "",
                            recData.SIRCD ?: "",
                            recData.USRCD ?: "",
                            recData.PREQTY.toString(),
                            recData.CHKQTY.toString(),
                            recData.CHKDAY ?: "",
                            recData.CFMFLG.toString(),
                            recData.UPDFLG.toString(),
                            recData.DELFLG.toString(),
                            recData.SNDFLG.toString(),
                            "${recData.TERMNO ?: ""}\r",
                        )
                    )
                }
            }
        }

        // ファイルを閉じる
        csvWriter.close()

        // テキストファイル指定のファイル名を変更
        Files.deleteIfExists(filePath)              // 既に存在していたら一旦削除
        // deleteIfExists comes first because Files.move without REPLACE_EXISTING throws
        // FileAlreadyExistsException when the target exists. An unknown tblID matches no branch,
        // so an empty file still replaces any earlier output.
        Files.move(filePathTmp, filePath)   //ファイル名変更
    }

    /**
     * Reads the file row by row and prints each field with its column index; for example, the row
     * a,b prints "0 a" and then "1 b". A null filePath fails as soon as the reader is opened.
     */
    @Throws(IOException::class, CsvValidationException::class)
    fun readDataFromCsv(
        filePath: String?, // 読み込むCSVファイルのパス
        vmodel: myDBViewModel // 利用なしだがなんか引数残して
    ) {
        val csvReader = CSVReader(FileReader(filePath)) // 任意のCSVファイル

        // Holds the current row; readNext returns null at end of file, which ends the loop.
        var nextLine: Array<String>?

        while (csvReader.readNext().also { nextLine = it } != null) {
            // nextLine[] is an array of values from the line
            for (i in nextLine!!.indices) {
                println("$i " + nextLine!![i])
            }
        }
        csvReader.close()
    }


    /**
     * ファイル圧縮処理
     *
     * @param targetPath 圧縮対象のパス。ディレクトリ時は配下の全ファイルを圧縮する。
     * @param destFilePath 出力する ZIP ファイルパス。
     * @param zipFileCoding ZIP パス名に使用するエンコード。
     */
    @Throws(IOException::class)
    fun fileCompress(
        targetPath: Path,
        destFilePath: Path = Paths.get("$targetPath.zip"),
        zipFileCoding: Charset = Charset.forName("Shift_JIS")
    ) {
        // use closes both streams even on failure, and closing the ZipOutputStream writes the
        // archive's central directory, so the archive is complete only once this block returns.
        FileOutputStream(destFilePath.toString()).use { fos ->
            ZipOutputStream(BufferedOutputStream(fos), zipFileCoding).use { zos ->
                Files.walk(targetPath).use { walk -> walk.map { it.normalize() }.iterator().forEach { path ->
                    val fileName = targetPath.relativize(path).toString()
                    // Files.walk yields the start path first and each directory before its
                    // contents, so directory entries come before their files. relativize gives ""
                    // for the start path itself.
                    val file = path.toFile()
                    // A target directory itself gets no entry: only what lies under it is stored.
                    if (fileName == "" && file.isDirectory) return@forEach
                    // Example: for a target /d holding sub/a.txt, the entries are "sub/" and
                    // "sub/a.txt". For a single file /d/x.txt the relative name is empty, so the
                    // entry is just "x.txt".
                    val entry = ZipEntry(
                        (fileName + if (file.isDirectory) "/" else "").let {
                            if (it == "") {
                                file.name
                            } else {
                                it
                            }
                        }.toByteArray(zipFileCoding).let {
                            // Encoding and then decoding with zipFileCoding turns characters the
                            // charset cannot encode into its replacement character, so the name
                            // holds only encodable characters when the stream writes it in the
                            // same charset.
                            String(it, zipFileCoding)
                        }
                    )
                    // Directory entries get an empty body, because nothing is written between
                    // putNextEntry and closeEntry.
                    zos.putNextEntry(entry)
                    if (file.isFile) {
                        // Copies the file into the current entry in zipBufferSize chunks; use
                        // closes the file's own stream after each entry.
                        file.inputStream().use { fis ->
                            fis.copyTo(zos, zipBufferSize)
                        }
                    }
                    zos.closeEntry()
                } }
            }
        }
    }

    /**
     * ファイル解凍処理（パストラバーサル対策・サイズ制限対策）
     *
     * @param targetFilePath 解凍対象の ZIP ファイルパス。
     * @param destDirPath 解凍先パス。
     * @param zipFileCoding ZIP パス名に使用するエンコード。
     */
    @Throws(IOException::class)
    fun fileExtract(
        targetFilePath: Path,
        destDirPath: Path = targetFilePath.parent,
        zipFileCoding: Charset = Charset.forName("Shift_JIS")
    ) {
        // Extracts entries in stream order under destDirPath, which defaults to the archive's own
        // folder. Any failed check throws IllegalStateException, which stops extraction; entries
        // already written stay on disk.
        ZipInputStream(Files.newInputStream(targetFilePath), zipFileCoding).use { zis ->
            val buf = ByteArray(zipBufferSize)
            // Counts entries of both kinds, directories included. The check compares before it
            // increments, so entries 1 to 5,120 pass and the 5,121st throws.
            var entriesCnt = 0
            // Sum of bytes written across all entries of this archive.
            var totalSize = 0L
            // The base is made absolute and normalized so the startsWith check below compares
            // paths of the same form.
            val destBasePath = destDirPath.toAbsolutePath().normalize()
            // getNextEntry returns null after the last entry, which ends the sequence; it also
            // closes the previous entry.
            generateSequence { zis.nextEntry }
                .forEach { entry ->
                    // パストラバーサル対策
                    val entryName = Paths.get(entry.name).normalize()
                    // Catches relative names that climb out of the target; for example,
                    // "a/../../x" normalizes to "../x". startsWith compares whole name elements,
                    // so a name like "..data" passes.
                    check(!entryName.startsWith(Paths.get(".."))) { "File is outside extraction target directory." }
                    // 最大ファイル数チェック
                    check(entriesCnt++ < unzipMaxEntries) { "Too many files to unzip." }
                    //出力先ディレクトリ（ファイルも含む）
                    val fileToCreate = destBasePath.resolve(entryName).normalize()
                    // Catches absolute names: resolving an absolute path returns it unchanged, so
                    // "/etc/x" lies outside destBasePath and fails here.
                    check(fileToCreate.startsWith(destBasePath)) { "File is outside extraction target directory." }
                    if (entry.isDirectory) {
                        // Also creates any missing parents, and does nothing if the directory
                        // already exists.
                        Files.createDirectories(fileToCreate)
                    } else {
                        // A file entry needs its parent directory to exist already, for instance
                        // from an earlier directory entry; otherwise opening the stream throws. An
                        // existing file at this path is truncated and overwritten.
                        var destFile = fileToCreate.toFile()
                        // ZIP 爆弾対策
                        var fileSize = 0L
                        destFile.outputStream().use { fos ->
                            BufferedOutputStream(fos).use { bos ->
                                while (true) {
                                    // read returns -1 at the end of the current entry's data, not
                                    // at the end of the whole archive.
                                    val len = zis.read(buf, 0, zipBufferSize)
                                    if (len == -1) {
                                        break
                                    }
                                    totalSize += len.toLong()
                                    // The limits count bytes actually inflated, not the size
                                    // claimed in the entry header, so a false header size cannot
                                    // get past them.
                                    check(totalSize <= unzipMaxTotalSize) { "Total file size being unzipped is too big." }
                                    // fileSize restarts at zero for each entry, while totalSize
                                    // keeps growing across entries.
                                    fileSize += len.toLong()
                                    check(fileSize <= unzipMaxFileSize) { "File being unzipped is too big." }
                                    // A chunk is written only after both checks pass, so no chunk
                                    // that crosses a limit reaches the file.
                                    bos.write(buf, 0, len)
                                }
                                bos.flush()
                            }
                        }
                        // Closes the entry here rather than leaving it to the next getNextEntry
                        // call.
                        zis.closeEntry()
                    }
                }
        }
    }
}
